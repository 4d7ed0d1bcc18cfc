/*
 * Narrows the measure specs so an ImageView's maxWidth and maxHeight also cap its size when the
 * parent gives only an upper bound or no bound, then lets ImageView measure with the narrowed
 * specs.
 */
package com.ixlalor.gamespace.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * {@link ImageView} that honors its max width and max height when measured.
 */
public class OPPreferenceImageView extends ImageView {

    public OPPreferenceImageView(Context context) {
        this(context, null);
    }

    public OPPreferenceImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OPPreferenceImageView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public OPPreferenceImageView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        // EXACTLY specs pass through unchanged, and Integer.MAX_VALUE means no maximum is set.
        // With maxWidth 200, AT_MOST 500 becomes AT_MOST 200, AT_MOST 150 stays as is, and
        // UNSPECIFIED becomes AT_MOST 200.
        if (modeWidth == MeasureSpec.AT_MOST || modeWidth == MeasureSpec.UNSPECIFIED) {
            int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
            int maxWidth = getMaxWidth();
            if (maxWidth != Integer.MAX_VALUE && (maxWidth < sizeWidth || modeWidth == MeasureSpec.UNSPECIFIED)) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
            }
        }

        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        // Height follows the same rule with maxHeight.
        if (modeHeight == MeasureSpec.AT_MOST || modeHeight == MeasureSpec.UNSPECIFIED) {
            int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
            int maxHeight = getMaxHeight();
            if (maxHeight != Integer.MAX_VALUE && (maxHeight < sizeHeight || modeHeight == MeasureSpec.UNSPECIFIED)) {
                heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
            }
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
