/*
 * Under the router key verify_package, sends a list of package names to the network engine and
 * returns the response's type values as a JSON array string, or null.
 */
package com.oplus.games.mygames.router

import androidx.annotation.Keep
import com.heytap.cdo.component.annotation.RouterService
import com.heytap.global.community.dto.res.GamesFormResDto
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.ComponentManager
import router.RouterFunction
import org.json.JSONArray

@RouterService(key = "verify_package", interfaces = [RouterFunction::class])
@Keep
class VerifyGamesRequestRouter : RouterFunction<List<String>, String?> {
    /**
     * runCatching turns any exception, including a failed cast of the response or its data, into
     * null.
     */
    override fun call(packages: List<String>): String? = runCatching {
        val response = ComponentManager.getInstance().netRequestEngine.request(
            null,
            GamesFormRequest(packages),
            null,
        ) as ResponseDto<*>?
        if (response != null && response.status == 0 && response.data != null) {
            JSONArray().also { jsonArray ->
                (response.data as GamesFormResDto).type.forEach {
                    jsonArray.put(it)
                }
            }.toString()
        } else {
            // Null also results when the response is missing, its status is not 0, or it has no
            // data.
            null
        }
    }.getOrNull()
}
