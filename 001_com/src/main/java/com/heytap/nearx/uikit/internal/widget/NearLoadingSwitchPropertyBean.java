package com.heytap.nearx.uikit.internal.widget;

import android.graphics.drawable.Drawable;

/**
 * What NearLoadingSwitch hands its theme delegate on each draw: the loading drawable and the
 * scale, rotation and alpha that the loading animators set on the switch.
 */
public class NearLoadingSwitchPropertyBean {

    private Drawable loadingDrawable;
    private float loadingScale = 1.0f;
    private float loadingRotation;
    private float loadingAlpha;

    public Drawable getLoadingDrawable() {
        return loadingDrawable;
    }

    public void setLoadingDrawable(Drawable loadingDrawable) {
        this.loadingDrawable = loadingDrawable;
    }

    public float getLoadingScale() {
        return loadingScale;
    }

    public void setLoadingScale(float loadingScale) {
        this.loadingScale = loadingScale;
    }

    public float getLoadingRotation() {
        return loadingRotation;
    }

    public void setLoadingRotation(float loadingRotation) {
        this.loadingRotation = loadingRotation;
    }

    public float getLoadingAlpha() {
        return loadingAlpha;
    }

    public void setLoadingAlpha(float loadingAlpha) {
        this.loadingAlpha = loadingAlpha;
    }
}
