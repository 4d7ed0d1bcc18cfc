package com.heytap.httpdns.domainUnit

/**
 * The dns unit set that a host (and its aug) belongs to.
 */
class DomainUnitEntity(
    var host: String = "",
    var aug: String? = null,
    var dnUnitSet: String = ""
) {
    override fun toString(): String = "DomainUnitEntity(host=$host, aug=$aug, dnUnitSet=$dnUnitSet)"
}
