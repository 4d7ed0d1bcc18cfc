package com.heytap.common.bean

/**
 * How a name is resolved: through its dns unit or through the all-net http dns.
 */
enum class DnsType(private val value: Int) {
    TYPE_HTTP(1),
    TYPE_HTTP_ALLNET(2);

    fun value(): Int = value

    companion object {
        fun fromValue(value: Int): DnsType = values().firstOrNull { it.value == value } ?: TYPE_HTTP
    }
}
