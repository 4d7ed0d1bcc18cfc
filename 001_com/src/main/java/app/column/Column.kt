package app.column

/**
 * One column of a table: its name, the Java type its values have (which decides the SQL type),
 * and whether it must be set (not null, unique).
 */
class Column(val colName: String, val realType: Class<*>?, val notNull: Boolean = false)
