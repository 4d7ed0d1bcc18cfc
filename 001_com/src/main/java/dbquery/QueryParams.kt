package dbquery

/**
 * Arguments of a table query; the defaults select every row and column.
 */
class QueryParams(
    val distinct: Boolean = false,
    val columns: Array<String>? = null,
    val selection: String? = null,
    val selectionArgs: Array<String>? = null,
    val orderBy: String? = null,
    val limit: String? = null
)
