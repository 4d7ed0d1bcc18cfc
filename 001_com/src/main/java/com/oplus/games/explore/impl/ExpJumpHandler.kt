/*
 * Routes deep-link URLs to in-app screens: handleUri parses the URL and rejects it unless it has a
 * scheme, host and path. It then turns the query string into a Bundle and picks a destination by
 * the URI path alone. Most routes build a RouteRequest that carries the whole query Bundle under
 * PARAM_ALL, plus tracking data built from the caller's map. When the context is not an Activity,
 * these requests also get NEW_TASK flags. The Cocos and Epic paths hand off to feature objects, or
 * show a toast when the feature is unavailable. Unknown paths return false so the caller can try
 * other handlers.
 */
package com.oplus.games.explore.impl

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import app.profile.UriHandler
import com.heytap.cdo.component.common.RouteRequest
import com.oplus.common.ktx.showToast
import com.oplus.games.explore.ExploreResources
import log.Logger
import tracking.ExtraKeys
import tracking.TrackParamsData

object ExpJumpHandler : UriHandler {

    private const val TAG = "OPJumpImpl"

    const val PAGE_INDEX = "index"
    const val FROM_URL = "exp_jump_from_url" //是否是从url解析，而非用Bundle携带的参数
    const val PARAM_ALL = "parma_all"
    const val USER_TOKEN = "user_token"
    const val USER_ID = "user_id"
    const val USER_ICON_URL = "user_head_icon_url"
    private const val PARAM_URL_NAME = "url"
    const val JUMP_START_TIME = "jump_start_time";

    /**
     * 复制参数并追加data_source=2
     */
    private fun buildParams(params: Map<String, String>?) = HashMap<String, String>().also { all ->
        params?.forEach {
            all[it.key] = it.value
        }
        all.put("data_source", "2")
    }

    private fun openThreadDetail(
        context: Context,
        params: Bundle,
        params1: Map<String, String>?,
        flags: Int
    ) {
        // Types 0, 3 and 4 open the web detail page and type 1 opens the video page. Any other or
        // missing type starts nothing, yet handleUri still returns true for /thread/dt.
        val type = params["type"]
        if("0" == type || "3" == type || "4" == type){
            val exp = HashMap<String, String>()
            //路由参数以外的参数全部透传
            params.keySet().filter {
                // Every non-routing key is stringified. For example, ?tid=5&type=0&sort=hot gives
                // exp = {sort=hot, exp_jump_from_url=true}, because the FROM_URL boolean added by
                // parseQueryParams becomes the text "true".
                !arrayOf("navigateTo", "selectTab", "tid", "type", "_thid").contains(it)
            }.forEach { k ->
                exp[k] = "${params[k]}"
            }
            //web的值为H5地址，参数以&连接的k=v格式拼接
            var web = params.getString("web")
            // When no web parameter exists, a string is assembled from the bundle keys that are in
            // ignoreKeys, then at=1 and ta=0, then #/home. For example, tid=5 and type=0 give
            // "tid=5&type=0&at=1&ta=0#/home", with key order following the Bundle's key set.
            if(web == null){
                val ignoreKeys = arrayOf("navigateTo", "selectTab", "tid", "type", "_thid")
                web = (params::keySet).invoke().filter { ignoreKeys.contains(it) }.map { "$it=${params[it]}" }.toMutableList().apply {
                    add("at=1")
                    add("ta=0")
                }.joinToString("&") + "#/home"
            }
            // The full bundle goes in as PARAM_ALL, and each pass-through entry is also added as
            // its own string extra, so the target can read either form.
            val builder = RouteRequest(context, "/exp/web_detail")
                .putBundleExtra(PARAM_ALL, params)
                .putLongExtra(JUMP_START_TIME, System.currentTimeMillis())
                .putStringExtra("web", web)
                .putObjectExtra(ExtraKeys.trackParamsKey(), TrackParamsData(params1))
                .putStringExtra("canManage", params.getString("canManage"))
            exp.forEach { builder.putStringExtra(it.key, it.value) }
            builder.setIntentFlags(flags).start()
        }else if (type == "1") {
            RouteRequest(context, "/exp/web_video")
                .putBundleExtra(PARAM_ALL, params)
                .putObjectExtra(ExtraKeys.trackParamsKey(), TrackParamsData(params1))
                .setIntentFlags(flags)
                .start()
        }
    }

    private fun openUserProfile(
        context: Context,
        params: Bundle,
        params1: Map<String, String>?,
        flags: Int
    ) {
        // Absent user fields are not skipped: the string templates turn a missing value into the
        // text "null".
        RouteRequest(context, "/exp/user_profile")
            .putBundleExtra(PARAM_ALL, params)
            .putStringExtra(USER_ICON_URL, "${params[USER_ICON_URL]}")
            .putStringExtra(USER_TOKEN, "${params[USER_TOKEN]}")
            .putStringExtra(USER_ID, "${params[USER_ID]}")
            .putObjectExtra(ExtraKeys.trackParamsKey(), TrackParamsData(params1))
            .start()
    }

    private fun isValidUri(uri: Uri): Boolean {
        return !uri.scheme.isNullOrEmpty() && !uri.host.isNullOrEmpty()
                && !uri.path.isNullOrEmpty()
    }

    private fun openPage(
        context: Context, path: String, flags: Int,
        params: Bundle, params1: Map<String, String>?,
        configure: RouteRequest.() -> Unit = {}
    ) {
        // PAGE_INDEX arrives as a query string but is sent as an Int. A missing or non-numeric
        // value such as "abc" becomes -1.
        val index = params.getString(PAGE_INDEX)
        val builder = RouteRequest(context, path)
            .putBundleExtra(PARAM_ALL, params)
            .putIntExtra(PAGE_INDEX, index?.toIntOrNull() ?: -1)
            .putObjectExtra(ExtraKeys.trackParamsKey(), TrackParamsData(params1))
            .setIntentFlags(flags)

        // configure runs after the standard extras are set, so a caller can add extras or
        // overwrite them before start.
        configure(builder)
        builder.start()
    }

    @Suppress("RestrictedApi")
    override fun handleUri(context: Context, url: String, params: Map<String, String>?): Boolean {

        // A non-Activity context such as an Application has no task to join, so NEW_TASK is needed
        // to start an activity from it.
        val flags = when (context) {
            !is Activity -> Intent.FLAG_ACTIVITY_NEW_TASK
            else -> 0
        }
        Logger.debug(TAG, "url=$url")
        val uri = Uri.parse(url)
        if (!isValidUri(uri)) return false
        val param = parseQueryParams(uri)
        Logger.debug(TAG, "param=$param")
        when (uri.path) {
            "/review/wall/latest/detail" -> {
                // This route's tracking map gets data_source=2 through buildParams, whereas the
                // group below passes the caller's map unchanged.
                openPage(context, uri.path!!, flags, param, buildParams(params))
            }
            "/exp/badge", "/exp/draft", "/exp/prize", "/exp/inbox", "/exp/medal",
            "/exp/achievements", "/exp/achievement_pop", "/exp/user_collect", "/exp/badge_pop",
            "/exp/community_list", "/exp/game_detail/rank_list", "/exp/inbox/information_detail",
            "/exp/user_image", "/exp/search",
            "/exp/user_intro", "/exp/tid_comment/reply", "/exp/inbox/like_list", "/main/home",
            "/exp/inbox/collection_list", "/exp/report", "/card/basic" -> {
                openPage(context, uri.path!!, flags, param, params)
            }
            "/exp/game_detail", "/exp/game_detail/rank", "/exp/game_detail/community", "/exp/game_detail/reply_review", "/exp/game_detail/publish" -> {
                // isValidUri has already ensured the path is non-empty here. Missing pkg_name,
                // h5_games or h5_url values reach the target as the text "null".
                RouteRequest(context, uri.path ?: "")
                    .putBundleExtra(PARAM_ALL, param)
                    .putStringExtra("pkg_name", "${param["pkg_name"]}")
                    .putStringExtra("h5_games", "${param["h5_games"]}")
                    .putStringExtra("h5_url", "${param["h5_url"]}")
                    .putObjectExtra(ExtraKeys.trackParamsKey(), TrackParamsData(buildParams(params)))
                    .setIntentFlags(flags).start()
            }

            "/exp/game_post" -> {
                RouteRequest(context, "/exp/game_post")
                    .putBundleExtra(PARAM_ALL, param)
                    .putLongExtra(JUMP_START_TIME, System.currentTimeMillis())
                    .putStringExtra("_pkg", "${param["_pkg"]}")
                    .apply {
                        // Optional fields are added only when present in the query, so the target
                        // sees no extra rather than "null". _pkg, by contrast, is always added.
                        param["_title"]?.apply {
                            putStringExtra("_title", toString())
                        }
                        param["_icon_url"]?.apply {
                            putStringExtra("_icon_url", toString())
                        }
                        param["_draft_id"]?.apply {
                            putStringExtra("_draft_id", toString())
                        }
                        param["_tid"]?.apply {
                            putStringExtra("_tid", toString())
                        }
                        param["_thid"]?.apply {
                            putStringExtra("_thid", toString())
                        }
                    }
                    .putObjectExtra(ExtraKeys.trackParamsKey(), TrackParamsData(params))
                    .setIntentFlags(flags)
                    .start()
            }

            "/web/home" -> {
                // An absent url and an empty url both take the error branch. That branch still
                // returns true, so the URL counts as handled and no other handler receives it.
                val url = param.getString(PARAM_URL_NAME, "")
                return if (url.isNullOrEmpty()) {
                    Logger.debug(TAG, "jump error :HybridWebViewActivity url is null")
                    true
                } else {
                    RouteRequest(context, "/web/home")
                        .putStringExtra(PARAM_URL_NAME, param.getString(PARAM_URL_NAME, ""))
                        .putBundleExtra(PARAM_ALL, param)
                        .putLongExtra(JUMP_START_TIME, System.currentTimeMillis())
                        .putObjectExtra(ExtraKeys.trackParamsKey(), TrackParamsData(params))
                        .setIntentFlags(flags)
                        .start()
                    true
                }
            }

            "/exp/user_profile" -> {
                openUserProfile(context, param, params, flags)
            }

            "/thread/dt" -> {
                val p = buildParams(params)
                openThreadDetail(context, param, p, flags)
            }

            "/cocos/game" -> {
                // Both outcomes end by returning true. When Cocos is available, the original URL
                // string is passed on whole; otherwise only a long toast is shown.
                if (CocosFeatureImpl.isCocosAvailable()) {
                    CocosFeatureImpl.startCocosGames(context, url)
                    return true
                } else {
                    val tips = context.resources.getString(ExploreResources.StringRes.games_cocos_turned_off_tips_yijia)
                    context.showToast(tips, Toast.LENGTH_LONG)
                }
                return true
            }

            "/epic/game" -> {
                // As with Cocos, an unready feature still returns true after the toast, so the
                // link is treated as consumed.
                return if (EpicFeatureImpl.isReady()) {
                    EpicFeatureImpl.onCocosGameStart(context)
                    true
                } else {
                    context.showToast(
                        context.resources.getString(ExploreResources.StringRes.games_epic_not_supported_tips),
                        Toast.LENGTH_LONG
                    )
                    true
                }
            }
            else -> return false
        }
        // Every matched route that does not return earlier reaches here, including thread types
        // that start nothing.
        return true
    }

    /**
     * Builds the Bundle that every route reads. The result is not shared between calls, because a
     * new Bundle is made each time.
     */
    fun parseQueryParams(uri: Uri): Bundle {
        var all: HashMap<String, String>? = null
        val params = Bundle()

        all = HashMap<String, String>()
        for (key in uri.queryParameterNames) {
            // A key with no value is stored as "". For a repeated key, only the first value is
            // kept, since getQueryParameter returns the first occurrence.
            params.putString(key, uri.getQueryParameter(key) ?: "")
            all[key] = uri.getQueryParameter(key) ?: ""
        }

        //标识从URL解析，而非Bundle携带的参数
        params.putBoolean(FROM_URL, true)

        // Because FROM_URL is put after the query keys, a query parameter with the same name is
        // replaced by the boolean true.
        return params
    }
}
