/*
 * Decompresses a gzip-compressed cached config file into the config's own file path and reports
 * progress to the optional CloudStat. call() first decompresses, then marks the result, and
 * returns the absolute path of the destination file. The isInitializing flag links the two steps:
 * decompressConfigFile sets it when it starts writing, and markFileStartSuccess clears it only
 * once the destination file exists. runAsync submits this task to ThreadTaskManager with a 30
 * second timeout and invokes the callback whatever the outcome.
 */
package com.oplus.nearx.cloudconfig.datasource.task

import com.oplus.nearx.cloudconfig.bean.ConfigItem
import com.oplus.nearx.cloudconfig.bean.fileToSink
import com.oplus.nearx.cloudconfig.bean.fileToSource
import com.oplus.nearx.cloudconfig.bean.toBufferedSink
import com.oplus.nearx.cloudconfig.bean.toGzipSource
import com.oplus.nearx.cloudconfig.datasource.DirConfig
import com.oplus.nearx.cloudconfig.stat.CloudStat
import com.oplus.threadtask.TaskCallback
import com.oplus.threadtask.TaskStatus
import com.oplus.threadtask.ThreadTaskManager
import okio.BufferedSink
import java.io.File
import java.sql.SQLException
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * @ClassName FileHandleCloudTask
 * @Description 文件解压任务
 */
class FileHandleCloudTask(private val dirConfig: DirConfig,
                          private val data: TaskData,
                          private val stat: CloudStat? = null) :
        Callable<String> {

    companion object {

        private const val TAG = "FileHandleCloudTask"

    }

    /**
     * When this flag is still set and the destination already exists, a later decompression on the
     * same instance skips rewriting and returns the existing file.
     */
    private val isInitializing: AtomicBoolean = AtomicBoolean(false)

    /**
     * Reads data.configItem once, on first access, so getConfigId and getFilePath share the same
     * item.
     */
    private val configItem: Lazy<ConfigItem?> = lazy { data.configItem }

    private fun getConfigItem() = configItem.value

    fun getConfigId(): String {
        // Returns an empty id when the task data carries no config item.
        return getConfigItem()?.configId ?: ""
    }

    private fun getFilePath(): String {
        // With no config item, this falls back to id "" and version -1. The same path serves as
        // the decompression target and as the path reported in step 4.
        return dirConfig.filePath(getConfigItem()?.configId
                ?: "", getConfigItem()?.version ?: -1, 2)
    }

    override fun call(): String {
        // Decompression must run first so that markFileStartSuccess can check the file it
        // produced.
        val destFile = decompressConfigFile(data)
        markFileStartSuccess(destFile)
        return destFile.absolutePath
    }


    /**
     * 解压配置文件
     */
    private fun decompressConfigFile(taskData: TaskData): File {
        val destFile = File(getFilePath())
        // Data that is not compressed returns destFile untouched; nothing is written or deleted.
        if (taskData.isCompress) {
            stat?.recordStep(2)
            // The first caller flips the flag from false to true and proceeds to decompress. A
            // caller that finds it already true returns early only if destFile exists; otherwise
            // it decompresses anyway.
            if (!isInitializing.compareAndSet(false, true)) {
                if (destFile.exists()) {
                    File(taskData.cacheFilePath ?: "").apply {
                        if (exists()) {
                            delete()
                        }
                    }
                    return destFile
                }
            }
            try {
                val bufferedSink: BufferedSink = toBufferedSink(fileToSink(destFile))
                val fileSource = toGzipSource(fileToSource(File(taskData.cacheFilePath ?: "")))
                // Streams every gunzipped byte from the cache file into destFile.
                bufferedSink.writeAll(fileSource)
                bufferedSink.flush()

                bufferedSink.close()
                fileSource.close()

                // The cache file is deleted only after a complete copy. An exception skips this
                // step and keeps the cache file.
                File(taskData.cacheFilePath ?: "").delete()
            } catch (e: Exception) {
                // Exceptions are recorded, not rethrown, so call() still goes on to
                // markFileStartSuccess.
                stat?.recordError(e)
            }
        }
        return destFile
    }


    /**
     * Mark the loading tag.
     */
    private fun markFileStartSuccess(destFile: File) {
        // If the destination is missing, nothing is recorded and isInitializing stays set.
        if (destFile.exists()) {
            stat?.recordStep(3)
            destFile.setWritable(true)
            isInitializing.set(false)

            try {
                if (destFile.canRead()) {
                    stat?.recordStep(4, getFilePath())
                }
            } catch (e: SQLException) {
                stat?.recordError(e)
            }
        }
    }

    /**
     * All three status branches log and then invoke the callback, so the callback runs once per
     * task result regardless of whether the task succeeded.
     */
    fun runAsync(callback: () -> Unit) {
        ThreadTaskManager.getInstance().execute(this, object : TaskCallback<String> {
            override fun onTaskResult(threadStatus: TaskStatus?, entity: String?, thread: Thread?, throwable: Throwable?) {
                when (threadStatus) {
                    TaskStatus.SUCCESS -> {
                        dirConfig.log("线程池执行任务成功,线程 : ${thread?.name}", TAG, throwable)
                        callback.invoke()
                    }
                    TaskStatus.FAIL -> {
                        dirConfig.log("线程池执行任务失败,线程 : ${thread?.name}", TAG, throwable)
                        callback.invoke()
                    }
                    else -> {
                        dirConfig.log("线程池执行任务异常,线程 : ${thread?.name}", TAG, throwable)
                        callback.invoke()
                    }
                }
            }

        }, false, 30L, TimeUnit.SECONDS)
    }

}
