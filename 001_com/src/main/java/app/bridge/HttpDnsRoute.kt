package app.bridge

/**
 * Reads and writes system properties by key.
 */
interface HttpDnsRoute {

    fun getString(key: String): String

    fun getBoolean(key: String, def: Boolean): Boolean

    fun getString(key: String, def: String): String

    fun setString(key: String, value: String)
}
