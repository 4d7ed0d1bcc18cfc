/*
 * Finished-state view whose circle is filled with the inherited mainColor, drawn under the shared
 * head icon tinted with the color passed to the constructor.
 */
package com.cocos.vs.platform.view.component.finish;

import android.content.Context;

import com.cocos.lib.R;

/**
 * @Description:完成
 */
public class FinishedOkView extends FinishedView {

    public FinishedOkView(Context context, int cornerRadius, int borderWidth, int borderColor, int drawableTintColor) {
        super(context, cornerRadius, borderWidth, borderColor, drawableTintColor);
    }

    @Override
    public int getCircleColor() {
        return mainColor;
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
