/*
 * Models one push message that is parsed from a JSON string, optionally overridden by delivery
 * metadata, and passed between Android components as a Parcelable. Either a JSON-only constructor
 * or the metadata constructors fill the fields. Those constructors may also Base64-decode the jump
 * URL. toJson writes a subset of the fields back to JSON. writeToParcel and the Parcel constructor
 * move a different subset, including the button list, in one fixed order. Fields outside that
 * subset, such as the version range, odsId, taskId and cardSourceKey, hold their defaults after a
 * Parcel round trip.
 */
package com.oplus.gams.push.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Base64;

import java.util.ArrayList;
import org.json.JSONException;
import org.json.JSONObject;

public class PushMessage implements Parcelable {

    /**
     * Key names shared by parseJson and toJson, so a field written by one is found under the same
     * name by the other.
     */
    public static final class PushEntityKeys {

        public static final String ID = "id";
        public static final String NAME = "name";
        public static final String CONTENT = "content";
        public static final String TITLE = "title";
        public static final String TICKER = "ticker";
        public static final String SHOW_TYPE = "showType";
        public static final String BTN_TEXT = "btnText";
        public static final String ICON_URL = "iconUrl";
        public static final String END_TIME = "endTime";
        public static final String IMG_URL = "imgUrl";
        public static final String JUMP_URL = "jumpUrl";
        public static final String OPEN = "open";
        public static final String PUSH_TYPE = "pushType";
        public static final String PUSH_STAT = "pushStat";
        public static final String GLOBAL_ID = "globalId";


        public static final String VERSION_CODE_MIN = "versionCodeMin";
        public static final String VERSION_CODE_MAX = "versionCodeMax";

    }

    /**
     * Recreates messages through the protected Parcel constructor; newArray only allocates an
     * empty typed array.
     */
    public static final Creator<PushMessage> CREATOR = new Creator<PushMessage>() {
        @Override
        public PushMessage createFromParcel(Parcel in) {
            return new PushMessage(in);
        }

        @Override
        public PushMessage[] newArray(int size) {
            return new PushMessage[size];
        }
    };

    /**
     * 全局id
     */
    public String globalId;

    /**
     * 消息id
     */
    public int pushId;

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
    public String pushType;
    /**
     * Sent as the stat tag when NotificationService reports a deleted push.
     */
    public String pushStat;

    /**
     * 按钮文案
     */
    public String btnText;

    public String iconUrl;

    /**
     * 结束时间
     */
    public long endTime;

    /**
     * 图片地址
     */
    public String imgUrl;

    public String jumpUrl;

    public String open;


    public int versionCodeMin;

    public int versionCodeMax;

    public String odsId;
    public String taskId;
    public String cardSourceKey;
    /**
     * Starts as an empty list and is not filled by parseJson; only the Parcel constructor replaces
     * it, with the list read from the Parcel.
     */
    public ArrayList<PushButton> buttons = new ArrayList<>();


    public PushMessage(String appinfo) {
        parseJson(appinfo);
    }

    /**
     * The opt getters never throw on a missing key: strings fall back to "" and numbers to 0, so
     * {"id":5} gives pushId 5 and title "". Input that is not JSON at all fails in the JSONObject
     * constructor; the exception is caught and every field keeps its Java default (null strings,
     * zero numbers).
     */
    private void parseJson(String jsonString) {
        try {
            JSONObject appJsonObject = new JSONObject(jsonString);
            globalId = appJsonObject.optString(PushEntityKeys.GLOBAL_ID);
            pushId = appJsonObject.optInt(PushEntityKeys.ID);
            name = appJsonObject.optString(PushEntityKeys.NAME);
            title = appJsonObject.optString(PushEntityKeys.TITLE);
            content = appJsonObject.optString(PushEntityKeys.CONTENT);
            ticker = appJsonObject.optString(PushEntityKeys.TICKER);
            showType = appJsonObject.optInt(PushEntityKeys.SHOW_TYPE);
            btnText = appJsonObject.optString(PushEntityKeys.BTN_TEXT);
            iconUrl = appJsonObject.optString(PushEntityKeys.ICON_URL);
            endTime = appJsonObject.optLong(PushEntityKeys.END_TIME);
            imgUrl = appJsonObject.optString(PushEntityKeys.IMG_URL);
            jumpUrl = appJsonObject.optString(PushEntityKeys.JUMP_URL);
            open = appJsonObject.optString(PushEntityKeys.OPEN);
            pushType = appJsonObject.optString(PushEntityKeys.PUSH_TYPE);
            pushStat = appJsonObject.optString(PushEntityKeys.PUSH_STAT);
            versionCodeMin = appJsonObject.optInt(PushEntityKeys.VERSION_CODE_MIN);
            versionCodeMax = appJsonObject.optInt(PushEntityKeys.VERSION_CODE_MAX);
            // These three keys are read by literal names that have no PushEntityKeys constant.
            odsId = appJsonObject.optString("odsId");
            taskId = appJsonObject.optString("taskId");
            cardSourceKey = appJsonObject.optString("cardSourceKey");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Writes only the fifteen keys below, so the version range, odsId, taskId, cardSourceKey and
     * buttons are absent from the result. With org.json, putting a null value removes the key, so
     * null string fields are left out rather than written as null.
     */
    public String toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(PushEntityKeys.GLOBAL_ID, globalId);
            jsonObject.put(PushEntityKeys.ID, pushId);
            jsonObject.put(PushEntityKeys.NAME, name);
            jsonObject.put(PushEntityKeys.TITLE, title);
            jsonObject.put(PushEntityKeys.CONTENT, content);
            jsonObject.put(PushEntityKeys.TICKER, ticker);
            jsonObject.put(PushEntityKeys.SHOW_TYPE, showType);
            jsonObject.put(PushEntityKeys.BTN_TEXT, btnText);
            jsonObject.put(PushEntityKeys.ICON_URL, iconUrl);
            jsonObject.put(PushEntityKeys.END_TIME, endTime);
            jsonObject.put(PushEntityKeys.IMG_URL, imgUrl);
            jsonObject.put(PushEntityKeys.JUMP_URL, jumpUrl);
            jsonObject.put(PushEntityKeys.OPEN, open);
            jsonObject.put(PushEntityKeys.PUSH_TYPE, pushType);
            jsonObject.put(PushEntityKeys.PUSH_STAT, pushStat);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null destination writes nothing instead of throwing.
        if (dest == null) {
            return;
        }
        // The read order in PushMessage(Parcel) must match this write order exactly, including
        // jumpUrl and open coming before imgUrl. This differs from the order parseJson uses.
        dest.writeString(globalId);
        dest.writeInt(pushId);
        dest.writeString(name);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(ticker);
        dest.writeInt(showType);
        dest.writeString(btnText);
        dest.writeString(iconUrl);
        dest.writeLong(endTime);
        dest.writeString(jumpUrl);
        dest.writeString(open);
        dest.writeString(imgUrl);
        dest.writeString(pushType);
        dest.writeString(pushStat);
        dest.writeTypedList(buttons);
    }


    /**
     * Delegates with a null pushStat, so any pushStat parsed from the JSON is overwritten with
     * null.
     */
    public PushMessage(String appinfo, long endTime, String globalId, String encode, String pushType) {
        this(appinfo, endTime, globalId, encode, pushType, null);
    }

    /**
     * The parsed JSON is read first, and then the arguments replace endTime, globalId (taken from
     * "from"), pushType and pushStat even when they are null or zero.
     */
    public PushMessage(String appinfo, long endTime, String from, String encode, String pushType, String pushStat) {
        parseJson(appinfo);
        this.endTime = endTime;
        this.globalId = from;
        this.pushType = pushType;
        this.pushStat = pushStat;

        // jumpUrl arrives Base64-encoded when an encode flag is given
        if (!TextUtils.isEmpty(encode) && !TextUtils.isEmpty(jumpUrl)) {
            // Both getBytes and new String use the platform default charset; for example "YWJj"
            // becomes "abc". If the text is not valid Base64, the decoder throws, the exception is
            // caught, and jumpUrl keeps its encoded value.
            try {
                jumpUrl = new String(Base64.getDecoder().decode(jumpUrl.getBytes()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * If a read throws partway through, the fields already read keep their values and the rest
     * stay at their defaults. buttons then keeps its initial empty list.
     */
    protected PushMessage(Parcel in) {
        try {
            globalId = in.readString();
            pushId = in.readInt();
            name = in.readString();
            title = in.readString();
            content = in.readString();
            ticker = in.readString();
            showType = in.readInt();
            btnText = in.readString();
            iconUrl = in.readString();
            endTime = in.readLong();
            jumpUrl = in.readString();
            open = in.readString();
            imgUrl = in.readString();
            pushType = in.readString();
            pushStat = in.readString();
            buttons = in.createTypedArrayList(PushButton.CREATOR);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
