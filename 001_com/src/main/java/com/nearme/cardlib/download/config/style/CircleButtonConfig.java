package com.nearme.cardlib.download.config.style;

import com.nearme.core.download.theme.custom.CustomStatusConfig;

/**
 * The colours of a round download button under a custom theme, five text and five background
 * colours by state slot (download, failed, downloading, installed, installing).
 */
public class CircleButtonConfig extends CustomStatusConfig {

    public CircleButtonConfig(int[] textColors, int[] bgColors) {
        super(textColors, bgColors);
    }
}
