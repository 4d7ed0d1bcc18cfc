package com.nearme.common.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Text helpers: the clipboard, UTF-8 url encoding and a per-thread string builder.
 */
public class StringUtils {

    private static final ThreadLocal<StringBuilder> BUILDER = new ThreadLocal<StringBuilder>() {
        @Override
        protected StringBuilder initialValue() {
            return new StringBuilder();
        }
    };

    /** This thread's builder, emptied. */
    public static StringBuilder getThreadSafeStringBuilder() {
        StringBuilder builder = BUILDER.get();
        builder.setLength(0);
        return builder;
    }

    /** The text url-encoded in UTF-8; null gives "". */
    public static String getUTF8String(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static void setClipboardText(String text) {
        Context context = AppUtil.getAppContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        }
    }
}
