/*
 * Answers utility JS calls with plain strings, mostly "1"/"0" flags. It also records statistics
 * events and opens the image gallery. reportStatistic copies the presenter's report parameters
 * first, so every event carries the page's url and page_num.
 */
package com.oplus.games.explore.webview.nativeapi;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.cdo.component.common.ComponentRequest;
import com.nearme.common.util.AppUtil;
import com.oplus.games.core.utils.AppInfoUtils;
import com.oplus.games.core.utils.BuildChannel;
import com.oplus.games.explore.ApplicationInitMain;
import com.oplus.games.explore.impl.CocosFeatureImpl;
import com.oplus.games.explore.impl.EpicFeatureImpl;
import com.oplus.games.explore.impl.ExploreStatistics;
import com.oplus.games.explore.remote.net.ExploreUrls;
import com.oplus.games.explore.webview.HybridWebViewContract.HybridWebPresenter;
import com.oplus.games.gallery.GalleryBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ToolApi extends NativeApiBase {

    public ToolApi(HybridWebPresenter presenter) {
        super(presenter);
    }

    /**
     * With version code 100 this gives {"versioncode":100,"platform":"games"}, and null if
     * building the JSON throws.
     */
    public static String getVersionAndPlatform(Context context) {
        String versionAndPlatform = null;
        try {
            JSONObject json = new JSONObject();
            json.put("versioncode", AppUtil.getAppVersionCode(context));
            String platform = "games";
            if (!TextUtils.isEmpty(platform)) {
                json.put("platform", platform);
                versionAndPlatform = json.toString();
            }
        } catch (Exception ignored) {
        }
        return versionAndPlatform;
    }

    /**
     * 应用是否存在
     * @param params 包含需要判断的包名
     * @return 0标示不存在 1表示存在
     */
    public String isAppInstalled(JSONObject params) {
        // Returns "0" for null params or an empty "pkg", otherwise "1" or "0" from the installed
        // check.
        if (null == params) {
            return "0";
        }
        String pkg = params.optString("pkg");
        if (pkg.length() <= 0) {
            return "0";
        }

        return AppInfoUtils.isAppExist(ApplicationInitMain.INSTANCE.getApplication(), pkg) ? "1" : "0";
    }

    public String getHost(){
        return ExploreUrls.baseUrl;
    }

    public String getVersionInfo(){
        return getVersionAndPlatform(AppUtil.getAppContext());
    }

    public String getNetApiEnv(){
        return String.valueOf(BuildChannel.INSTANCE.getChannel());
    }

    public String isCocosAvailable(){
        return CocosFeatureImpl.INSTANCE.isCocosAvailable() ? "1" : "0";
    }

    public String isEpicAvailable(){
        return EpicFeatureImpl.INSTANCE.isReady() ? "1" : "0";
    }

    /**
     * Both "id" (event id) and "name" (event code) must be non-empty, or nothing is recorded.
     * Inner JSON entries with empty keys or values are dropped, and the rest override base keys of
     * the same name. For example, base page_num "502" with inner {"page_num":"7","x":""} records
     * page_num "7" and no x.
     */
    public void reportStatistic(JSONObject json){
        HashMap<String, String> map = new HashMap<>();
        map.putAll(presenter.getReportParams());

        String eventId = JsonParams.getIdString(json);
        String eventCode = JsonParams.getNameString(json);
        if (TextUtils.isEmpty(eventId) || TextUtils.isEmpty(eventCode)) {
            return;
        }
        JSONObject jsonObject = JsonParams.getInnerJson(json);
        if (null != jsonObject) {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next().toString();
                if (TextUtils.isEmpty(key) || TextUtils.isEmpty(jsonObject.optString(key))) {
                    continue;
                } else {
                    map.put(key, jsonObject.optString(key));
                }
            }
        }
        ExploreStatistics.INSTANCE.record(eventId, eventCode, map);
    }

    /**
     * 通过WebView通信打开相册
     */
    public void showGallery(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        try {
            JSONArray imgs = jsonObject.optJSONArray("imgs");
            int index = jsonObject.getInt("index");
            if (null != imgs) {
                List<String> urls = new ArrayList<>();
                for (int i = 0; i < imgs.length(); i++) {
                    String img = imgs.optString(i);
                    urls.add(img.replace("https://localres", "file://"));
                }
                GalleryBean galleryBean = GalleryBean.CREATOR.fromUrls(urls);
                galleryBean.setIndex(index);
                // Opens the "/exp/gallery" component with the bean under KEY_GALLERY_BEAN,
                // starting from the application context.
                new ComponentRequest(ApplicationInitMain.INSTANCE.getApplication(), "/exp/gallery")
                        .putExtra("KEY_GALLERY_BEAN", galleryBean).setRequestCode(0).navigate();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
