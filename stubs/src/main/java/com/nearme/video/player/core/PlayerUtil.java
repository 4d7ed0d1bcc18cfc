/*
 * Stand-in for the video player core SDK's helpers (com.nearme.video.player.core.PlayerUtil),
 * which no registry serves: the status bar's height and a time as the controls show it.
 */
package com.nearme.video.player.core;

import android.content.Context;

import java.util.Formatter;

public final class PlayerUtil {

    private PlayerUtil() {
    }

    /** The status bar's height in px from the platform's dimension, 0 when it has none. */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** A time in ms as m:ss, or h:mm:ss from an hour on, written through the given builder. */
    public static String getStringForTime(StringBuilder builder, Formatter formatter, long timeMs) {
        long totalSeconds = Math.max(timeMs, 0) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = totalSeconds / 3600;
        builder.setLength(0);
        return hours > 0 ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                : formatter.format("%02d:%02d", minutes, seconds).toString();
    }
}
