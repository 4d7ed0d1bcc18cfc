/*
 * Maps between slider levels and brightness values within a caller-supplied range, checking a
 * device feature flag on each call to choose the mapping. With the flag set, levels run 0–25500,
 * the mapping is linear, and values are scaled by 100. Without it, levels run 0–1023 and follow
 * the same square/exponential curve as BrightnessConverter's 1023 case, using integer inputs and
 * outputs.
 */
package com.ixlalor.gamespace.feature.toolbox.brightness;

import android.util.MathUtils;

import compat.FeatureSupport;

public class BrightnessScale {
    public static final int MAX_LEVEL = 100;
    /**
     * Fixed at class load, while the conversion methods query the flag on every call.
     */
    public static final int MAX_VALUE = isSmoothSupported() ? 255 * 100 : 1023;
    public static final int MIN_LEVEL = 0;

    private static final float CURVE_A = 0.17883277f;
    private static final float CURVE_B = 0.5599107f;
    private static final float CURVE_C = 0.28466892f;
    private static final float CURVE_THRESHOLD = 0.5f;

    public static final int levelToValue(int level, int unlimitedValue, int maxValue) {
        float normalized;
        // Linear case with both level and result clamped: level 12750 in a 0–255 range gives
        // 127.5, truncated to 127 and returned as 12700.
        if (isSmoothSupported()) {
            int max = MAX_VALUE;
            if (level > max) {
                level = max;
            } else if (level < 0) {
                level = 0;
            }
            int scaledValue = (int) MathUtils.lerp(unlimitedValue, maxValue, ((float) level) / ((float) max));
            if (scaledValue > maxValue) {
                scaledValue = maxValue;
            } else if (scaledValue < unlimitedValue) {
                scaledValue = unlimitedValue;
            }
            return scaledValue * 100;
        }
        // Level 0 normalises to 0 and returns unlimitedValue. Level 1023 maps through the upper
        // segment to 1.0, whose curve value of about 12 gives roughly maxValue.
        if (level <= 512) {
            normalized = MathUtils.norm(0.0f, 590.0f, (float) level);
        } else {
            int max = MAX_VALUE;
            int mapped = (((max - 890) * (level - 512)) / (max - 512)) + 890;
            normalized = MathUtils.norm(0.0f, (float) max, (float) mapped);
        }
        if (normalized <= CURVE_THRESHOLD) {
            normalized = MathUtils.sq(normalized / CURVE_THRESHOLD);
        } else {
            normalized = MathUtils.exp((normalized - CURVE_B) / CURVE_A) + CURVE_C;
        }
        return Math.round(MathUtils.lerp((float) unlimitedValue, (float) maxValue, normalized / 12.0f));
    }

    public static final int valueToLevel(int value, int minValue, int maxValue) {
        float val;
        int scaledValue;
        int lerp;
        if (isSmoothSupported()) {
            // The value is divided by 100 and clamped into [minValue, maxValue] before scaling, so
            // 12700 in a 0–255 range returns 127/255 of 25500 = 12700.
            val = ((float) value) / 100.0f;
            if (val > ((float) maxValue)) {
                val = (float) maxValue;
            } else if (val < ((float) minValue)) {
                val = (float) minValue;
            }
            lerp = (int) MathUtils.lerp(0.0f, (float) MAX_VALUE, (val - ((float) minValue)) / ((float) (maxValue - minValue)));
            if (lerp > MAX_VALUE) {
                scaledValue = MAX_VALUE;
            } else if (lerp < 0) {
                scaledValue = 0;
            } else {
                scaledValue = lerp;
            }
            return scaledValue;
        }
        // Curve inverse: the split is at 890/1023, and both segments use integer division before
        // rounding.
        val = MathUtils.norm((float) minValue, (float) maxValue, (float) value) * 12.0f;
        if (val <= 1.0f) {
            val = 0.5f * MathUtils.sqrt(val);
        } else {
            val = CURVE_B + (CURVE_A * MathUtils.log(val - CURVE_C));
        }
        lerp = Math.round(MathUtils.lerp(0, MAX_VALUE, val));
        if (val <= ((float) 890) / ((float) MAX_VALUE)) {
            scaledValue = Math.round(lerp * 512 / 890);
        } else {
            scaledValue = Math.round((lerp - 890) * (MAX_VALUE - 512) / (MAX_VALUE - 890) + 512);
        }
        return scaledValue;
    }

    public static boolean isSmoothSupported() {
        return FeatureSupport.isFeatureSupported("OP_FEATURE_PIXELWORKS_BRIGHTNESS_SMOOTH");
    }
}
