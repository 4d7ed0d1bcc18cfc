/*
 * Exposes native functions to JavaScript running in a PlusWebView. Each @JavascriptInterface
 * method either reads device, locale, account or app state and returns it as an int, plain string
 * or JSON text, or hands a page action to a helper: navigation, sharing, toasts, orientation,
 * login or statistics. Most methods find the hosting context through a soft reference and return
 * an empty value or do nothing when that context is gone or is not the expected Activity type.
 * Relayed HTTP requests get an ID from a shared atomic counter, and that ID is returned at once.
 * The request then runs on the UI thread and reports back through the page's Dispatcher.
 */
package com.oplus.games.explore.webview

import android.app.Activity
import android.content.Context
import android.webkit.JavascriptInterface
import androidx.annotation.Keep
import androidx.lifecycle.LifecycleOwner
import com.heytap.jsbridge.Dispatcher
import com.heytap.jsbridge.ExecutionMarker
import com.heytap.jsbridge.JsApi
import com.heytap.jsbridge.JsApiDoc
import com.heytap.jsbridge.ParamName
import com.nearme.common.util.AppUtil
import com.nearme.common.util.DeviceUtil
import com.nearme.common.util.NetworkUtil
import com.nearme.jumper.appstore.AppStoreJumper
import com.nearme.lanrelin.webview.PlusWebView
import com.oplus.common.ktx.showToast
import com.oplus.games.core.NonParcelableObjectStore
import com.oplus.games.core.SharedPrefUtil
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import com.oplus.games.core.utils.AppInfoUtils
import com.oplus.games.core.utils.BuildChannel
import com.oplus.games.core.utils.FeatureFlags
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.impl.EpicFeatureImpl
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.explore.remote.net.ExploreUrls
import com.oplus.games.explore.webview.nativeapi.AccountApi
import com.oplus.games.explore.webview.nativeapi.NavigationApi
import com.oplus.games.explore.webview.nativeapi.ToolApi
import com.oplus.games.utils.ShareHelper
import app.bradanex.H5Navigator
import app.device.DeviceInfoCache
import explore.PraiseManager
import log.Logger
import tracking.TrackParamsProvider
import java.lang.ref.SoftReference
import java.util.HashMap
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import org.json.JSONObject

@JsApiDoc(desc = "games js 注入类")
@Keep
class GamesJS(val view: PlusWebView) {
    /**
     * Captured once at construction, so it stays reachable. submitScoreCP and viewRankingCP use it
     * directly, while the other methods go through softReference.
     */
    private val context: Context = view.context
    /**
     * Points to the same context. get() can return null once it is collected, which is why every
     * caller uses safe calls and falls back to "" or a no-op.
     */
    private var softReference = SoftReference(context)
    private val accountApi: AccountApi = AccountApi(null)
    private val toolApi = ToolApi(null)
    private val jumpApi = NavigationApi(null)
    /**
     * Counter shared by all launchRequest calls. incrementAndGet increments before returning, so
     * the first ID handed out is 10001, and concurrent bridge calls still get distinct IDs.
     */
    private val requestIDGenerator = AtomicInteger(DEFAULT_REQUEST_ID)

    @JavascriptInterface
    @JsApi(
        desc = "判断应用是否需要下载或者更新",
        params = ["pkg: 应用包名", "version: 应用版本"],
        returns = "0：参数错误，1：需要下载，2：需要更新，3：已是最新版本"
    )
    fun checkIfNeedDownloadOrUpdate(@ParamName("pkg") pkg: String, @ParamName("version") version: Int): Int {
        // The context may be null here if the soft reference was cleared. The returned code
        // follows the mapping given in the annotation.
        return AppStoreJumper.resolveStatus(softReference.get(), pkg, version)
    }

    @JavascriptInterface
    @JsApi(desc = "关闭当前webview")
    fun closePage() {
        (softReference.get() as? Activity)?.finish()
    }

    @JavascriptInterface
    @JsApi(
        desc = "下载或者更新应用。可先通过`checkIfNeedDownloadOrUpdate`方法检测，如果需要下载或更新再调用该方法",
        params = ["pkg: 应用包名"]
    )
    fun downloadOrUpdate(@ParamName("pkg") pkg: String) {
        // Meant to follow checkIfNeedDownloadOrUpdate when that reports 1 or 2. It passes the
        // brand OS version along with the package.
        AppStoreJumper.jumpToApp(softReference.get(), pkg, DeviceUtil.getBrandOSVersion())
    }

    @JavascriptInterface
    @JsApi(desc = "获取手机品牌")
    fun getBrand(): String = DeviceUtil.getPhoneBrand() ?: ""

    @JavascriptInterface
    @JsApi(desc = "返回服务端接口域名")
    fun getHost(): String {
        return ExploreUrls.baseUrl ?: ""
    }

    @JavascriptInterface
    @JsApi(desc = "返回语言环境")
    fun getLocale(): String {
        // Produces text such as {"country":"US","language":"en","region":""}. The region falls
        // back to "" when AppUtil returns null.
        return JSONObject().apply {
            put("country", Locale.getDefault().country)
            put("language", Locale.getDefault().language)
            put("region", AppUtil.getRegion() ?: "")
        }.toString()
    }

    @JavascriptInterface
    @JsApi(desc = "获取用户信息")
    fun getLoginInfo(): String {
        return accountApi.getLoginInfo() ?: ""
    }

    @JavascriptInterface
    @JsApi(desc = "是否生产环境 0 表示是")
    fun getNetApiEnv(): String {
        return BuildChannel.getNetEnv().toString()
    }

    @JavascriptInterface
    @JsApi(desc = "返回网络状态")
    fun getNetworkType(): String {
        return NetworkUtil.getCurrentNetworkState(ApplicationInitMain.getApplication()).name ?: ""
    }

    @JavascriptInterface
    @JsApi(desc = "获取 Imei")
    fun getOpenId(): String {
        // Each ID is prefixed with "/" and a missing one becomes empty. For example, vaid "a", no
        // oaid and imei "b" give "/a//b", so the page can still split by position.
        return ApplicationInitMain.getApplication().run {
            val vaid = DeviceInfoCache.getVaid(this) ?: ""
            val oaid = DeviceInfoCache.getOaid(this) ?: ""
            val imei = DeviceInfoCache.getImei(this) ?: ""
            "/$vaid/$oaid/$imei"
        }
    }

    @JavascriptInterface
    @JsApi(desc = "获取客户端透传到当前页面的信息")
    fun getPassedInObject(@ParamName("scenario") scenario: String? = ""): String {
        // Only three scenario values are recognised. A null or unknown scenario yields "".
        return when (scenario) {
            "complaintReasions" -> SharedPrefUtil.getString(softReference.get() ?: return "", "/exp/report", "") ?: ""
            "canManage" -> (softReference.get() as? Activity)?.intent?.getStringExtra("canManage") ?: ""
            "PostDetails" -> {
                (softReference.get() as? Activity)?.intent?.getBundleExtra("parma_all")?.getString("app_object_id")
                    ?.run {
                        // The stored entry's value is only handed out when its key matches the scenario
                        try {
                            // A non-numeric app_object_id throws here, and the catch turns that
                            // into "".
                            val key = Integer.parseInt(this)
                            // An entry that is absent or is not a Pair ends the call with "".
                            val entry = NonParcelableObjectStore.take(key) as? Pair<*, *> ?: return ""

                            if (entry.first == scenario) entry.second.toString()
                            else ""
                        } catch (e: Exception) {
                            return ""
                        }
                    } ?: ""
            }

            else -> ""
        }
    }

    @JavascriptInterface
    @JsApi(desc = "获取帖子点赞状态信息")
    fun getPraiseInfo(json: JSONObject): String {
        return PraiseManager.getPraiseInfo(json)
    }

    @JavascriptInterface
    @JsApi(desc = "获取字符串翻译")
    fun getString(json: JSONObject): String {
        // Stays "" unless a string resource is found and formatted. Any Throwable is printed and
        // "" is returned.
        var ret = ""
        try {
            val context = softReference.get()
            context?.run {
                val id =
                    resources.getIdentifier(json.optString("name"), "string", packageName)
                if (id != 0) {
                    val subJson = json.optJSONObject("json")
                    if (subJson != null) {
                        val size = subJson.optInt("size")
                        if (size > 0) {
                            // Positional arguments come from keys "0" to size-1 of the nested
                            // object. For example, {"size":2,"0":"a","1":5} gives args ["a",5]. A
                            // missing index yields null.
                            val args = Array(size) {
                                subJson.opt(it.toString())
                            }
                            // Inside run the receiver is the Context, so this resolves to
                            // Context.getString(Int, varargs) rather than this bridge method.
                            ret = getString(id, *args)
                        } else {
                            ret = getString(id)
                        }
                    } else {
                        ret = getString(id)
                    }
                }
            }
        } catch (t: Throwable) {
            t.printStackTrace()
        }
        return ret
    }

    @JavascriptInterface
    @JsApi(desc = "从跳转到loadUrl的时间 单位毫秒")
    fun getWebViewInitInfo(): String {
        // Returns "{}" when the host is not a HybridWebViewActivity.
        val obj = JSONObject()
        val activity = softReference.get() as? HybridWebViewActivity
        if (activity != null) {
            obj.put("start", activity.startTime)
            obj.put("duration", activity.webInitTime)
        }
        return obj.toString()
    }

    @JavascriptInterface
    @JsApi(desc = "是否支持epic 支持返回1 否则0")
    fun isEpicAvailable(): String {
        return if (EpicFeatureImpl.isReady()) "1" else "0"
    }

    @JavascriptInterface
    @JsApi(desc = "应用是否安装")
    fun isInstalled(@ParamName("packageName") packageName: String? = ""): String {
        return AppInfoUtils.isAppExist(ApplicationInitMain.getApplication(), packageName).toString()
    }

    @JavascriptInterface
    @JsApi(desc = "是否登录")
    fun isLogin(): String {
        // Returns "false" when the login status holds no value yet.
        return AccountManagerImpl.getLoginStatus().value?.toString() ?: "false"
    }

    @JavascriptInterface
    @JsApi(desc = "客户端代发请求")
    fun launchRequest(json: JSONObject, callback: Dispatcher): String {
        // The ID is reserved and returned synchronously so the page can match it to the later
        // callback. If the host is not an Activity, nothing is sent but the ID is still returned.
        val requestID = requestIDGenerator.incrementAndGet()
        (softReference.get() as? Activity)?.runOnUiThread {
            launchRequest(json, requestID, callback)
        }
        return requestID.toString()
    }

    @ExecutionMarker
    private fun launchRequest(json: JSONObject, requestID: Int, callback: Dispatcher) {
        val url = json.optString("url")
        val method = json.optString("method")
        val params = json.optString("params")
        val listener = GamesJsResultListener(callback)

        (softReference.get() as? LifecycleOwner)?.apply {
            // Only POST and GET are accepted, case-insensitively. POST sends params as the body,
            // while GET uses the url alone. Any other method is only logged, and the listener is
            // never handed to a request.
            if ("POST".equals(method, ignoreCase = true)) {
                HybridRequests.requestPostWithLifecycle(lifecycle, url, params, listener)
            } else if ("GET".equals(method, ignoreCase = true)) {
                HybridRequests.requestWithLifecycle(lifecycle, url, listener)
            } else {
                Logger.warn("JSBridgeManager", "Unsupported http method")
            }
        }
    }

    @JavascriptInterface
    @JsApi(desc = "新手游戏是否显示排行榜")
    fun needShowRankingCP(@ParamName("pkgName") pkgName: String? = ""): String = JSONObject().apply {
        // The reply is always code 0, with data set to the feature flag.
        put(CODE, 0)
        put("data", FeatureFlags.isFeatureEnabled())
    }.toString()

    @JavascriptInterface
    @JsApi(desc = "返回上一页")
    fun onBackPressed() {
        (softReference.get() as? Activity)?.run {
            // Inside run, onBackPressed refers to the Activity's method, posted to the UI thread,
            // not to this bridge method.
            runOnUiThread { onBackPressed() }
        }
    }

    @JavascriptInterface
    @JsApi(desc = "启动某应用")
    fun openApp(json: JSONObject) {
        jumpApi.launchApp(json)
    }

    @JavascriptInterface
    @JsApi(desc = "跳转其他页面")
    fun openPage(@ParamName("url") url: String? = "") {
        softReference.get()?.run {
            // A null url is passed as "". When the host implements TrackParamsProvider, its stat
            // map goes with the jump.
            CdoRouter.jump(
                context = this,
                url = url ?: "",
                params = (this as? TrackParamsProvider)?.getStatMap()
            )
        }
    }

    @JavascriptInterface
    @JsApi(desc = "打开分享")
    fun openShare(@ParamName("shareUrl") shareUrl: String?) {
        // A null or empty URL returns before the context is touched.
        if (shareUrl.isNullOrEmpty()) {
            return
        }
        softReference.get()?.run {
            ShareHelper.shareUrl(this, shareUrl)
        }
    }

    @JavascriptInterface
    @JsApi(desc = "设置帖子点赞状态信息")
    fun setPraiseInfo(json: JSONObject) {
        PraiseManager.updatePraise(json)
    }

    @JavascriptInterface
    @JsApi(desc = "修改横竖屏状态", params = ["state:0 横屏,1 竖屏"])
    fun setWebViewOrientation(state: Int) {
        val activity = softReference.get() as? HybridWebViewActivity
        activity?.run {
            // 0 selects landscape. Every other value, for example 2, selects portrait.
            if (state == 0) {
                setLandscape()
            } else {
                setPortrait()
            }
        }
    }

    @JavascriptInterface
    @JsApi(desc = "toast 提示")
    fun showToast(@ParamName("text") text: String? = "", @ParamName("duration") duration: Int = 0) {
        softReference.get()?.run {
            // A null text is shown as "".
            showToast(text ?: "", duration)
        }
    }

    @JavascriptInterface
    @JsApi(desc = "浏览图像")
    fun browserImages(json: JSONObject) {
        toolApi.showGallery(json)
    }

    @JavascriptInterface
    @JsApi(desc = "调用登录")
    fun startLogin(callback: Dispatcher) {
        AccountManagerImpl.run {
            // The callback is registered before login() starts, so the result that login produces
            // reaches the page's Dispatcher.
            addLoginCallback(BooleanCallbackProvider(callback))
            login()
        }
    }

    @JavascriptInterface
    @JsApi(desc = "新手游戏提交游戏得分")
    fun submitScoreCP(
        @ParamName("pkgName") pkgName: String? = "",
        @ParamName("type") type: String? = "",
        @ParamName("score") score: Int = 0,
        @ParamName("level") level: Int = 3
    ): String = JSONObject().apply {
        // The reply always carries code 0. data is false only when pkgName is null or empty.
        put(CODE, 0)
        if (pkgName.isNullOrEmpty()) {
            put("data", false)
        } else {
            // "gameOver" uploads the score and then clears the stored record, while
            // "levelCompleted" only records the score. Any other type does nothing but still
            // returns data true.
            if (type == "gameOver") {
                H5Navigator.uploadScore(context, pkgName, score)
                H5Navigator.clearGameRecord(view, pkgName)
            } else if (type == "levelCompleted") {
                H5Navigator.recordLastGameScore(view, pkgName, score)
            }
            put("data", true)
        }
    }.toString()

    @JavascriptInterface
    @JsApi(desc = "上报埋点")
    fun toolStatistic(json: JSONObject) {
        // Any exception is swallowed. An event is recorded only when the host is a
        // HybridWebViewActivity and both id and name are non-empty.
        runCatching {
            (softReference.get() as? HybridWebViewActivity)?.run {
                val id = json.optString("id")
                val name = json.optString("name")
                if (id.length > 0 && name.length > 0) {
                    // Starts from the activity's stat params, then page-supplied keys overwrite
                    // them. For example, {a:1} plus {"a":2,"b":3} gives {a:2,b:3}.
                    val argument = HashMap<String, String>(getStatParams())
                    json.optJSONObject("json")?.run {
                        keys().forEachRemaining {
                            // Here the receiver is the nested JSONObject, so getString reads that
                            // object's value for the key.
                            argument.put(it, getString(it))
                        }
                    }
                    ExploreStatistics.EventRecorder.record(id, name, argument)
                }
            }
        }
    }

    @JavascriptInterface
    @JsApi(desc = "新手游戏显示排行榜")
    fun viewRankingCP(@ParamName("pkgName") pkgName: String? = ""): String {
        val detail = RouterUrlBuilder.build(
            "/exp/game_detail/rank",
            "pkg_name=${pkgName}&h5_games=1",
        )
        // The same map serves as the route parameters and as the statistics payload, so both carry
        // page_num and pkg_name.
        HashMap<String, String>().apply {
            put("page_num", "253")
            put("pkg_name", pkgName!!)
            CdoRouter.jump(context, detail, this)
            ExploreStatistics.EventRecorder.record("10_1002", "10_1002_035", this)
        }
        // After the jump, the reply is always code 0 with data true.
        return JSONObject().apply {
            put(CODE, 0)
            put("data", true)
        }.toString()
    }

    private companion object {
        /**
         * Key for the status field in the JSON replies of needShowRankingCP, submitScoreCP and
         * viewRankingCP.
         */
        const val CODE = "code"
        val DEFAULT_REQUEST_ID = 10000
    }
}
