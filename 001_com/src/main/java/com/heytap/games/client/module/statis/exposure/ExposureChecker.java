/*
 * Validates exposure pages and turns raw config entries into ExposureInfo records. checkValid
 * rejects a page that PageStatManager cannot find. Only in debug mode, it also warns by log and
 * toast when page_num is missing or not positive. The build methods set the key that
 * DefaultExposureUploader maps to event codes and fill the extra params sent with each event.
 */
package com.heytap.games.client.module.statis.exposure;

import android.text.TextUtils;

import app.exposure.ExposureConfig;
import app.exposure.ExposureInfo;
import com.heytap.games.client.module.statis.page.PageStatManager;
import com.heytap.games.client.module.statis.page.StatLog;
import com.nearme.common.util.AppUtil;
import com.nearme.common.util.ToastUtil;

import java.util.Map;

public class ExposureChecker {

    public static final int CODE_5020 = 5020;
    public static final int CODE_5035 = 5035;
    public static final int CODE_7014 = 7014;
    public static final int CODE_7016 = 7016;
    private static final int RESERVED_CODE = 166;

    /**
     * True for null, empty, the text null in any case, or a number at or below zero such as 0 or
     * -3. Text that is not an integer, such as abc, counts as present and returns false.
     */
    private static boolean isMissingPageId(String pageId) {
        if (TextUtils.isEmpty(pageId) || "null".equalsIgnoreCase(pageId)) {
            return true;
        }
        long id = 0;
        try {
            id = Integer.parseInt(pageId);
            return !(id > 0);
        } catch (Throwable e) {
            return false;
        }
    }

    /**
     * Only the page lookup decides the result; the debug check reports a bad page_num but never
     * makes the page invalid.
     */
    protected static boolean checkValid(String pageKey, Map<String, String> statParams) {
        boolean isValid = true;
        // 如果没有页面，舍弃
        String statPageKey = pageKey;
        Object info = PageStatManager.getInstance().findPageById(statPageKey, false);
        if (info == null) {
            isValid = false;
            return false;
        }

        //测试模式下，对于无效 pageId 给出提示
        if (ExposureManager.debug) {
            String pageId = statParams.get("page_num");
            if (isMissingPageId(pageId)) {
                String log = "getExposures: failed no pageId, pageId: " + pageId + " ,statPageKey: " + statPageKey;
                StatLog.logError(ExposureManager.tag, log);
                ToastUtil.getInstance(AppUtil.getAppContext()).showQuickToast(log);
            }
        }

        return isValid;
    }

    public static ExposureInfo buildResourceDetail(ExposureConfig.EventInfo eventMap) {
        if (eventMap == null) {
            return null;
        }
        // The normal key maps to event 10_1001 in DefaultExposureUploader; value is both the
        // second constructor argument and resource_num.
        ExposureInfo info = new ExposureInfo("normal", eventMap.value);

        info.extraParams.put("resource_type", eventMap.name);
        info.extraParams.put("resource_num", eventMap.value);

        info.extraParams.put("card_num", eventMap.extra);
        info.extraParams.put("pos", eventMap.source);

        // These go to statParams, not extraParams, so they are not part of the map
        // DefaultExposureUploader records.
        Map<String, String> params = eventMap.params;
        if (params != null) {
            info.statParams.putAll(params);
        }
        return info;
    }

    public static ExposureInfo buildFloatDetail(ExposureConfig.ItemInfo itemInfo) {
        if (itemInfo == null) {
            return null;
        }
        ExposureInfo info = new ExposureInfo("exposure_float", itemInfo.value);

        info.extraParams.put("float_type", itemInfo.name);
        info.extraParams.put("resource_num", itemInfo.value);
        info.extraParams.put("float_num", itemInfo.extra);
        return info;
    }

    public static ExposureInfo buildSplashDetail(ExposureConfig.ItemDetail itemDetail) {
        if (itemDetail == null) {
            return null;
        }
        // Here extra is the second constructor argument, while value is sent as splash_num.
        ExposureInfo info = new ExposureInfo("exposure_splash", itemDetail.extra);

        info.extraParams.put("splash_type", itemDetail.name);
        info.extraParams.put("splash_num", itemDetail.value);
        return info;
    }
}
