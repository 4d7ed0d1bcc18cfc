package com.nearme.card.ui.app.item.dimens;

import android.content.res.Resources;

/**
 * Sizes shared by the app item views, in px for this device's density.
 */
public class Dimens {

    /** The extra left margin of an item's button on a narrow screen (8 dp). */
    public static int marginOffset = Math.round(8 * Resources.getSystem().getDisplayMetrics().density);
}
