/*
 * A vertical mini-app item that inflates a fixed layout and exposes its child views as public
 * fields for callers to fill. It also adds a bottom padding dimension and resets the name's
 * margins to a 7dp top margin.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.cardkit.R;
import com.nearme.card.util.DrawableUtil;
import com.nearme.widget.BaseIconImageView;
import com.nearme.widget.util.ColorUtils;

public class VerticalMiniAppItemView extends RelativeLayout {

    public BaseIconImageView iconView;
    public ImageView cornerLabelView;
    public TextView nameView;
    public TextView instantButton;

    public VerticalMiniAppItemView(Context context) {
        this(context, null);
    }

    public VerticalMiniAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initLayout(context, attrs);
    }

    private void initLayout(Context context, AttributeSet attrs) {
        inflate(context, R.layout.layout_vertical_mini_app_item, this);
        setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getResources().getDimensionPixelSize(R.dimen.vertical_app_bottom_margin));
        iconView = findViewById(R.id.iv_icon);
        cornerLabelView = findViewById(R.id.iv_corner_label);
        nameView = findViewById(R.id.tv_name);
        instantButton = findViewById(R.id.instant_btn);
        // The name is optional in the layout. Its margins are replaced only when it sits in
        // RelativeLayout params, and the left, right and bottom margins become 0.
        if (nameView != null) {
            ColorUtils.applyTextScale(context, nameView, 2);
            ViewGroup.LayoutParams layoutParams = nameView.getLayoutParams();
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                ((LayoutParams)layoutParams).setMargins(0, DrawableUtil.dpToPx(context, 7.0F), 0, 0);
            }
        }

        setGravity(Gravity.CENTER_HORIZONTAL);
    }
}
