package com.oplus.nearx.cloudconfig.bean

/**
 * One stored entry of an entries config: its fields by name, as the server sent them.
 */
class CoreEntity(val data: Map<String, String>) {

    operator fun get(field: String): String? = data[field]

    override fun toString(): String = "CoreEntity$data"
}
