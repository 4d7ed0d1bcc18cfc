/*
 * Converts Android color ints to hex strings and between RGB and HSV float triples, and derives a
 * display color from a bitmap. dominantColor asks the AndroidX Palette for a swatch, converts it
 * to HSV with rgbToHsv, and pushes saturation and value into fixed bands with random replacements.
 * It then converts back with hsvToRgb and makes the result opaque. The two HSV converters share
 * one convention: RGB channels in [0, 255], hue in degrees, and saturation and value in [0, 1].
 */
package com.oplus.games.core.utils;

import android.graphics.Bitmap;
import android.graphics.Color;

public class ColorUtils {
    /**
     * color to Hex
     * Color:-1
     * HexString:#ffffff
     * HexString:#ffffffff
     *
     * @param alpha alpha string, ex "ff"
     */
    public static String toHexWithPrefix(int color, String alpha) {
        // alpha is inserted verbatim between '#' and the RGB digits, so the caller must pass two
        // hex digits for a valid #AARRGGBB string. For example, color 0xFF336699 with "80" gives
        // "#80336699".
        StringBuffer buffer = new StringBuffer();
        String R, G, B;
        R = Integer.toHexString(Color.red(color));
        G = Integer.toHexString(Color.green(color));
        B = Integer.toHexString(Color.blue(color));
        // Integer.toHexString gives one digit for channels below 16, so a zero is prepended. For
        // example, 0x0A becomes "0a" and the output is always six RGB digits.
        R = R.length() == 1 ? ("0" + R) : R;
        G = G.length() == 1 ? ("0" + G) : G;
        B = B.length() == 1 ? ("0" + B) : B;
        buffer.append("#").append(alpha).append(R).append(G).append(B);
        return buffer.toString();
    }

    /**
     * 获取bitmap中的dominant color
     */
    public static int dominantColor(Bitmap bitmap) {
        int mainDominantColor = 0;
        if (bitmap == null) {
            // A null bitmap returns 0 straight away and skips the HSV adjustment below.
            return mainDominantColor;
        }
        androidx.palette.graphics.Palette palette = androidx.palette.graphics.Palette.from(bitmap).generate();
        // Swatches are tried in a fixed order: vibrant, light vibrant, dark vibrant, the three
        // muted variants, and finally the dominant swatch. The first one that is not null supplies
        // the color.
        if (palette.getVibrantSwatch() != null) {
            mainDominantColor = palette.getVibrantSwatch().getRgb();
        } else if (palette.getLightVibrantSwatch() != null) {
            mainDominantColor = palette.getLightVibrantSwatch().getRgb();
        } else if (palette.getDarkVibrantSwatch() != null) {
            mainDominantColor = palette.getDarkVibrantSwatch().getRgb();
        } else if (palette.getMutedSwatch() != null) {
            mainDominantColor = palette.getMutedSwatch().getRgb();
        } else if (palette.getLightMutedSwatch() != null) {
            mainDominantColor = palette.getLightMutedSwatch().getRgb();
        } else if (palette.getDarkMutedSwatch() != null) {
            mainDominantColor = palette.getDarkMutedSwatch().getRgb();
        } else if (palette.getDominantSwatch() != null) {
            mainDominantColor = palette.getDominantSwatch().getRgb();
        }

        // 在HSV色彩模式下把饱和度和明度限制到随机的范围内
        float[] hsv = rgbToHsv(new float[]{Color.red(mainDominantColor), Color.green(mainDominantColor), Color.blue(mainDominantColor)});
        // Saturation outside [0.45, 0.65] is replaced with StringDecoder.randomInt(45, 65)
        // hundredths, so repeated calls on the same bitmap can return different colors.
        if (hsv[1] < 0.45) {
            hsv[1] = (float) StringDecoder.randomInt(45, 65) * 0.01f;
        }
        if (hsv[1] > 0.65) {
            hsv[1] = (float) StringDecoder.randomInt(45, 65) * 0.01f;
        }
        // Value outside [0.3, 0.6] is likewise replaced with StringDecoder.randomInt(30, 60)
        // hundredths.
        if (hsv[2] < 0.3) {
            hsv[2] = (float) StringDecoder.randomInt(30, 60) * 0.01f;
        }

        if (hsv[2] > 0.6) {
            hsv[2] = (float) StringDecoder.randomInt(30, 60) * 0.01f;
        }
        float[] rgb = hsvToRgb(hsv);
        // The float channels are truncated to int and alpha is forced to 255, so the result is
        // always opaque.
        return Color.argb(255, (int) (rgb[0]), (int) (rgb[1]), (int) (rgb[2]));
    }

    /**
     * hsv 2 rgb
     * h：hue 色相
     * s：saturation 饱和度
     * v：value 明度
     *
     * @param hsv h in [0, 360), s and v in [0, 1]
     * @return r, g and b in [0, 255]
     */
    public static float[] hsvToRgb(float[] hsv) {

        float[] rgb = new float[3];
        final int H = 240;

        for (int i = 0; i < 3; i++) {
            // Each channel i peaks at hue 120*i, and distance is the hue's angular distance from
            // that peak. Channels within 60 degrees are full, 60 to 120 degrees ramp down
            // linearly, and beyond that they are zero. For example, hue 90 gives red 127.5, green
            // 255 and blue 0.
            float distance = Math.abs(((hsv[0] + (H - 120 * i)) % 360 - H));
            if (distance <= 60) {
                rgb[i] = 255;
            } else if (60 < distance && distance < 120) {
                float ratio = (distance - 60) / 60;
                rgb[i] = 255 * (1 - ratio);
            } else {
                rgb[i] = 0;
            }
        }
        for (int i = 0; i < 3; i++) {
            // Low saturation blends each channel toward 255. At s = 0 every channel becomes 255
            // before value scaling.
            rgb[i] = rgb[i] + (255 - rgb[i]) * (1 - hsv[1]);
        }
        for (int i = 0; i < 3; i++) {
            // Value scales all channels last, so v = 0 yields black whatever the hue.
            rgb[i] = rgb[i] * hsv[2];
        }
        return rgb;
    }

    public static String toHexString(int color) {
        StringBuffer buffer = new StringBuffer();
        String R, G, B;
        R = Integer.toHexString(Color.red(color));
        G = Integer.toHexString(Color.green(color));
        B = Integer.toHexString(Color.blue(color));
        R = R.length() == 1 ? ("0" + R) : R;
        G = G.length() == 1 ? ("0" + G) : G;
        B = B.length() == 1 ? ("0" + B) : B;
        // Unlike toHexWithPrefix, no alpha digits are written. For example, 0xFF336699 gives
        // "#336699".
        buffer.append("#").append(R).append(G).append(B);
        return buffer.toString();
    }

    public static boolean isDark(int color) {
        // Returns true when 0.299R + 0.587G + 0.114B is at most 127.5.
        double result = 1.0 - (0.299 * Color.red(color) + 0.587 * Color.green(color) + 0.114 * Color.blue(color)) / 255;
        return result >= 0.5;
    }

    /**
     * @param rgb r, g and b in [0, 255]
     * @return h in [0, 360), s and v in [0, 1]
     */
    public static float[] rgbToHsv(float[] rgb) {
        float[] hsv = new float[3];
        // Sorting a clone leaves the caller's array untouched. Two bubble passes are enough to
        // order three values ascending.
        float[] rgbTemp = rgb.clone();
        for (int i = 0; i < 2; i++) {
            for (int j = 0; j < 2 - i; j++) {
                if (rgbTemp[j] > rgbTemp[j + 1]) {
                    float temp = rgbTemp[j + 1];
                    rgbTemp[j + 1] = rgbTemp[j];
                    rgbTemp[j] = temp;
                }
            }
        }
        //max is rgbTemp[2]; min is rgbTemp[0]
        int iMax = 0;
        int iMin = 0;
        // The loop does not break, so when channels tie, the highest matching index is taken as
        // iMin or iMax.
        for (int k = 0; k < 3; k++) {
            if (rgbTemp[0] == rgb[k]) {
                iMin = k;
            }
            if (rgbTemp[2] == rgb[k]) {
                iMax = k;
            }
        }
        hsv[2] = rgbTemp[2] / 255;
        // Saturation is 1 - min/max, and value is max/255.
        hsv[1] = 1 - rgbTemp[0] / rgbTemp[2];
        // The bracket simplifies to (mid - min) / (max - min). It is added to the max channel's
        // base hue (0, 120 or 240) when the min channel sits just before the max cyclically, and
        // subtracted otherwise. For example, (255, 128, 0) gives 0 + 60 * 128/255, about 30.1.
        hsv[0] = iMax * 120 + (rgbTemp[1] / hsv[1] / rgbTemp[2] + (1 - 1 / hsv[1])) * 60 * ((iMax - iMin + 3) % 3 != 1 ? -1 : 1);
        // Adding 360 before the modulo maps negative hues into range. For example, (255, 0, 128)
        // gives -30.1, which becomes about 329.9.
        hsv[0] = ((hsv[0] + 360) % 360);
        return hsv;
    }
}
