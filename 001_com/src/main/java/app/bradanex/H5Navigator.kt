/*
 * Tracks H5 games opened in a web page: a launch routes to the web home page and records the
 * launch time and a url-to-package entry, and score reports from the page keep the latest score
 * per package, keyed by the view's main url. On interrupt, that url entry is consumed, an exposure
 * event with the elapsed time is logged, and the stored score is submitted. All state lives in
 * process-wide fields and Hashtables shared by every caller. A score is uploaded only if the
 * view's main url was mapped earlier by launchH5Game or recordLastGameScore.
 */
package app.bradanex

import android.content.Context
import com.nearme.lanrelin.webview.PlusWebView
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.core.SharedPrefUtil
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.explore.remote.DomainApiProxy
import log.Logger
import tracking.TrackParams
import java.util.Hashtable

internal object H5Navigator  {
    private const val TAG = "H5GamesModel"
    /**
     * Epoch millis of the last launch or markLaunchTime call. It stays 0 until one of them runs,
     * and expo_dur is measured from it.
     */
    private var lastLaunchTimeMillis = 0L
    private val urlToPkg = Hashtable<String, String>()
    private val pkgToScore = Hashtable<String, Int>()
    /**
     * Holds the most recent launch's package. It is reported as pkg_name even when the interrupted
     * view's url maps to another package.
     */
    private var lastPkgName = ""

    fun clearGameRecord(view: PlusWebView, pkgName: String) {
        val url = view.mainUrl
        urlToPkg.remove(url)
        pkgToScore.remove(pkgName)
    }

    fun launchH5Game(context: Context, pkgName: String, url: String, recordMap: HashMap<String, String>) {

        val currentTimeMillis = System.currentTimeMillis()
        lastLaunchTimeMillis = currentTimeMillis
        CdoRouter.jump(context, RouterUrlBuilder.buildUrl("/web/home", "url=" + url), recordMap)
        urlToPkg[url] = pkgName
        lastPkgName = pkgName
        ExploreStatistics.record("10_1001", "10_1001_001", recordMap)
    }

    fun recordLastGameScore(view: PlusWebView, pkgName: String, score: Int) {
        val url = view.mainUrl
        Logger.d(TAG, "recordLastGameScore pkgName=$pkgName score=$score url = $url")
        urlToPkg[url] = pkgName
        pkgToScore[pkgName] = score
    }

    fun markLaunchTime() {
        lastLaunchTimeMillis = System.currentTimeMillis()
    }

    fun uploadScore(context: Context, pkgName: String, score: Int) {
        DomainApiProxy.submitPlayScore(context, pkgName, score, null)
        val info = AccountManagerImpl.getUserId()
        val localScore =
            SharedPrefUtil.getH5GameHighScore(context, info)
        // Keeps the larger of the two scores, e.g. stored 120 and new 90 leaves 120. The stored
        // value is keyed by user id only, not by package.
        val highScore = if (localScore > score) localScore else score
        SharedPrefUtil.setH5GameHighScore(
            context,
            info,
            highScore
        )
    }

    fun uploadScoreWhenInterruptGame(view: PlusWebView) {
        val url = view.mainUrl

        // Removing consumes the mapping, so a second interrupt on the same url finds null and
        // uploads nothing.
        val pkgName = urlToPkg.remove(url)

        val recordMap = TrackParams()
        recordMap.put("page_num", "253")
        recordMap.put("page_num", "253")
        val currentTimeMillis = System.currentTimeMillis()
        // For example, a launch at 1000 and a call at 4500 give "3500".
        recordMap.put("expo_dur", (currentTimeMillis - lastLaunchTimeMillis).toString() + "")
        recordMap.put("pkg_name", lastPkgName)
        ExploreStatistics.record("10_1001", "10_1001_002", recordMap)

        // This check comes after the event is recorded, so exposure is logged even when no package
        // is mapped.
        if (pkgName == null || pkgName.length == 0) {
            Logger.d(TAG, "uploadScoreWhenInterruptGame pkgName=null")
            return
        }
        // The score is left in pkgToScore after upload, and only clearGameRecord removes it.
        val score = pkgToScore[pkgName]
        if (score != null) {
            val context = view.context
            uploadScore(context, pkgName, score)
            Logger.d(TAG, "uploadScoreWhenInterruptGame pkgName=$pkgName score=$score")
        } else {
            Logger.d(TAG, "uploadScoreWhenInterruptGame pkgName=$pkgName score=null")
        }
    }
}
