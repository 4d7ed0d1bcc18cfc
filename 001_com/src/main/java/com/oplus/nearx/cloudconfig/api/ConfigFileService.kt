package com.oplus.nearx.cloudconfig.api

import com.oplus.nearx.cloudconfig.observable.ConfigObservable
import java.io.File

/**
 * 文件类型配置的访问接口
 */
interface ConfigFileService {

    /** The config's file now, or null (an update is asked for) when none is stored yet. */
    fun getFile(configId: String): File?

    fun listFiles(): List<File>

    /** The config's file now and each new version of it. */
    fun observeFile(configId: String): ConfigObservable<File>
}
