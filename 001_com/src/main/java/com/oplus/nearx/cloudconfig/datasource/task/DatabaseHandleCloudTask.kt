/*
 * Turns a downloaded gzip file into an SQLite database file and checks that the database opens.
 * call() unpacks the task's temporary file into a path built from the config item's id, type and
 * version, deletes the temporary file, then opens the result read-only. It returns whether that
 * check passed, together with the target path. An AtomicBoolean on this instance is set when
 * unpacking starts and cleared once a database open returns, so while it is set a repeat call with
 * an existing target skips unpacking. runTask hands this Callable to ThreadTaskManager and logs
 * the outcome before invoking the callback.
 */
package com.oplus.nearx.cloudconfig.datasource.task

import android.database.SQLException
import android.database.sqlite.SQLiteDatabase
import com.oplus.nearx.cloudconfig.api.FilePathProvider
import com.oplus.nearx.cloudconfig.bean.ConfigItem
import com.oplus.nearx.cloudconfig.bean.fileToSink
import com.oplus.nearx.cloudconfig.bean.fileToSource
import com.oplus.nearx.cloudconfig.bean.toBufferedSink
import com.oplus.nearx.cloudconfig.bean.toGzipSource
import com.oplus.nearx.cloudconfig.datasource.DirConfig
import com.oplus.nearx.cloudconfig.stat.CloudStat
import com.oplus.threadtask.TaskCallback
import com.oplus.threadtask.TaskState
import com.oplus.threadtask.ThreadTaskManager
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

internal class DatabaseHandleCloudTask(private val dirConfig: DirConfig, private val data: TaskData, private val stat: CloudStat? = null) : Callable<Pair<Boolean, String>> {
    private val TAG = "DatabaseHandleCloudTask"

    private fun getDatabaseFilePath(): String {
        // When configItem is null, the path is built from "", -1 and 0.
        return FilePathProvider.databaseFilePath(dirConfig, configItem?.configId ?: "", configItem?.type
                ?: -1, configItem?.version ?: 0)
    }

    private val isInitializing = AtomicBoolean(false)
    private val configItem: ConfigItem? by lazy { data.configItem }
    /**
     * 解压文件
     */
    private fun decompressFile(inData:TaskData):File?{
        if (inData.isSuccess) {
            stat?.onStep(2)
            // compareAndSet returns true only while the flag is clear; false means unpacking
            // already began on this instance and no open has cleared the flag since.
            val isPreset = isInitializing.compareAndSet(false, true)
            val targetFile = File(getDatabaseFilePath())
            // The reused target still goes through checkDatabaseValid in call().
            if (!isPreset && targetFile.exists()) { // 已有任务在初始化且数据库文件已存在：删除临时文件后直接返回
                val outDatabaseFile = File(inData.filePath ?: "")
                if (outDatabaseFile.exists()) outDatabaseFile.delete()
                return targetFile
            }
            targetFile.parentFile?.let {
                if (!it.exists()) it.mkdirs()
            }
            try {
                val bufferedSink = fileToSink(targetFile).toBufferedSink()

                val source = fileToSource(File(inData.filePath ?: ""))
                val gzipSource = source.toGzipSource()
                // writeAll streams the gunzipped bytes into the target, replacing its earlier
                // contents.
                bufferedSink.writeAll(gzipSource)

                bufferedSink.flush()
                bufferedSink.close()
                gzipSource.close()
                File(inData.filePath).delete()
                return targetFile
            } catch (e: Exception) {
                // Any exception makes this method return null, so call() reports false; the flag
                // stays set.
                stat?.onError(e)
            }
        }
        return null
    }

    /**
     * 检测数据库文件是否有效
     */
    private fun checkDatabaseValid(databaseFile:File):Boolean{
        if (databaseFile.exists()) {
            stat?.onStep(3)
            return try {
                var open = true
                databaseFile.setWritable(true)
                val database = SQLiteDatabase.openDatabase(
                        databaseFile.absolutePath,
                        null,
                        SQLiteDatabase.OPEN_READONLY
                )
                // Reached only if openDatabase did not throw; a SQLException leaves the flag set.
                isInitializing.set(false)
                if (database.isOpen) {
                    database.close()
                    stat?.onStep(4, getDatabaseFilePath())
                    open
                } else {
                    open = false
                    open
                }
            } catch (e: SQLException) {
                stat?.onError(e)
                false
            }
        }
        return false
    }

    override fun call(): Pair<Boolean, String> {
        val decompressFile = decompressFile(data)
        // The path is returned even when unpacking or the check failed.
        return Pair(decompressFile?.run { checkDatabaseValid(this) } ?: false, getDatabaseFilePath())
    }

    fun getConfigName(): String = configItem?.configId ?: ""

    fun runTask(callback: () -> Unit) {
        // Besides the callback, ThreadTaskManager is given false and a 30-second value.
        ThreadTaskManager.getInstance().execute(this, object : TaskCallback<Pair<Boolean, String>> {
            override fun onResult(state: TaskState?, result: Pair<Boolean, String>?, thread: Thread?, error: Throwable?) {
                dirConfig.log(when (state) {
                    TaskState.SUCCESS -> "线程池执行任务成功,线程 : ${thread?.name}"
                    TaskState.FAIL -> "线程池执行任务失败,线程 : ${thread?.name}"
                    else -> "线程池执行任务异常,线程 : ${thread?.name}"
                }, TAG, error)

                // The callback gets no result and runs after logging for success, failure and any
                // other state alike.
                callback()
            }
        }, false, 30L, TimeUnit.SECONDS)
    }
}
