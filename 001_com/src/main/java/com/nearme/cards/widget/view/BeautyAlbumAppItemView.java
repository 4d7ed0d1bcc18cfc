/*
 * Extends the horizontal app row with a phase label and adjusts the phase label and button through
 * ViewUtils. When the screen width is below 680, it adds Dimens.marginOffset to the button's left
 * margin. The view type it reports is 29.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.card.AppResources;
import com.nearme.card.ui.app.item.dimens.Dimens;
import com.nearme.card.util.DrawableUtil;
import com.nearme.widget.util.ViewUtils;

public class BeautyAlbumAppItemView extends HorizontalVariousAppItemView {

    /**
     * 阶段
     */
    public TextView tvPhase;

    public BeautyAlbumAppItemView(Context context) {
        super(context);
    }

    public BeautyAlbumAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        super.initViews(context, attrs);
        tvPhase = findViewById(AppResources.IdRes.tv_phase);
        ViewUtils.adjustViews(tvPhase, btMultiFunc);
        ViewUtils.adjustAllViews(new View[]{this});

        // The width check runs after adjustAllViews, so the offset is added on top of whatever
        // margin that adjustment left.
        int screenWidth = DrawableUtil.getScreenWidth(context);
        // narrow screens get extra left margin on the button
        if (screenWidth < 680) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) btMultiFunc.getLayoutParams();
            layoutParams.leftMargin = layoutParams.leftMargin + Dimens.marginOffset;
            btMultiFunc.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int getViewType() {
        return 29;
    }
}
