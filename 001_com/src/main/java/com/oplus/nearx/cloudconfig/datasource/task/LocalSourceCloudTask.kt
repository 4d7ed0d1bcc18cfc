/*
 * Reads a binary config package from a stream and parses its header. If the package is newer than
 * the local copy and its signature verifies against publicKey, the payload is written to a
 * temp_config file. call() wraps the resulting ConfigTrace as a successful TaskData, or returns a
 * failed TaskData when no update was written. Parsing also stores configId, which getConfigId
 * exposes. runAsync runs the task on ThreadTaskManager with a 60 second timeout and always hands
 * the callback a TaskData.
 */
package com.oplus.nearx.cloudconfig.datasource.task

import com.oplus.nearx.cloudconfig.bean.ConfigItem
import com.oplus.nearx.cloudconfig.bean.ConfigTrace
import com.oplus.nearx.cloudconfig.bean.fileToSink
import com.oplus.nearx.cloudconfig.bean.inputStreamToSource
import com.oplus.nearx.cloudconfig.bean.toBufferedSink
import com.oplus.nearx.cloudconfig.bean.toBufferedSource
import com.oplus.nearx.cloudconfig.datasource.DirConfig
import com.oplus.threadtask.TaskCallback
import com.oplus.threadtask.TaskStatus
import com.oplus.threadtask.ThreadTaskManager
import security.SignatureHelper
import java.io.File
import java.io.InputStream
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * 读入一个文件流,读到不完整的就返回  并且只读取完整的数据,
 */
class LocalSourceCloudTask(
    private val dirConfig: DirConfig,
    private val inputStream: InputStream,
    private val publicKey: String = "",
    private val newTrace: (String) -> ConfigTrace
) : Callable<TaskData> {

    companion object {
        private const val TAG = "LocalSourceCloudTask"
    }

    /**
     * Header layout: two skipped shorts, an int header length, a short id length, the id bytes, an
     * int version, one encry byte, the remaining header bytes, and then the payload up to the end
     * of the stream.
     */
    private fun readConfigStream(inputStream: InputStream): ConfigTrace? {
        try {
            val localSource = toBufferedSource(inputStreamToSource(inputStream))

            localSource.readShort()

            localSource.readShort()

            // The header length is used below to size the remaining header bytes.
            val fileHeadLength = localSource.readInt()

            val configIdLength = localSource.readShort()
            val configIdBit = localSource.readByteArray(configIdLength.toLong())
            // Assigned to the field before any check, so getConfigId reports the id even when this
            // method returns null.
            configId = String(configIdBit)

            val version = localSource.readInt()
            val encry = localSource.readByte()

            // The header length counts the id-length short, the id, the version int and the encry
            // byte. For example, a header length of 20 with a 5-byte id leaves 20-2-5-4-1 = 8
            // bytes here, which are passed to verify alongside the payload.
            val otherHeader =
                localSource.readByteArray((fileHeadLength - 2 - configIdLength - 4 - 1).toLong())
            // Reads the rest of the stream as the payload.
            val fileData = localSource.readByteArray()

            localSource.close()
            if (dirConfig.shouldSkipConfig(configId, version)) return null
            val localVersion = dirConfig.localConfigVersion(configId)
            val filePath = dirConfig.filePath(configId, localVersion, encry.toInt())
            // When the local copy is at least as new and its file exists, a trace is filled with
            // the local type, version and path, but null is returned, so call() yields a failed
            // TaskData.
            if (localVersion >= version && File(filePath).exists()) {
                val configTrace = newTrace.invoke(configId)
                configTrace.configType = encry.toInt()
                configTrace.configVersion = localVersion
                configTrace.configPath = filePath
                return null
            }

            //配置升级
            if (SignatureHelper.Verifier.verify(fileData, otherHeader, publicKey)) {
                // The payload is stored under the incoming version, not the local one, using the
                // fixed file name temp_config.
                val finalConfigPath = dirConfig.filePath(
                    configId,
                    version,
                    fileName = "temp_config"
                )
                val writeSink = toBufferedSink(fileToSink(File(finalConfigPath)))
                writeSink.write(fileData)
                writeSink.flush()
                writeSink.close()
                val configTrace = newTrace.invoke(configId)
                with(configTrace) {
                    configType = encry.toInt()
                    configVersion = version
                    configPath = finalConfigPath
                    // Notifies the trace's listener of the new version before the trace is
                    // returned.
                    stateListener.onConfigVersionChanged(this.configId, version)
                }
                return configTrace
            }
            return null
        } catch (e: Exception) {
            return null
        } finally {

            // The caller's stream is closed on every path, including early returns and exceptions.
            inputStream.close()
        }
    }

    /**
     * Maps a null trace to a failed TaskData with an empty path and no item. Otherwise it packs
     * the trace's path, id, type and version.
     */
    override fun call(): TaskData {
        val configTrace = readConfigStream(inputStream)
        return if (configTrace == null) {
            TaskData(false, "", null)
        } else {
            TaskData(true, configTrace.configPath, ConfigItem(configTrace.configId, configTrace.configType, configTrace.configVersion))
        }
    }

    /**
     * Empty until readConfigStream parses the id from the stream.
     */
    private var configId: String = ""

    fun getConfigId() = configId


    /**
     * SUCCESS passes the entity straight through. FAIL and any other status substitute a failed
     * TaskData when the entity is null, so the callback always receives a value.
     */
    fun runAsync(callback: (TaskData) -> Unit) {
        ThreadTaskManager.getInstance().execute(this, object : TaskCallback<TaskData> {

            override fun onTaskResult(
                threadStatus: TaskStatus?,
                entity: TaskData?,
                thread: Thread?,
                throwable: Throwable?
            ) {
                when (threadStatus) {
                    TaskStatus.SUCCESS -> {
                        dirConfig.log("线程池执行任务成功,线程 : ${thread?.name}", TAG, throwable)
                        callback.invoke(entity!!)
                    }
                    TaskStatus.FAIL -> {
                        dirConfig.log("线程池执行任务失败,线程 : ${thread?.name}", TAG, throwable)
                        callback.invoke(entity ?: TaskData(false, "", null))
                    }
                    else -> {

                        dirConfig.log("线程池执行任务异常,线程 : ${thread?.name}", TAG, throwable)
                        callback.invoke(entity ?: TaskData(false, "", null))
                    }
                }
            }

        }, false, 60L, TimeUnit.SECONDS)


    }
}
