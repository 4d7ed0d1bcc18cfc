package okhttp3.httpdns

import com.heytap.baselib.database.DbField
import java.net.InetAddress

/**
 * One resolved address of a host, as stored in the ip table; the resolved InetAddress values are
 * kept in memory only.
 */
class IpInfo(
    var host: String = "",
    var carrier: String = "",
    var dnsType: Int = 0,
    var ip: String = "",
    var port: Int = 0,
    var ttl: Long = 0,
    var weight: Int = 0,
    @field:DbField("dn_unit_set") var dnUnitSet: String = "",
    var failCount: Int = 0,
    var failTime: Long = 0,
    var failMsg: String? = null
) {
    @Transient
    var inetAddressList: List<InetAddress>? = null

    override fun toString(): String =
        "IpInfo(host=$host, carrier=$carrier, dnsType=$dnsType, ip=$ip, port=$port, ttl=$ttl, dnUnitSet=$dnUnitSet, failCount=$failCount)"
}
