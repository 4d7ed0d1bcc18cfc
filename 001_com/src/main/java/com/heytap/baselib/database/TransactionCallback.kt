package com.heytap.baselib.database

/**
 * Work run in one transaction on the database itself; false rolls it back.
 */
interface TransactionCallback {
    fun onTransaction(db: Database): Boolean
}
