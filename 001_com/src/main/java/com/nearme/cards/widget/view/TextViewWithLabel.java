/*
 * Lays out a single-line name and an optional tag view side by side on one line, with a fixed gap
 * between them, mirrored in right-to-left layouts. Both children are created in onFinishInflate,
 * so the view must be inflated from XML before it is measured, and both getters return null until
 * then. onMeasure gives the tag its natural size first and then narrows the name to whatever width
 * is left. onLayout centres both children vertically and places the tag after the name on the side
 * that isRtl selects. isRtl is set at inflation and kept current by onRtlPropertiesChanged.
 */
package com.nearme.cards.widget.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.nearme.cardlib.R;

public class TextViewWithLabel extends ViewGroup {
    private CustomTagView labelView;
    private TextView nameView;
    /**
     * Gap in pixels between the name and the tag; dropped to 0 in measuring when the tag is
     * hidden.
     */
    private int labelPadding;
    private int labelHeight;
    /**
     * Upper bound on the name's width, applied through setMaxWidth.
     */
    private int maxNameWidth;
    /**
     * When false, the name sits at the left with the tag to its right; when true, both are
     * mirrored against the right edge.
     */
    private boolean isRtl = false;
    public TextViewWithLabel(Context context) {
        this(context, null);
    }


    public TextViewWithLabel(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextViewWithLabel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Resources res = context.getResources();
        labelPadding = res.getDimensionPixelOffset(R.dimen.list_item_name_label_padding);
        labelHeight = res.getDimensionPixelOffset(R.dimen.list_item_label_height);
        maxNameWidth = res.getDimensionPixelOffset(R.dimen.horizontal_app_name_max_width);
    }

    public CustomTagView getLabelView() {
        return labelView;
    }

    public TextView getNameTextView() {
        return nameView;
    }

    @Override
    protected void onFinishInflate() {
        // Children are added in this order, name first, and their ids let outside code reach them
        // through findViewById.
        nameView = new TextView(getContext());
        nameView.setTextAppearance(getContext(), R.style.Horizontal_Name);
        nameView.setSingleLine(true);
        nameView.setEllipsize(TextUtils.TruncateAt.END);
        nameView.setId(R.id.tv_name);
        nameView.setMaxWidth(maxNameWidth);
        labelView = new CustomTagView(getContext());
        labelView.setVisibility(GONE);
        labelView.setId(R.id.iv_flag);
        addView(nameView);
        addView(labelView);
        super.onFinishInflate();
        // getLayoutDirection exists only from API 17, so older devices stay left-to-right.
        if (Build.VERSION.SDK_INT >=Build.VERSION_CODES.JELLY_BEAN_MR1){
            isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int labelWidth = 0;
        int labelHeight = 0;
        int nameWidth = 0;
        int nameHeight = 0;
        int padding = labelPadding;
        // An INVISIBLE tag is treated like a GONE one here, so it takes no width and the gap is
        // dropped.
        if (labelView.getVisibility() != GONE && labelView.getVisibility() != INVISIBLE) {
            // UNSPECIFIED specs let the tag report its natural size, unconstrained by the parent.
            int w_spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            int h_spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            labelView.measure(w_spec, h_spec);
            labelHeight = labelView.getMeasuredHeight();
            labelWidth = labelView.getMeasuredWidth();
        } else {
            padding = 0;
        }

        if (nameView.getVisibility() != GONE) {
            measureChild(nameView, widthMeasureSpec, heightMeasureSpec);
            nameWidth = nameView.getMeasuredWidth();
            nameHeight = nameView.getMeasuredHeight();
        }


        // If name, tag and gap overflow, the name is remeasured narrower; for example, with width
        // 300, a 60 px tag, an 8 px gap and a 260 px name, 328 > 300, so the name gets 232 in the
        // parent's mode and is ellipsized at the end.
        if (nameWidth + labelWidth + padding > widthSize) {
            int maxWidth = widthSize - labelWidth - padding;
            int w_spec = MeasureSpec.makeMeasureSpec(maxWidth, widthMode);
            measureChild(nameView, w_spec, heightMeasureSpec);
        }


        int thisHeight = labelHeight > nameHeight ? labelHeight : nameHeight;

        // resolveSize with a desired size of 0 yields the full spec size only under EXACTLY; under
        // AT_MOST or UNSPECIFIED the width becomes 0.
        int w_spec = ViewGroup.resolveSize(0, widthMeasureSpec);
        int h_spec = ViewGroup.resolveSize(thisHeight, heightMeasureSpec);
        setMeasuredDimension(w_spec, h_spec);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int viewHeight = getMeasuredHeight();
        // Centres the name vertically within the view's measured height.
        int nameTop = (viewHeight - nameView.getMeasuredHeight()) / 2;
        int nameLeft = 0,labelLeft= 0,labelRight,nameRight = 0;
        if (nameView.getVisibility() != GONE) {
            if (isRtl){
                nameLeft = getMeasuredWidth() -nameView.getMeasuredWidth();
                nameRight = getMeasuredWidth();
            }else {
                nameLeft = 0;
                nameRight = nameView.getMeasuredWidth();
            }
            int nameBottom = nameTop + nameView.getMeasuredHeight();

            nameView.layout(nameLeft, nameTop, nameRight, nameBottom);
        }

        int flagTop = (viewHeight - labelView.getMeasuredHeight()) / 2;
        // The tag is offset from the name's edge by labelPadding; if the name is GONE, nameRight
        // stays 0, so in left-to-right layouts the tag starts at labelPadding.
        if (labelView.getVisibility() != GONE) {
            if (isRtl){
                labelRight = nameLeft - labelPadding;
                labelLeft = labelRight - labelView.getMeasuredWidth();
            }else {
                labelLeft = nameRight + labelPadding;
                labelRight =labelLeft + labelView.getMeasuredWidth();
            }
            int flagBottom = flagTop + labelView.getMeasuredHeight();
            labelView.layout(labelLeft, flagTop, labelRight, flagBottom);
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    @Override
    public void onRtlPropertiesChanged(int layoutDirection) {
        // Keeps isRtl in step with direction changes made after inflation, and onLayout reads it
        // on the next pass.
        super.onRtlPropertiesChanged(layoutDirection);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            if (layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                isRtl = true;
            } else {
                isRtl = false;
            }
        }
    }
}
