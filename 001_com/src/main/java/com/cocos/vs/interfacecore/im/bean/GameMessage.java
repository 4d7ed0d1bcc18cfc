/*
 * Carries a game broadcast message in two wire forms: encode and the byte[] constructor turn seven
 * fields into and out of a UTF-8 JSON object, while writeToParcel, the Parcel constructor and
 * CREATOR move the same seven fields through an Android Parcel. The JSON form is keyed, so fields
 * may be missing or arrive in any order. The Parcel form is positional, so its write and read
 * orders must stay identical. Getters implement IGameMessageInterf and setters are used by both
 * decoders, so instances stay mutable after construction.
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

/**
 * 游戏广播消息
 */
@SuppressLint("ParcelCreator")
public class GameMessage extends MessageContent implements IGameMessageInterf {

    /**
     * 等待
     */
    public final static int WAR_WAIT = 2;
    /**
     * 不合法
     */
    public final static int WAR_INVALID = 1;
    /**
     * 结算
     */
    public final static int WAR_SETTLEMENT = 3;

    /**
     * 发送的时间
     */
    public long date;

    /**
     * 游戏id
     */
    public int gameId;

    /**
     * 游戏名称
     */
    public String gameName;

    /**
     * 游戏图片url
     */
    public String gameImageUrl;

    /**
     * 游戏状态
     *  1不合法 2等待 3结算
     */
    public int gameState;

    /**
     * 游戏剩余时间
     */
    public int remainingTime;

    /**
     * 邀请码
     */
    public int invitationId;

    public GameMessage() {}

    /**
     * Returns a fresh instance with numeric fields at zero and strings null, to be filled in
     * through the setters before encoding or parceling.
     */
    public static GameMessage obtain() {
        return new GameMessage();
    }

    @Override
    public byte[] encode() {
        JSONObject jsonObj = new JSONObject();
        try {
            // Keys here must match those checked in the byte[] constructor. org.json drops a key
            // whose value is null, so a null gameName or gameImageUrl is left out of the output
            // rather than written as a JSON null.
            jsonObj.put("date", getDate());
            jsonObj.put("gameId", getGameId());
            jsonObj.put("gameName", getGameName());
            jsonObj.put("gameImageUrl", getGameImageUrl());
            jsonObj.put("gameState", getGameState());
            jsonObj.put("remainingTime", getRemainingTime());
            jsonObj.put("invitationId", getInvitationId());
        } catch (JSONException e) {
            // A put failure is only logged; the fields already put stay in the object and the
            // partial object is still encoded below.
            Log.e("JSONException", e.getMessage());
        }

        try {
            return jsonObj.toString().getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // Reached only when the UTF-8 charset is rejected; callers then receive null instead of
        // bytes.
        return null;
    }

    @Override
    public long getDate() {
        return date;
    }

    @Override
    public int getGameId() {
        return gameId;
    }

    @Override
    public String getGameImageUrl() {
        return gameImageUrl;
    }

    @Override
    public String getGameName() {
        return gameName;
    }

    @Override
    public int getGameState() {
        return gameState;
    }

    @Override
    public int getInvitationId() {
        return invitationId;
    }

    @Override
    public int getRemainingTime() {
        return remainingTime;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setGameImageUrl(String gameImageUrl) {
        this.gameImageUrl = gameImageUrl;
    }

    public void setGameName(String gameName) {
        this.gameName = gameName;
    }

    public void setGameState(int gameState) {
        this.gameState = gameState;
    }

    public void setInvitationId(int invitationId) {
        this.invitationId = invitationId;
    }

    public void setRemainingTime(int remainingTime) {
        this.remainingTime = remainingTime;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor, so any new field has to be
        // appended in both places.
        ParcelUtils.writeToParcel(dest, getDate());
        ParcelUtils.writeToParcel(dest, getGameId());
        ParcelUtils.writeToParcel(dest, getGameName());
        ParcelUtils.writeToParcel(dest, getGameImageUrl());
        ParcelUtils.writeToParcel(dest, getGameState());
        ParcelUtils.writeToParcel(dest, getRemainingTime());
        ParcelUtils.writeToParcel(dest, getInvitationId());
    }

    /**
     * Decodes bytes produced by encode. A field is set only when its key is present, so absent
     * keys keep their defaults: a payload of {"gameId":5} yields gameId 5, gameState 0 and a null
     * gameName. Invalid JSON is logged at debug level and leaves every field at its default.
     */
    public GameMessage(byte[] bytes) {
        String jsonStr = null;
        try {
            jsonStr = new String(bytes, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        try {
            JSONObject jsonObj = new JSONObject(jsonStr);

            if (jsonObj.has("date"))
                this.setDate(jsonObj.optLong("date"));
            if (jsonObj.has("gameId"))
                this.setGameId(jsonObj.optInt("gameId"));
            if (jsonObj.has("gameName"))
                this.setGameName(jsonObj.optString("gameName"));
            if (jsonObj.has("gameImageUrl"))
                this.setGameImageUrl(jsonObj.optString("gameImageUrl"));
            if (jsonObj.has("gameState"))
                this.setGameState(jsonObj.optInt("gameState"));
            if (jsonObj.has("remainingTime"))
                this.setRemainingTime(jsonObj.optInt("remainingTime"));
            if (jsonObj.has("invitationId"))
                this.setInvitationId(jsonObj.optInt("invitationId"));
        } catch (JSONException e) {
            Log.d("JSONException", e.getMessage());
        }
    }

    /**
     * Reads in exactly the order writeToParcel writes: date as a long, then gameId, the two
     * strings, gameState, remainingTime and invitationId. Reordering either side shifts every
     * later value.
     */
    public GameMessage(Parcel in) {
        this.setDate(ParcelUtils.readLongFromParcel(in));
        this.setGameId(ParcelUtils.readIntFromParcel(in));
        this.setGameName(ParcelUtils.readFromParcel(in));
        this.setGameImageUrl(ParcelUtils.readFromParcel(in));
        this.setGameState(ParcelUtils.readIntFromParcel(in));
        this.setRemainingTime(ParcelUtils.readIntFromParcel(in));
        this.setInvitationId(ParcelUtils.readIntFromParcel(in));
    }

    /**
     * Rebuilds instances through the Parcel constructor when a GameMessage is unparceled; newArray
     * only allocates the typed array.
     */
    public static final Parcelable.Creator<GameMessage> CREATOR = new Parcelable.Creator<GameMessage>() {
        @Override
        public GameMessage createFromParcel(Parcel source) {
            return new GameMessage(source);
        }

        @Override
        public GameMessage[] newArray(int size) {
            return new GameMessage[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0, the plain-content value of the Parcelable contract.
        return 0;
    }
}
