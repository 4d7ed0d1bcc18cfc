package com.oplus.games.stat.net

import com.heytap.global.community.dto.res.ConfigDto
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.ComponentManager
import com.nearme.transaction.BaseTransaction
import com.nearme.transaction.TransactionEndListener

/**
 * 统计事务管理类
 * <p>
 * 管理统计相关的网络请求事务，包括：
 * - 配置获取（fetchConfig）
 * - 事件上报（reportStat）
 * <p>
 * 所有事务在 IO 线程执行
 */
object StatTransactions {
    
    /**
     * 执行事务
     *
     * @param transaction 事务对象
     */
    private fun execute(transaction: BaseTransaction<*>) {
        // Runs every transaction on the shared IO scheduler, so listeners must not assume they are
        // called on the main thread.
        ComponentManager.getInstance().transactionManager.startTransaction(
            transaction,
            ComponentManager.getInstance().schedulers.io()
        )
    }

    /**
     * 获取远端配置
     *
     * @param pkg       包名
     * @param listener  网络结果回调
     */
    fun fetchConfig(
        pkg: String?,
        listener: TransactionEndListener<ResponseDto<ConfigDto>>?
    ) {
        // The listener is attached before the transaction starts, so a fast result cannot arrive
        // with no listener set; a null listener drops the result.
        execute(ConfigTransaction(pkg).apply {
            setEndListener(listener)
        })
    }

    /**
     * 上报统计事件
     *
     * @param category  事件分类
     * @param name      事件名称
     * @param timestamp 事件时间戳
     * @param statMap   事件参数
     * @param listener  上报结果回调
     */
    fun reportStat(
        category: String?,
        name: String?,
        timestamp: Long,
        statMap: Map<String, String>?,
        listener: TransactionEndListener<ResponseDto<String>>?
    ) {
        // Timestamp is passed through unchanged; null category, name or statMap are forwarded as
        // they are.
        execute(UploadEventTransaction(category, name, timestamp, statMap).apply {
            setEndListener(listener)
        })
    }
}
