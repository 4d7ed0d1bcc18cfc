package com.nearme.core.download.theme.custom;

import android.content.Context;

import com.nearme.cardlib.download.DownloadButtonManager;

/**
 * A download button's colours from a custom theme: one text and one background colour for each
 * of the five state slots of {@link DownloadButtonManager.StatusConfig}.
 */
public class CustomStatusConfig extends DownloadButtonManager.StatusConfig {
    private final int[] textColors;
    private final int[] bgColors;

    public CustomStatusConfig(int[] textColors, int[] bgColors) {
        this.textColors = textColors;
        this.bgColors = bgColors;
    }

    @Override
    public int getTextColor(Context context, int status) {
        return textColors[slotOf(status)];
    }

    @Override
    public int getBgColor(Context context, int status) {
        return bgColors[slotOf(status)];
    }
}
