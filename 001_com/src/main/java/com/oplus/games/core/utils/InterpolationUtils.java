package com.oplus.games.core.utils;

/**
 * Maps a value between two inputs linearly onto two outputs, held at the ends.
 */
public class InterpolationUtils {

    public static float interpolate(float inStart, float inEnd, float value, float outStart, float outEnd) {
        if (inStart == inEnd) {
            return outEnd;
        }
        float fraction = Math.max(0f, Math.min(1f, (value - inStart) / (inEnd - inStart)));
        return outStart + (outEnd - outStart) * fraction;
    }

    public static int interpolateInt(float inStart, float inEnd, float value, int outStart, int outEnd) {
        return Math.round(interpolate(inStart, inEnd, value, outStart, outEnd));
    }
}
