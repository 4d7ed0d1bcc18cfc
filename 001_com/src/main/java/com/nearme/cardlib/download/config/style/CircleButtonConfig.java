package com.nearme.cardlib.download.config.style;

import android.content.Context;

import com.nearme.cardlib.download.DownloadButtonManager;

/**
 * The colours of a round download button under a custom theme, five text and five background
 * colours by state slot (download, failed, downloading, installed, installing).
 */
public class CircleButtonConfig extends DownloadButtonManager.StatusConfig {

    private final int[] textColors;
    private final int[] bgColors;

    public CircleButtonConfig(int[] textColors, int[] bgColors) {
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
