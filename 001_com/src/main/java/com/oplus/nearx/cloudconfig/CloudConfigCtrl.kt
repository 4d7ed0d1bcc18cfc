package com.oplus.nearx.cloudconfig

import android.content.Context
import com.oplus.nearx.cloudconfig.bean.ConfigQuery
import org.json.JSONObject
import java.io.File
import java.net.HttpURLConnection
import java.net.URL

/**
 * The cloud config controller. A config code's data is fetched from the config server
 * ("<server>/<config code>", answering {"version": n, "data": [...]}); the server is the
 * setting "games.cloudconfig.url", by default this machine. The last answer is stored under the
 * app's files and serves when the server cannot be reached.
 */
class CloudConfigCtrl private constructor(private val context: Context, private val serverUrl: String) {

    @Volatile
    private var version = 0

    class Builder {
        fun build(context: Context): CloudConfigCtrl = CloudConfigCtrl(
            context.applicationContext ?: context,
            System.getProperty("games.cloudconfig.url", "http://localhost:8080/cloudconfig")!!
        )
    }

    /** The product (the app's package) and the version of the config last received. */
    fun productVersion(): Pair<String, Int> = context.packageName to version

    /** The query of one config code. */
    fun query(configCode: String): ConfigQuery = ConfigQuery(this, configCode)

    fun context(): Context = context

    private fun storeFile(configCode: String) = File(context.filesDir, "cloudconfig/$configCode.json")

    /** The data array of the config, from the server, or else the stored one when [useStored]. */
    internal fun load(configCode: String, useStored: Boolean): String {
        val file = storeFile(configCode)
        val body = try {
            val connection = URL("$serverUrl/$configCode").openConnection() as HttpURLConnection
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            try {
                if (connection.responseCode != 200) throw IllegalStateException("config server answered ${connection.responseCode}")
                connection.inputStream.bufferedReader().use { it.readText() }.also {
                    file.parentFile?.mkdirs()
                    file.writeText(it)
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            if (!useStored || !file.exists()) throw e
            file.readText()
        }
        val json = JSONObject(body)
        version = json.optInt("version")
        return json.optJSONArray("data")?.toString() ?: "[]"
    }
}
