/*
 * Message content carrying a single string, dynamic, that moves two ways. It goes as UTF-8 JSON
 * bytes such as {"dynamic":"hi"} through encode and the byte[] constructor. It also goes through
 * an Android Parcel via writeToParcel, the Parcel constructor and CREATOR. Each pair must agree on
 * the key name or the field order for a message to round-trip.
 */
package com.cocos.vs.interfacecore.im.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import com.cocos.vs.interfacecore.im.utils.ParcelUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint({"ParcelCreator"})
public class DynamicMessage extends MessageContent {
    public String dynamic;
    public static final Parcelable.Creator<DynamicMessage> CREATOR = new Parcelable.Creator<DynamicMessage>() {
        public DynamicMessage createFromParcel(Parcel source) {
            return new DynamicMessage(source);
        }

        public DynamicMessage[] newArray(int size) {
            return new DynamicMessage[size];
        }
    };

    public static DynamicMessage obtain(String dynamic) {
        DynamicMessage content = new DynamicMessage();
        content.setDynamic(dynamic);
        return content;
    }

    public DynamicMessage() {
    }

    public String getDynamic() {
        return this.dynamic;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.getDynamic());
    }

    // Sets dynamic only when the key is present, so bytes without it leave the field null.
    // Malformed JSON is logged rather than thrown and also leaves it null.
    public DynamicMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("dynamic")) {
                this.setDynamic(jsonObj.optString("dynamic"));
            }
        } catch (JSONException e) {
            Log.d("JSONException", e.getMessage());
        }

    }

    // Reads back the one string that writeToParcel writes, so both sides must stay in step.
    public DynamicMessage(Parcel in) {
        this.setDynamic(ParcelUtils.readFromParcel(in));
    }

    public int describeContents() {
        return 0;
    }

    // JSONObject.put with a null value removes the key, so a message whose dynamic is null encodes
    // as {}. Decoding that gives null again.
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("dynamic", this.getDynamic());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // Callers get null here only if the UTF-8 charset is reported unsupported.
            return null;
        }
    }
}
