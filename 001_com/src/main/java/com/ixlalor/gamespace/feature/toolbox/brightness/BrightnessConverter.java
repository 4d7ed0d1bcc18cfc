/*
 * Converts between slider levels and backlight values on one of three level scales, chosen once at
 * class load from device feature flags. The smooth flag gives a linear 0–65535 scale. Otherwise
 * the scale is 0–2047 or 0–1023, and levels follow a piecewise square/exponential curve.
 * levelToValue and valueToLevel run that curve in opposite directions, and both branch on
 * MAX_VALUE, so every caller shares the scale the flags fixed.
 */
package com.ixlalor.gamespace.feature.toolbox.brightness;

import android.util.MathUtils;

import compat.FeatureSupport;

public class BrightnessConverter {
    public static final int MIN_LEVEL = 0;
    /**
     * The smooth flag wins over the 2047 flag, and 1023 is used when neither is set.
     */
    public static final int MAX_VALUE = isSmoothSupported() ? 65535 : isMax2047Supported() ? 2047 : 1023;

    /**
     * With these constants the exponential branch gives about 1.0 at the 0.5 threshold, matching
     * the square branch there. At input 1.0 it gives about 12.0, which is why curve results are
     * divided by 12.
     */
    private static final float CURVE_A = 0.17883277f;
    private static final float CURVE_B = 0.5599107f;
    private static final float CURVE_C = 0.28466892f;
    private static final float CURVE_THRESHOLD = 0.5f;

    public static final float levelToValue(int level, float unlimitedValue, float maxValue) {
        float normalizedValue = 0.0f;
        // Linear scale: level 0 gives unlimitedValue and level 65535 gives maxValue.
        if (MAX_VALUE == 65535) {
            return MathUtils.lerp(unlimitedValue, maxValue, MathUtils.norm(0, MAX_VALUE, level));
        } else if (MAX_VALUE == 2047) {
            // Levels up to 1024 are divided by 1177, so level 1024 becomes about 0.870. Higher
            // levels are first mapped from (1024, 2047] onto (1781, 2047] and then normalised, so
            // level 2047 becomes 1.0.
            if (level <= 1024) {
                normalizedValue = MathUtils.norm(0.0f, 1177.0f, level);
            } else {
                normalizedValue = MathUtils.norm(0.0f, MAX_VALUE, ((MAX_VALUE - 1781.0f) * (level - 1024) / (MAX_VALUE - 1024)) + 1781.0f);
            }
            // Level 0 gives 0 and so unlimitedValue. Level 2047 gives about 12/12 = 1.0 and so
            // maxValue.
            return MathUtils.lerp(unlimitedValue, maxValue, (normalizedValue <= CURVE_THRESHOLD ? MathUtils.sq(normalizedValue / CURVE_THRESHOLD) : MathUtils.exp((normalizedValue - CURVE_B) / CURVE_A) + CURVE_C) / 12.0f);
        } else {
            // Level 512 normalises to 512/590 ≈ 0.868, which the curve turns into about 5.88/12 ≈
            // 0.49 of the range.
            if (level <= 512) {
                normalizedValue = MathUtils.norm(0.0f, 590.0f, level);
            } else {
                normalizedValue = MathUtils.norm(0.0f, MAX_VALUE, ((MAX_VALUE - 890) * (level - 512) / (MAX_VALUE - 512)) + 890);
            }

            return MathUtils.lerp(unlimitedValue, maxValue, (normalizedValue <= CURVE_THRESHOLD ? MathUtils.sq(normalizedValue / CURVE_THRESHOLD) : MathUtils.exp((normalizedValue - CURVE_B) / CURVE_A) + CURVE_C) / 12.0f);
        }
    }

    public static final int valueToLevel(float value, float minValue, float maxValue) {
        float prop = 0.0f;
        if (MAX_VALUE == 65535) {
            return Math.round(MathUtils.lerp(0.0f, MAX_VALUE, MathUtils.norm(minValue, maxValue, value)));
        } else if (MAX_VALUE == 2047) {
            // Undoes the curve: the square-root branch inverts the square part up to 1.0, and the
            // natural log inverts the exponential part above it, giving a 0–1 position.
            prop = MathUtils.norm(minValue, maxValue, value) * 12.0f;
            if (prop <= 1.0f) {
                prop = 0.5f * MathUtils.sqrt(prop);
            } else {
                prop = CURVE_B + (CURVE_A * MathUtils.log(prop - CURVE_C));
            }

            int rawScaledValue = Math.round(MathUtils.lerp(0.0f, MAX_VALUE, prop));
            int scaledValue = 0;
            // Positions up to 1781/2047 map back onto levels 0–1024, and higher ones map [1781,
            // 2047] onto [1024, 2047]. For value == maxValue the position is about 1.0, the raw
            // value 2047 and the level 2047.
            if (prop <= 1781.0f / (float)MAX_VALUE) {
                scaledValue = Math.round(rawScaledValue * 1024.0f / 1781.0f);
            } else {
                scaledValue = Math.round(((rawScaledValue - 1781) * (MAX_VALUE - 1024.0f) / (MAX_VALUE - 1781)) + 1024.0f);
            }
            return scaledValue;
        } else {
            prop = MathUtils.norm(minValue, maxValue, value) * 12.0f;
            if (prop <= 1.0f) {
                prop = 0.5f * MathUtils.sqrt(prop);
            } else {
                prop = CURVE_B + (CURVE_A * MathUtils.log(prop - CURVE_C));
            }

            final int rawScaledValue = Math.round(MathUtils.lerp(0.0f, MAX_VALUE, prop));
            final int scaledValue;
            // Example: a value of 125 in a 0–255 range gives position ≈ 0.868 and raw 888; 888 *
            // 512 / 890 in integer arithmetic is 510.
            if (prop <= 890.0f / (float)MAX_VALUE) {
               scaledValue = Math.round(rawScaledValue * 512 / 890);
            } else {
                scaledValue = Math.round((rawScaledValue - 890) * (MAX_VALUE - 512) / (MAX_VALUE - 890) + 512);
            }
            return scaledValue;
        }
    }

    /**
     * MAX_VALUE's initialiser calls these checks once, but they can still be called at any time.
     */
    public static boolean isSmoothSupported() {
        return FeatureSupport.isFeatureSupported("OP_FEATURE_PIXELWORKS_BRIGHTNESS_SMOOTH");
    }

    public static boolean isMax2047Supported() {
        return FeatureSupport.isFeatureSupported("OP_FEATURE_MAX_BACKLIGHT_2047");
    }
}
