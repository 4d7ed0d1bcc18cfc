/*
 * Message content holding four fields: an int type, a string state, an int invitation id that
 * starts at -1, and a string message id. They travel either as UTF-8 JSON bytes, through encode
 * and the byte[] constructor, or through an Android Parcel, through writeToParcel, the Parcel
 * constructor and CREATOR. Each pair must keep the same JSON keys or the same field order, or a
 * message will not round-trip.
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
public class GameInvalidMessage extends MessageContent {
    public int invalidType;
    public String invalidState;
    // Starts at -1, which survives decoding when the JSON has no invitationId. invalidType has no
    // such start value and stays 0.
    public int invitationId = -1;
    public String msgId;
    public static final Parcelable.Creator<GameInvalidMessage> CREATOR = new Parcelable.Creator<GameInvalidMessage>() {
        public GameInvalidMessage createFromParcel(Parcel source) {
            return new GameInvalidMessage(source);
        }

        public GameInvalidMessage[] newArray(int size) {
            return new GameInvalidMessage[size];
        }
    };

    // Returns an empty instance whose fields are filled in afterwards through the setters.
    public static GameInvalidMessage obtain() {
        GameInvalidMessage content = new GameInvalidMessage();
        return content;
    }

    public GameInvalidMessage() {
    }

    public int getInvalidType() {
        return this.invalidType;
    }

    public void setInvalidType(int invalidType) {
        this.invalidType = invalidType;
    }

    public String getInvalidState() {
        return this.invalidState;
    }

    public void setInvalidState(String invalidState) {
        this.invalidState = invalidState;
    }

    public int getInvitationId() {
        return this.invitationId;
    }

    public void setInvitationId(int invitationId) {
        this.invitationId = invitationId;
    }

    public String getMsgId() {
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        this.msgId = msgId;
    }

    // Writes int, string, int, string in this order. The Parcel constructor reads the same
    // sequence back, so reordering either side shifts every later field.
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, this.getInvalidType());
        ParcelUtils.writeToParcel(dest, this.getInvalidState());
        ParcelUtils.writeToParcel(dest, this.getInvitationId());
        ParcelUtils.writeToParcel(dest, this.getMsgId());
    }

    // Applies each key only if it is present, so absent keys keep their start values. For example,
    // bytes {"invalidType":2} give invalidType 2, invalidState null, invitationId -1 and msgId
    // null. The whole text is parsed when the JSONObject is built, so a parse error is logged and
    // leaves every field at its start value.
    public GameInvalidMessage(byte[] data) {
        String jsonStr = null;

        try {
            jsonStr = new String(data, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        try {
            JSONObject jsonObj = new JSONObject(jsonStr);
            if (jsonObj.has("invalidType")) {
                // optInt turns a numeric string such as "3" into 3 and gives 0 for a value that is
                // not numeric.
                this.setInvalidType(jsonObj.optInt("invalidType"));
            }

            if (jsonObj.has("invalidState")) {
                this.setInvalidState(jsonObj.optString("invalidState"));
            }

            if (jsonObj.has("invitationId")) {
                this.setInvitationId(jsonObj.optInt("invitationId"));
            }

            if (jsonObj.has("msgId")) {
                this.setMsgId(jsonObj.optString("msgId"));
            }
        } catch (JSONException e) {
            Log.d("JSONException", e.getMessage());
        }

    }

    // Must read the same int, string, int, string sequence that writeToParcel writes.
    public GameInvalidMessage(Parcel in) {
        this.setInvalidType(ParcelUtils.readIntFromParcel(in));
        this.setInvalidState(ParcelUtils.readFromParcel(in));
        this.setInvitationId(ParcelUtils.readIntFromParcel(in));
        this.setMsgId(ParcelUtils.readFromParcel(in));
    }

    public int describeContents() {
        return 0;
    }

    // put drops null strings. So a fresh instance from obtain encodes to just invalidType 0 and
    // invitationId -1, and decoding those bytes restores the same values.
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();

        try {
            jsonObj.put("invalidType", this.getInvalidType());
            jsonObj.put("invalidState", this.getInvalidState());
            jsonObj.put("invitationId", this.getInvitationId());
            jsonObj.put("msgId", this.getMsgId());
        } catch (JSONException e) {
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            // This is reached only if the UTF-8 charset is reported unsupported, and then callers
            // get no bytes.
            return null;
        }
    }
}
