/*
 * Adds the cloud configuration versions of every registered track app id to each outgoing request
 * in the TAP-APP-CONF-VER header, and reads that header back from the response. A value in the
 * response lists products with newer configuration, which handleGatewayUpdate passes to each
 * registered app id's cloud controller. The response itself is returned unchanged.
 */
package mellatia

import com.oplus.nearx.track.TrackSdk
import com.oplus.nearx.track.internal.common.content.Config
import com.oplus.nearx.track.internal.utils.getLogger
import okhttp3.Interceptor
import okhttp3.Response

internal class MellaTiaUpdateInterceptor : Interceptor {

    companion object {
        private const val TAG = "MellaTiaUpdateInterceptor"
        private const val CLOUD_CONFIG_VER = "TAP-APP-CONF-VER"
    }

    /**
     * Merges versions across app ids, so a product reported by several ids keeps the last value
     * read. For example, p1 at 3 and p2 at 5 give "p1:3,p2:5", and no registered ids give an empty
     * string.
     */
    private fun getConfigVersions(): String {
        val productVersions = mutableMapOf<String, String>()

        Config.getRegisterAppIdList()?.forEach { appId ->
            val results = TrackSdk.getInstance(appId).getCloudController().getProductVersions()
            results.forEach {
                getLogger().debug(TAG, "appId=[$appId] productVersion=$it")
                productVersions[it.first] = it.second.toString()
            }
        }
        val list = mutableListOf<String>().let { productVersions.forEach { (k, v) -> it.add("$k:$v") };it }
        return list.joinToString(",")
    }

    internal fun handleGatewayUpdate(value: String){
        getLogger().debug("GatewayUpdate", "gateway exists update, result=[$value]")
        // Each entry has the form productId:version
        value.split(",").forEach {
            val data = it.split(":")
            // Entries without a colon are skipped, and any parts after the second are ignored.
            if (data.size < 2) return@forEach
            val productId = data.first()
            try {
                // A non-numeric version becomes 0 instead of failing. A throw stops the current
                // entry, but later entries are still processed.
                val version = data[1].toIntOrNull() ?: 0
                Config.getRegisterAppIdList()?.forEach { s ->
                    getLogger().debug(TAG, "appId=[$s] notifyUpdate productId=$productId  version=$version")
                    TrackSdk.getInstance(s).getCloudController().notifyUpdate(productId, version)
                }
            } catch (e: Throwable) {
                getLogger().error(TAG, "Throwable error=[$e]")
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val configVersions = getConfigVersions()
        // The header is set before proceeding, so the server sees the current versions; any
        // existing value is replaced.
        val request = chain.request().newBuilder().header(CLOUD_CONFIG_VER, configVersions).build()
        val response = chain.proceed(request)
        val updateResult = response.header(CLOUD_CONFIG_VER)
        updateResult?.let {
            handleGatewayUpdate(it)
        }
        return response
    }
}
