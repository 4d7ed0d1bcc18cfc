package com.cocos.vs.interfacecore.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cocos.vs.interfacecore.im.utils.ParcelUtils;

import java.nio.charset.StandardCharsets;

/**
 * A plain text message.
 */
public class TextMessage extends MessageContent {
    public String content;

    public TextMessage() {
    }

    public TextMessage(byte[] data) {
        this.content = new String(data, StandardCharsets.UTF_8);
    }

    public TextMessage(Parcel in) {
        this.content = ParcelUtils.readFromParcel(in);
    }

    @Override
    public byte[] encode() {
        return content == null ? new byte[0] : content.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        ParcelUtils.writeToParcel(dest, content);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<TextMessage> CREATOR = new Parcelable.Creator<TextMessage>() {
        @Override
        public TextMessage createFromParcel(Parcel source) {
            return new TextMessage(source);
        }

        @Override
        public TextMessage[] newArray(int size) {
            return new TextMessage[size];
        }
    };
}
