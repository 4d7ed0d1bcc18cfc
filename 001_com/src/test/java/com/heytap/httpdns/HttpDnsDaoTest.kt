package com.heytap.httpdns

import com.heytap.common.bean.DnsType
import com.heytap.httpdns.dnsList.AddressInfo
import com.heytap.httpdns.domainUnit.DomainUnitEntity
import com.heytap.httpdns.whilteList.DomainWhiteEntity
import okhttp3.httpdns.IpInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.InetAddress

/** The http dns lists kept in its database: the white list, and the addresses a host resolves to. */
@RunWith(RobolectricTestRunner::class)
class HttpDnsDaoTest {
    private val dao = HttpDnsDao.getInstance(RuntimeEnvironment.getApplication())
    private val local = InetAddress.getLoopbackAddress().hostAddress!!

    @After
    fun close() = HttpDnsDao.close()

    @Test
    fun whiteListedHostResolvesToStoredAddresses() {
        dao.updateWhiteDomainList(listOf(DomainWhiteEntity("old.test")))
        dao.updateWhiteDomainList(listOf(DomainWhiteEntity("game.test")))
        assertEquals(listOf("game.test"), dao.getWhiteDomainList().map { it.host })

        val info = AddressInfo("game.test", "wifi", DnsType.TYPE_HTTP.value())
        info.ipList.add(IpInfo("game.test", "wifi", DnsType.TYPE_HTTP.value(), local, 8080, ttl = 60))
        dao.updateAddressInfo(info)
        dao.updateIpInfo(listOf(IpInfo("game.test", "wifi", DnsType.TYPE_HTTP.value(), local, 8080, failCount = 2)))

        val ips = dao.queryAddressInfoList("game.test", DnsType.TYPE_HTTP, "wifi")!!.ipList
        assertEquals(listOf("$local:8080 ttl 60 fails 2"), ips.map { "${it.ip}:${it.port} ttl ${it.ttl} fails ${it.failCount}" })
        assertEquals(0, dao.queryIpInfoList("game.test", DnsType.TYPE_HTTP_ALLNET, "wifi")!!.size)
    }

    @Test
    fun blankAugReplacesEveryUnitOfTheHost() {
        dao.updateDnUnitSet(DomainUnitEntity("game.test", "a", "unit1"))
        dao.updateDnUnitSet(DomainUnitEntity("game.test", "b", "unit2"))
        dao.updateDnUnitSet(DomainUnitEntity("game.test", "b", "unit3"))
        assertEquals(listOf("a=unit1", "b=unit3"), dao.getDnUnitSet("game.test").map { "${it.aug}=${it.dnUnitSet}" }.sorted())
        dao.updateDnUnitSet(DomainUnitEntity("game.test", "", "unit4"))
        assertEquals(listOf("unit4"), dao.getDnUnitSet("game.test").map { it.dnUnitSet })
    }
}
