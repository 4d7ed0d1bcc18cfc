/*
 * Builds a country-specific config host by appending the lowercased country code to the first
 * label of the configured host, then checks by DNS lookup whether that host resolves. A resolvable
 * host is returned with an https scheme. Otherwise the code falls back to the China or SEA default
 * URL from ApiRegion, or to the debug environment URL. The shared isHostAvailableFlag records the
 * last outcome, where true means the lookup failed.
 */
package com.oplus.nearx.cloudconfig.util

import android.net.Uri
import area.AreaEnv
import com.oplus.nearx.cloudconfig.CloudConfig
import com.oplus.nearx.cloudconfig.api.ApiRegion
import app.cloudconfig.CloudConfigEnv
import java.net.InetAddress
import java.util.Locale

/**
 * 动态域名解析实现类
 */


@Volatile
internal var isHostAvailableFlag: Boolean = false

private const val TAG: String = "DynamicAreaHost"

/**
 * 默认区域域名
 */
private val DEFAULT_ENTITY_GN = NetworkUtils.chinaCountryCode() to ApiRegion.CN.url
private val DEFAULT_ENTITY_SEA = "SEA" to ApiRegion.SEA.url

/**
 * 配置地址的域名
 */
internal val CONFIG_HOST: String = Uri.parse(AreaEnv.configUrl("")).host ?: ""

internal fun resolveHost(countryCode: String, cloudConfig: CloudConfig): String {
    // An empty config host or country code returns an empty string and leaves the flag unchanged.
    if (CONFIG_HOST.isEmpty()) {
        return ""
    }
    if (countryCode.isEmpty()) {
        return ""
    }
    var finalHost = ""

    try {
        val host = CONFIG_HOST.split('.')[0]
        val regionalValue = countryCode.lowercase(Locale.getDefault())
        // For example, first label "cfg" and code "IN" turn "cfg.x.y" into "cfg-in.x.y". replace
        // rewrites every occurrence of that label text, not only the leading one.
        finalHost = CONFIG_HOST.replace(host, "$host-$regionalValue")
        cloudConfig.logger.log(
            TAG,
            "根据国家，当前使用的域名是  $finalHost   "
        )
        // The flag is the inverse of reachability, so true here means the regional host did not
        // resolve.
        isHostAvailableFlag = !isReachable(finalHost)

        //域名不可达时，按国家回退到默认区域域名
        if (isHostAvailableFlag) {
            // The GN default is used when the code equals NetworkUtils.chinaCountryCode() or is
            // "OC" in any case, and every other country goes to SEA. Debuggable builds use
            // CloudConfigEnv.cloudConfigUrl instead of the GN default.
            finalHost =
                if (countryCode == DEFAULT_ENTITY_GN.first || countryCode.uppercase(Locale.getDefault()) == "OC") {
                    if (cloudConfig.debuggable) CloudConfigEnv.cloudConfigUrl else DEFAULT_ENTITY_GN.second
                } else DEFAULT_ENTITY_SEA.second
        } else {
            finalHost = toHttpsUrl(finalHost)
        }

    } catch (e: Exception) {
        // After an exception, finalHost keeps whatever it held at that moment, which may be "" or
        // the regional host without a scheme.
        cloudConfig.logger.log(TAG, "获取CDN域名出现错误  ${e.message}")
    }
    cloudConfig.logger.log(
        TAG,
        "域名连通性判断完成，最终使用域名为  $finalHost"
    )
    return finalHost
}

private fun toHttpsUrl(oldUrl: String): String {
    // Any value already starting with "http", including "https", is left unchanged.
    return if (!oldUrl.startsWith("http")) "https://$oldUrl" else oldUrl
}

/**
 * 域名是否可达
 */
private fun isReachable(host: String): Boolean {
    LogUtils.log(TAG, " 当前正在检查的host is  $host ")
    // Any resolution failure becomes an empty array, so this check is a DNS lookup only and opens
    // no connection.
    val address = try {
        InetAddress.getAllByName(host)
    } catch (e: Exception) {
        emptyArray<InetAddress>()
    }
    return address.isNotEmpty()
}
