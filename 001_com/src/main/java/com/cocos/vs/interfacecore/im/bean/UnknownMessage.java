/*
 * Placeholder content for unrecognised message types, holding no data in either its byte or its
 * Parcel form.
 */
package com.cocos.vs.interfacecore.im.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.cocos.vs.interfacecore.im.utils.ParcelUtils;

/**
 * 未知消息
 */
public class UnknownMessage extends MessageContent {

    public UnknownMessage() {
    }

    public UnknownMessage(Parcel in) {
        // Reads and discards the single int that writeToParcel writes, keeping the parcel's read
        // position in step.
        ParcelUtils.readIntFromParcel(in);
    }

    @Override
    public byte[] encode() {
        return new byte[0];
    }

    /**
     * The payload bytes are ignored, and encode returns an empty array.
     */
    public UnknownMessage(byte[] data) {
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes one int, 0, which the Parcel constructor consumes.
        ParcelUtils.writeToParcel(dest, 0);
    }


    public static final Parcelable.Creator<UnknownMessage> CREATOR = new Parcelable.Creator<UnknownMessage>() {
        @Override
        public UnknownMessage createFromParcel(Parcel source) {
            return new UnknownMessage(source);
        }

        @Override
        public UnknownMessage[] newArray(int size) {
            return new UnknownMessage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
