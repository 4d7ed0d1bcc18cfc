/*
 * Receives the outcome of each local asset check as a TaskData. A successful result is dispatched
 * by item type to a file, database or zip copy task. When a task finishes, its item is appended to
 * the shared list, and onResult is invoked with the whole accumulated list, not just the new item.
 * A failed result is only logged: nothing is added and onResult is not called. The
 * CopyOnWriteArrayList lets completions from separate tasks append while earlier snapshots are
 * iterated.
 */
package com.oplus.nearx.cloudconfig.datasource

import com.oplus.nearx.cloudconfig.bean.ConfigItem
import com.oplus.nearx.cloudconfig.datasource.task.DatabaseHandleCloudTask
import com.oplus.nearx.cloudconfig.datasource.task.FileHandleCloudTask
import com.oplus.nearx.cloudconfig.datasource.task.TaskData
import com.oplus.nearx.cloudconfig.datasource.task.ZipFileCopyTask
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 拷贝本地 Asset 配置的回调，每处理完一个 [TaskData] 之后进行回调
 */
internal class CopyAssetsResultHandler(
    private val manager: ConfigDataSource,
    private val list: CopyOnWriteArrayList<ConfigItem>,
    private val onResult: (CopyOnWriteArrayList<ConfigItem>) -> Unit,
) : (TaskData) -> Unit {

    /**
     * 拷贝本地 Asset 配置的回调，每处理完一个 [TaskData] 之后进行回调
     * @param[result] 本地配置检查的结果
     */
    fun handleResult(result: TaskData) {
        if (result.isSuccess) {
            // 配置类型：2 文件，1 数据库，3 压缩包
            when (result.item?.type) {
                2 -> {
                    manager.logTask(
                        "Local unzip ConfigItem[${result.item!!.name}] and copy to file dir: $result",
                        "Asset"
                    )

                    FileHandleCloudTask(manager.controller, result).runAsync {
                        // Each completion grows the same list, so after two tasks finish onResult
                        // receives both items.
                        result.item?.let { list.add(it) }
                        onResult(list)
                        manager.log("local unZip File Task down")
                    }

                }

                1 -> {
                    manager.logTask(
                        "Local unzip ConfigItem[${result.item!!.name}] and copy to database dir: $result",
                        "Asset"
                    )
                    DatabaseHandleCloudTask(manager.controller, result).runTask {
                        result.item?.let { list.add(it) }
                        onResult(list)
                        manager.log("local unZip DataBase Task down")
                    }
                }

                3 -> {

                    manager.logTask(
                        "Local unzip ConfigItem[${result.item!!.name}] and copy to ZipFile dir: $result",
                        "Asset"
                    )
                    ZipFileCopyTask(manager.controller, result)
                        .startCopy {
                            result.item?.let { list.add(it) }
                            onResult(list)
                            manager.log("local unZip Plugin Task down")
                        }

                }
            }
        } else {
            // Failed checks never reach onResult, so callers cannot rely on one callback per
            // TaskData.
            manager.logTask(
                "Local ConfigItem[${result.item?.name}] ," +
                        "$result taskName:LocalSourceCloudTask checkFileFailed",
                "Asset"
            )
        }
    }

    override fun invoke(result: TaskData) = handleResult(result)
}
