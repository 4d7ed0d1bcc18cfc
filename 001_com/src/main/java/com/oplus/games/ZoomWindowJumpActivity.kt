/*
 * Opens the page named by its launch intent: it reads url, code and expo_type, routes to url with
 * code and expo_type as parameters, falls back to the home route when routing fails, reports the
 * attempt to ZoomWindowStat and finishes once stopped.
 */
package com.oplus.games

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.oplus.games.core.cdorouter.CdoRouter
import log.Logger as GameLogger
import stat.ZoomWindowStat

class ZoomWindowJumpActivity : AppCompatActivity() {

    private fun jumpHome(activity: Activity) {
        CdoRouter.jump(activity, "opap://games/main/home", HashMap())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        GameLogger.d("ZoomWindowJumpActivity", "onCreate")
        // The source is set before super.onCreate, ahead of the reportJump below.
        ZoomWindowStat.setSource("toolbox")
        super.onCreate(savedInstanceState)
        // Each extra is read in its own try, so a missing or unreadable one falls back: expo_type
        // to "", code to 0.
        val expoType = try {
            intent?.getStringExtra("expo_type") ?: ""
        } catch (e: Exception) {
            ""
        }
        var code = 0
        try {
            intent?.let {
                code = it.getIntExtra("code", 0)
            }
        } catch (e: Exception) {
        }
        val url = try {
            intent?.getStringExtra("url")
        } catch (e: Exception) {
            ""
        }
        GameLogger.d("ZoomWindowJumpActivity", "jump-url:$url")
        // Without a url nothing is opened, yet the attempt is still reported with url as an empty
        // string.
        if (url != null) {
            val params = HashMap<String, String>()
            params["code"] = code.toString()
            params["expo_type"] = expoType
            val result = CdoRouter.jump(this, url, params)
            if (!result) {
                jumpHome(this)
            }
            GameLogger.d("ZoomWindowJumpActivity", "jump result:$result")
        }
        val statParams = HashMap<String, String>()
        statParams["expo_type"] = expoType
        statParams["code"] = code.toString()
        statParams["url"] = url ?: ""
        ZoomWindowStat.reportJump(statParams)
    }

    override fun onStop() {
        super.onStop()
        // Finishing on stop keeps this pass-through screen out of the back stack.
        finish()
    }
}
