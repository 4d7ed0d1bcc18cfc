/*
 * Signals a change to a friend relationship. The object holds no fields, so its encoded bytes are
 * an empty array and it writes nothing to a Parcel.
 */
package com.cocos.vs.interfacecore.im.bean;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于修改用户关系的通知消息
 */
@SuppressLint("ParcelCreator")
public class UpdateFriendsRelationMessage extends MessageContent {

    public UpdateFriendsRelationMessage() {
    }

    @Override
    public byte[] encode() {
        return new byte[0];
    }

    public static UpdateFriendsRelationMessage obtain() {
        return new UpdateFriendsRelationMessage();
    }

    /**
     * Only checks that the bytes parse as UTF-8 JSON, and the parsed object is discarded. A parse
     * failure is logged at debug level, and construction still succeeds.
     */
    public UpdateFriendsRelationMessage(byte[] bytes) {
        String jsonStr = null;
        try {
            jsonStr = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            new JSONObject(jsonStr);
        } catch (JSONException e) {
            Log.d("JSONException", e.getMessage());
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public UpdateFriendsRelationMessage(Parcel in) {
    }

    /**
     * createFromParcel reads nothing from the source, which matches writeToParcel writing nothing.
     */
    public static final Parcelable.Creator<UpdateFriendsRelationMessage> CREATOR = new Parcelable.Creator<UpdateFriendsRelationMessage>() {
        @Override
        public UpdateFriendsRelationMessage createFromParcel(Parcel source) {
            return new UpdateFriendsRelationMessage();
        }

        @Override
        public UpdateFriendsRelationMessage[] newArray(int size) {
            return new UpdateFriendsRelationMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
