/*
 * Image view for banners that opts out of forced dark rendering in night mode and can carry an
 * image gradient listener. setGetImageGradientListener creates the listener through
 * GradientHelper, keeps it in a field and also stores it as a view tag.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.nearme.cards.widget.drawable.GradientHelper;
import com.nearme.core.R;
import com.nearme.imageloader.listener.ImageGradientListener;
import com.nearme.widget.util.NightModeUtil;

public class BaseBannerImageView extends AppCompatImageView {

    protected ImageGradientListener imageListener;

    public BaseBannerImageView(Context context) {
        this(context, null);
    }

    public BaseBannerImageView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseBannerImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Night mode is checked only at construction, so a later switch to night mode does not
        // affect an existing view.
        if (NightModeUtil.isNightMode()) {
            NightModeUtil.disableForceDark(new View[]{this});
        }
    }

    public void setGetImageGradientListener(
            ViewGroup parentView,
            int viewType,
            GradientHelper.ColorGradientListener colorGradientListener) {
        imageListener = GradientHelper.createListener(parentView, this, viewType, colorGradientListener);
        if (imageListener != null) {
            setTag(R.id.tag_icon_gradient_callback, imageListener);
        }
    }

    public ImageGradientListener getImageGradientListener() {
        return imageListener;
    }

    /**
     * Clears only the tag; the field keeps the listener, so getImageGradientListener still returns
     * it.
     */
    public void removeImageGradientListener() {
        setTag(R.id.tag_icon_gradient_callback, null);
    }
}
