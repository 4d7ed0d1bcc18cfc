/*
 * Finished-state view whose circle is filled with the inherited secondaryColor; it shows the same
 * icon as the ok variant and tints it with the color given at construction.
 */
package com.cocos.vs.platform.view.component.finish;

import android.content.Context;

import com.cocos.lib.R;

/**
 * @Description:失败
 */
public class FinishedFailureView extends FinishedView {

    public FinishedFailureView(Context context, int cornerRadius, int borderWidth, int borderColor, int drawableTintColor) {
        super(context, cornerRadius, borderWidth, borderColor, drawableTintColor);
    }

    @Override
    public int getCircleColor() {
        return secondaryColor;
    }

    @Override
    public int getDrawable() {
        return R.drawable.vs_default_head2;
    }

    @Override
    public int getDrawableTintColor() {
        return tintColor;
    }

}
