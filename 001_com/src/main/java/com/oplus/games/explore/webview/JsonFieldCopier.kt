/*
 * Copies a JSON field into the shared map only when its string value is not empty. It can be
 * passed wherever a (String) -> Unit is expected.
 */
package com.oplus.games.explore.webview

import org.json.JSONObject
import java.util.HashMap

class JsonFieldCopier(private val json: JSONObject, private val result: HashMap<String, String>): (String)->Unit {
    fun putIfNotEmpty(key: String) {
        // optString gives "" for a missing key, so missing keys are skipped.
        val value = json.optString(key)
        if (value.isNotEmpty()) {
            result[key] = value
        }
    }

    override fun invoke(key: String) {
        putIfNotEmpty(key)
    }
}
