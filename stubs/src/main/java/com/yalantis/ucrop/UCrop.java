/*
 * Stand-in for the image cropping library uCrop (com.yalantis.ucrop, here a changed copy with
 * minified names), which no registry serves. Only the members that the app calls: reading the
 * cropped image's Uri and the extra data that a crop screen hands on in its result intent, and the
 * keys under which a crop request asks its screen (UCropActivity) for an aspect ratio and a size.
 */
package com.yalantis.ucrop;

import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;

public class UCrop {
    /** The key under which the app hands the cropped image's Uri on (BackgroundPreviewActivity). */
    public static final String EXTRA_OUTPUT_URI = "androidx.viewbinding.OutputUri";
    public static final String EXTRA_DATA = "com.yalantis.ucrop.ExtraData";
    public static final String EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX";
    public static final String EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY";
    public static final String EXTRA_MAX_SIZE_X = "com.yalantis.ucrop.MaxSizeX";
    public static final String EXTRA_MAX_SIZE_Y = "com.yalantis.ucrop.MaxSizeY";

    public static Uri getOutput(Intent intent) {
        return intent.getParcelableExtra(EXTRA_OUTPUT_URI);
    }

    /** The extra data that came with the crop request, or null. */
    public static Parcelable k(Intent intent) {
        return intent.getParcelableExtra(EXTRA_DATA);
    }
}
