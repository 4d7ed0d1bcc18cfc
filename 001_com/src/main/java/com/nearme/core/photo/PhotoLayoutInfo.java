package com.nearme.core.photo;

import android.graphics.RectF;
import android.widget.ImageView;

/**
 * Where a thumbnail's image lies: the drawn image area on screen, the same size at the view's
 * origin, the image area and the view area inside the view, its scale type and rotate rate.
 */
public class PhotoLayoutInfo {
    public final RectF imgRect;
    public final RectF imgLocRect;
    public final RectF innerImgRect;
    public final RectF widgetRect;
    public final ImageView.ScaleType scaleType;
    public final float rotateJudgeRate;

    public PhotoLayoutInfo(RectF imgRect, RectF imgLocRect, RectF innerImgRect, RectF widgetRect,
                           ImageView.ScaleType scaleType, float rotateJudgeRate) {
        this.imgRect = imgRect;
        this.imgLocRect = imgLocRect;
        this.innerImgRect = innerImgRect;
        this.widgetRect = widgetRect;
        this.scaleType = scaleType;
        this.rotateJudgeRate = rotateJudgeRate;
    }
}
