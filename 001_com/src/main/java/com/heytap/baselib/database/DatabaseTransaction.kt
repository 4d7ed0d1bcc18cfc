package com.heytap.baselib.database

/**
 * Work run in one transaction; false rolls it back.
 */
interface DatabaseTransaction {
    fun onTransaction(db: DatabaseSession): Boolean
}
