/*
 * Parses a flat JSON push payload into public fields in one pass inside the constructor. Numeric
 * categories and the rank key are read under snake_case keys, while the other fields use camelCase
 * keys. The class also declares groups of numeric code, field type and show type constants, which
 * this code does not use itself. Nothing is written back, and there is no serialization.
 */
package com.oplus.gams.push.data;

import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage2 {

    public static final int CODE_8 = 8;
    public static final int CODE_9 = 9;
    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;
    public static final int CODE_15 = 15;
    public static final int CODE_16 = 16;

    public static final int CODE_17 = 17;
    public static final int CODE_18 = 18;

    public static final int FIELD_TYPE_1 = 1;
    public static final int FIELD_TYPE_2 = 2;

    public static final int SHOW_TYPE_1 = 1;
    public static final int SHOW_TYPE_2 = 2;
    public static final int SHOW_TYPE_3 = 3;
    public static final int SHOW_TYPE_4 = 4;
    public static final int SHOW_TYPE_5 = 5;
    public static final int SHOW_TYPE_6 = 6;
    public static final int SHOW_TYPE_7 = 7;

    /**
     * JSON key names read by parseJson; the last four use underscores while the others use
     * camelCase.
     */
    public static final class PushMessageKeys {
        public static final String ID = "id";
        public static final String CONTENT = "content";
        public static final String TITLE = "title";
        public static final String RESOURCE_ID = "resourceId";
        public static final String WEB_URL = "webUrl";
        public static final String NAME = "name";
        public static final String RESOURCE_NAME = "resourceName";
        public static final String ICON_URL = "iconUrl";
        public static final String BTN_TEXT = "btnText";
        public static final String TICKER = "ticker";
        public static final String PUSH_TYPE = "pushType";
        public static final String SHOW_TYPE = "showType";
        public static final String PKG_NAME = "pkgName";

        public static final String FIS_CATE = "fis_cate";
        public static final String SED_CATE = "sed_cate";
        public static final String THD_CATE = "thd_cate";
        public static final String RANK_KEY = "rank_key";

    }

    /**
     * 消息id
     */
    public int messageId;

    /**
     * push name
     */
    public String name;

    /**
     * 标题
     */
    public String title;

    /**
     * 文本
     */
    public String content;

    /**
     * 通知栏文本
     */
    public String ticker;

    /**
     * 展示类型
     */
    public int showType;

    /**
     * 推送类型
     */
    public int pushType;

    /**
     * 按钮文案
     */
    public String btnText;

    /**
     * 跳转的资源id
     */
    public long resourceId;

    /**
     * 资源名称
     */
    public String resourceName;

    public String iconUrl;

    public String webUrl;

    public String pkgName;


    /**
     * These initial values agree with what optInt and optString return for a missing key (0 and
     * ""). They only differ from an untouched field when parsing aborts: then rankKey stays ""
     * while the other strings stay null.
     */
    public int fisCate = 0;
    public int sedCate = 0;
    public int thdCate = 0;
    public String rankKey = "";

    public PushMessage2(String appinfo) {
        parseJson(appinfo);
    }

    /**
     * Only the JSONObject constructor can realistically throw here; the opt getters return
     * defaults instead. Malformed or null input therefore leaves every field at its initial value,
     * with the exception caught by one of the two handlers.
     */
    private void parseJson(String jsonString) {
        try {
            JSONObject appJsonObject = new JSONObject(jsonString);
            messageId = appJsonObject.optInt(PushMessageKeys.ID);
            name = appJsonObject.optString(PushMessageKeys.NAME);
            title = appJsonObject.optString(PushMessageKeys.TITLE);
            content = appJsonObject.optString(PushMessageKeys.CONTENT);
            ticker = appJsonObject.optString(PushMessageKeys.TICKER);
            // showType and pushType are read as ints here, whereas PushMessage keeps pushType as a
            // string.
            showType = appJsonObject.optInt(PushMessageKeys.SHOW_TYPE);
            // For example, {"pushType":2,"showType":3} gives pushType 2 and showType 3; a missing
            // key yields 0.
            pushType = appJsonObject.optInt(PushMessageKeys.PUSH_TYPE);
            btnText = appJsonObject.optString(PushMessageKeys.BTN_TEXT);
            // Read as a long so large resource ids are not truncated.
            resourceId = appJsonObject.optLong(PushMessageKeys.RESOURCE_ID);
            resourceName = appJsonObject.optString(PushMessageKeys.RESOURCE_NAME);
            iconUrl = appJsonObject.optString(PushMessageKeys.ICON_URL);
            webUrl = appJsonObject.optString(PushMessageKeys.WEB_URL);
            pkgName = appJsonObject.optString(PushMessageKeys.PKG_NAME);
            fisCate = appJsonObject.optInt(PushMessageKeys.FIS_CATE);
            sedCate = appJsonObject.optInt(PushMessageKeys.SED_CATE);
            thdCate = appJsonObject.optInt(PushMessageKeys.THD_CATE);
            rankKey = appJsonObject.optString(PushMessageKeys.RANK_KEY);
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
