package com.nearme.card.util;

import com.nearme.card.R;

/**
 * The attributes that {@code ExchangeColorTextView} reads: its styleable and the indexes of the
 * text colour and size in it.
 */
public class AttrUtil {

    public static int[] getStyleable() {
        return R.styleable.ExchangeColorTextView;
    }

    public static int getColorAttr() {
        return R.styleable.ExchangeColorTextView_android_textColor;
    }

    public static int getSizeAttr() {
        return R.styleable.ExchangeColorTextView_android_textSize;
    }
}
