/*
 * A small single-line label whose text, side icons and gradient background come from a TagInfo.
 * initTagView sets a fixed height, 10dip text, width limits and 3dp horizontal padding, and hides
 * the view. setTagHolder shows it only when there is text to show, then sets the icons, white text
 * and a background from createTagBackground. When the TagInfo asks for it, that background is also
 * sized to the icons: the view grows taller, and the maximum width is raised.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nearme.cards.widget.drawable.GradientTagDrawable;
import com.nearme.module.R;
import com.oplus.games.BuildConfig;
import com.nearme.module.model.TagInfo;
import com.nearme.card.util.DrawableUtil;
import com.nearme.module.util.LogUtil2;
import com.nearme.widget.util.ColorUtils;

/**
 * 标签控件, 左、右两个drawable 起到辅助作用
 *
 */

public class CustomTagView extends TextView {

    /**
     * 默认标签高度由资源文件指定
     */
    private int tagHeight;
    /**
     * The maximum width from resources, kept so that createTagBackground can restore it or add the
     * icon widths to it.
     */
    private int maxTagWidth;
    /**
     * 3dp in pixels. It is applied as left and right padding, and subtracted again when the
     * icon-adjusted paddings are computed.
     */
    private int horizontalPadding;
    private ViewTreeObserver.OnPreDrawListener preDrawListener;

    public CustomTagView(Context context) {
        super(context);
        initTagView();
    }

    public CustomTagView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initTagView();
    }

    public CustomTagView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTagView();
    }

    private void applyTagSizeConstraints() {
        int minWidth = getResources().getDimensionPixelOffset(R.dimen.tag_width);
        maxTagWidth = getResources().getDimensionPixelOffset(R.dimen.tag_max_width);
        setMinWidth(minWidth);
        setMaxWidth(maxTagWidth);
        setEllipsize(TextUtils.TruncateAt.END);
        setSingleLine(true);
    }

    private void initTagView() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // Dark mode is kept from changing the tag's colors on Android 10 and later.
            this.setForceDarkAllowed(false);
        }
        tagHeight = getResources().getDimensionPixelOffset(R.dimen.tag_height);

        ColorUtils.applyTextStyle(getPaint(), false);
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
        setHeight(tagHeight);
        applyTagSizeConstraints();
        setGravity(Gravity.CENTER);

        horizontalPadding = DrawableUtil.dip2px(getContext(), 3);
        setPadding(horizontalPadding, 0, horizontalPadding, 0);
        // Hidden from the start, so an unbound tag takes no space until setTagHolder gets
        // non-empty text.
        setVisibility(GONE);
    }

    public void setTagHolder(TagInfo tagInfo) {
        if (tagInfo == null) {
            setVisibility(GONE);
            return;
        }

        String tagText = tagInfo.getText();
        if (TextUtils.isEmpty(tagText)) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        setText(tagText);

        Drawable leftDrawable = tagInfo.getLeftDrawable();
        Drawable rightDrawable = tagInfo.getRightDrawable();
        if (leftDrawable != null || rightDrawable != null) {
            int spacing = tagInfo.getDrawablePadding();
            // A drawable padding of -1 means "use the default" of 2dp.
            if (spacing == -1) {
                spacing = DrawableUtil.dip2px(getContext(), 2);
            }
            setCompoundDrawablePadding(spacing);
            setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, rightDrawable, null);
        } else {
            setCompoundDrawablePadding(0);
            setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        setTextColor(getResources().getColor(android.R.color.white));
        // Must run after the compound drawable padding is set, because createTagBackground reads
        // getCompoundDrawablePadding.
        setBackgroundDrawable(createTagBackground(tagInfo));
        setGravity(Gravity.CENTER);
    }

    private Drawable createTagBackground(TagInfo tagInfo) {
        // Passes the start and end gradient colors, the constant 4369 and a 3dp value to
        // GradientTagDrawable.
        GradientTagDrawable tagBg = new GradientTagDrawable(
                new int[]{tagInfo.getStartColor(), tagInfo.getEndColor()},
                Gravity.NO_GRAVITY,
                4369,
                DrawableUtil.dip2px(getContext(), 3));

        /*
         * 根据左右图标自适应宽度
         */
        if (tagInfo.isAdjustByDrawable()) {
            Drawable leftDrawable = tagInfo.getLeftDrawable();
            Drawable rightDrawable = tagInfo.getRightDrawable();
            int tagHeightBaseDimen = tagInfo.getTagHeight();

            final int leftDrawableIntrinsicWidth = leftDrawable != null ?
                    leftDrawable.getIntrinsicWidth() : 0;

            final int leftDrawableIntrinsicHeight = leftDrawable != null ?
                    leftDrawable.getIntrinsicHeight() : 0;

            final int rightDrawableIntrinsicWidth = rightDrawable != null ?
                    rightDrawable.getIntrinsicWidth() : 0;

            final int rightDrawableIntrinsicHeight = rightDrawable != null ?
                    rightDrawable.getIntrinsicHeight() : 0;

            final int drawableViewMaxHeight = Math.max(
                    leftDrawableIntrinsicHeight,
                    rightDrawableIntrinsicHeight
            );

            // The view height is only raised, and only to fit the tallest icon.
            final int totalTagHeight = Math.max(tagHeight, drawableViewMaxHeight);
            if (totalTagHeight != tagHeight) {
                setHeight(totalTagHeight);
            }

            final int tagCompoundDrawablePadding = getCompoundDrawablePadding();

            // TagInfo's tag height overrides the resource height, unless it is -1.
            final int finalTagHeight = tagHeightBaseDimen == -1 ? tagHeight : tagHeightBaseDimen;

            // Example in px: horizontalPadding 9, drawable padding 6, a 30x60 left icon, no right
            // icon, tagHeight 48, tag height -1. This gives leftPadding 9+30+(6-9)=36,
            // rightPadding 0+0-3=-3, and heightPadding round((60-48)/2)=6.
            final int leftPadding = (leftDrawable != null ? getPaddingLeft() : 0)
                    + leftDrawableIntrinsicWidth
                    + (tagCompoundDrawablePadding - horizontalPadding);
            final int rightPadding = (rightDrawable != null ? getPaddingRight() : 0)
                    + rightDrawableIntrinsicWidth + (tagCompoundDrawablePadding - horizontalPadding);
            final int heightPadding = Math.round((float) (totalTagHeight - finalTagHeight) / 2f);

            if (BuildConfig.DEBUG) {
                LogUtil2.error("nearme.cards", "leftPadding = " + leftPadding +
                        "rightPadding = " + rightPadding +
                        "heightPadding = " + heightPadding);
            }
            // Widens the text limit by both icon widths plus the drawable padding twice. The icons
            // sit inside the max width, so they do not squeeze the text room given by maxTagWidth.
            int totalTagWidth = tagCompoundDrawablePadding + tagCompoundDrawablePadding
                    + rightDrawableIntrinsicWidth + leftDrawableIntrinsicWidth + maxTagWidth;
            if(totalTagWidth != getMaxWidth()){
                setMaxWidth(totalTagWidth);
            }
            // The values are passed as height, height, left, right, the order
            // GradientTagDrawable.setPadding takes.
            tagBg.setPadding(
                    heightPadding,
                    heightPadding,
                    leftPadding,
                    rightPadding
            );

        } else {
            // Brings back the plain limit in case an earlier tag with icons raised it.
            if(getMaxWidth() != maxTagWidth){
                setMaxWidth(maxTagWidth);
            }
        }
        return tagBg;
    }
}
