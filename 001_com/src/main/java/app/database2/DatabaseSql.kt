/*
 * Builds SQLite statement strings for creating a table, an index or an added column; nothing here
 * executes them. sqlTypeOf maps a column's Java class to a storage type and feeds both
 * createTableSql and addColumnSql. An empty table name makes each builder return null instead of a
 * statement.
 */
package app.database2

import app.column.Column

/**
 * 一些基础的创建表、建索引、加列用到的类
 */
class DatabaseSql {
    companion object {
        /**
         * Checks both the boxed and the primitive class, since a realType may be either. Matching
         * is by exact class, so an ArrayList class is not taken as MutableList, and any unmatched
         * class gives null.
         */
        private fun sqlTypeOf(c: Class<*>?): String? {
            if (c == null) {
                return null
            }
            if (c == Int::class.java || c == Int::class.javaPrimitiveType) {
                return "integer"
            }
            if (c == Long::class.java || c == Long::class.javaPrimitiveType) {
                return "integer"
            }
            if (c == Boolean::class.java || c == Boolean::class.javaPrimitiveType) {
                return "integer"
            }
            if (c == Double::class.java || c == Double::class.javaPrimitiveType) {
                return "real"
            }
            if (c == Float::class.java || c == Float::class.javaPrimitiveType) {
                return "real"
            }
            if (c == ByteArray::class.java) {
                return "blob"
            }
            if (c == String::class.java || c == MutableList::class.java) {
                return "text"
            }
            return null
        }

        /**
         * 创建索引
         * @param indexName 索引名称
         * @param tableName 表名
         * @param indexColumnList 列名
         * @return sql语句
         */
        fun createIndexSql(indexName: String, tableName: String, indexColumnList: List<String>?): String? {
            if (0 == tableName.length) {
                // 表名非法
                return null
            }
            val sb = StringBuilder()
            // Only the table name is checked; indexName is used as given.
            sb.append("CREATE INDEX IF NOT EXISTS $indexName ON $tableName")
            // Columns are joined with ", ": the list ["a", "b"] with index i on table t gives
            // CREATE INDEX IF NOT EXISTS i ON t(a, b). A null or empty list appends no column
            // list.
            if (indexColumnList != null && indexColumnList.isNotEmpty()) {
                sb.append("(")
                for ((idx, name) in indexColumnList.withIndex()) {
                    if (idx == 0) {
                        sb.append(name)
                    } else {
                        sb.append(", $name")
                    }
                }
                sb.append(")")
            }
            return sb.toString()
        }

        fun createTableSql(tableName: String?, columnMap: Map<String, Column>?): String? {
            if (null == tableName || 0 == tableName.length) {
                // 表名非法
                return null
            }

            if (null == columnMap) {
                // 列属性表不能为空
                return null
            }

            val sqlBuf = StringBuilder()

            // 创建表的开头
            sqlBuf.append("create table ").append(tableName).append(" ")
            // Every generated table starts with an autoincrementing _id key ahead of the mapped
            // columns.
            sqlBuf.append("( _id integer primary key autoincrement, ")

            // 总共有多少列
            val totalColumnNumber = columnMap.size

            // 把每一列写进sql语句
            var counter = 0
            val entryIterator = columnMap.entries.iterator()
            while (entryIterator.hasNext()) {
                // The column name comes from value.colName; the map key is only checked for
                // emptiness.
                val (key, value) = entryIterator.next()

                // 列已经计数。如果是最后一列的话，后面需要跟上 )
                ++counter

                // 键为空则跳过
                if (key.isEmpty()) {
                    continue
                }

                // 列名
                val column = value.colName

                // 列对应的sql类型
                val type = sqlTypeOf(value.realType)

                sqlBuf.append(column)
                sqlBuf.append(" ")
                sqlBuf.append(type)
                if (value.notNull) {
                    // notNull adds both a NOT NULL and a UNIQUE constraint.
                    sqlBuf.append(" not null unique")
                }

                if (counter == totalColumnNumber) {
                    // 最后一列，添加 )
                    sqlBuf.append(")")
                } else {
                    // 不是最后一列
                    sqlBuf.append(", ")
                }
            }
            // When the final entry has an empty key, counter reaches the total on a skipped entry,
            // so the closing ) is never appended and this trims the dangling comma. Example: keys
            // "a" then "" leave "... a integer, ", which becomes "... a integer)"; an empty map
            // likewise yields "( _id integer primary key autoincrement)".
            if (sqlBuf.endsWith(", ")) {
                sqlBuf.setLength(sqlBuf.length - 2)
                sqlBuf.append(")")
            }

            return sqlBuf.toString()
        }

        /**
         * 往表中添加一列
         * @param tableName 表名
         * @param column 新列的属性
         * @return sql语句
         */
        fun addColumnSql(tableName: String, column: Column): String? {
            if (0 == tableName.length) {
                // 表名非法
                return null
            }
            val sb = StringBuilder()
            // Example: table t with a Long column c gives ALTER TABLE t ADD COLUMN c integer.
            sb.append("ALTER TABLE $tableName")
            sb.append(" ADD COLUMN ${column.colName}")
            // Unlike createTableSql, notNull adds no NOT NULL UNIQUE here: SQLite adds no UNIQUE
            // column, nor a NOT NULL one without a default, and the stored rows hold no value for it.
            sb.append(" ${sqlTypeOf(column.realType)}")
            return sb.toString()
        }
    }
}
