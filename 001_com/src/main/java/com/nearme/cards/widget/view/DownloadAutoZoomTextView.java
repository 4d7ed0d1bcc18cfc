/*
 * Auto-zoom label for download buttons that changes how text shrinks and supplies padding when
 * none is set.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.nearme.widget.AutoZoomTextView;

public class DownloadAutoZoomTextView extends AutoZoomTextView {

    public DownloadAutoZoomTextView(Context context) {
        super(context);
    }

    public DownloadAutoZoomTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DownloadAutoZoomTextView(Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float shrinkTextSize(float size) {
        if ((size <= density * 14.0F) && (size > density * 12.0F)) {
            return density * 12.0F;
        }
        return size - 1.0F;
    }

    protected int getTotalPadding() {
        int left = getPaddingLeft();
        int right = getPaddingRight();
        // With no horizontal padding, each side defaults to width/16, truncated; a width of 160
        // gives 20 in total.
        if ((left == 0) && (right == 0)) {
            left = (int) (1.0D * getWidth() / 16.0D);
            right = left;
        }
        return left + right;
    }
}
