/*
 * Holds one quality value for each network class (2G, 3G, 4G, Wi-Fi) and can build itself from a
 * dash-separated string.
 */
package com.nearme.imageloader.util;

import annotation.Nullable;

import android.text.TextUtils;

/**
 * cdn图片质量配置，按网络类型区分
 * <p>
 * 解析格式：2g-3g-4g-wifi，例如 "35-50-90-90"
 */
class ImageSizeConfig {
    static final int DEFAULT_SIZE = 80;
    private static final String SEPARATOR = "-";
    int size2g;
    int size3g;
    int size4g;
    int sizeWifi;

    ImageSizeConfig(int size2g, int size3g, int size4g, int sizeWifi) {
        this.size2g = size2g;
        this.size3g = size3g;
        this.size4g = size4g;
        this.sizeWifi = sizeWifi;
    }

    @Nullable
    static ImageSizeConfig parse(String qualityString) {
        if (!TextUtils.isEmpty(qualityString)) {
            try {
                String[] qualities = qualityString.split(SEPARATOR);
                if (qualities.length == 4) {
                    ImageSizeConfig config = new ImageSizeConfig();
                    config.size2g = Integer.valueOf(qualities[0]);
                    config.size3g = Integer.valueOf(qualities[1]);
                    config.size4g = Integer.valueOf(qualities[2]);
                    config.sizeWifi = Integer.valueOf(qualities[3]);
                    return config;
                }
            } catch (Exception e) {
            }
        }
        return null;
    }

    private ImageSizeConfig() {

    }
}
