/*
 * Base type for message payloads, which serialize through encode and travel as Parcelables.
 */
package com.cocos.vs.interfacecore.im.bean;

import android.os.Parcelable;

import java.util.List;

public abstract class MessageContent implements Parcelable {
    public static final String TAG = "MessageContent";

    public MessageContent() {}
    public MessageContent(byte[] data) {}
    public abstract byte[] encode();

    /**
     * Default returns null, meaning no searchable words.
     */
    public List<String> getSearchableWord() {
        return null;
    }
}
