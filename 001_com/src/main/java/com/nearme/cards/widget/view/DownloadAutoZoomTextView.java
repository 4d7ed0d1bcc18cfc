package com.nearme.cards.widget.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.nearme.widget.AutoZoomTextView;

public class DownloadAutoZoomTextView extends AutoZoomTextView {

    public DownloadAutoZoomTextView(Context paramContext) {
        super(paramContext);
    }

    public DownloadAutoZoomTextView(Context paramContext, @Nullable AttributeSet paramAttributeSet) {
        super(paramContext, paramAttributeSet);
    }

    public DownloadAutoZoomTextView(Context paramContext, @Nullable AttributeSet paramAttributeSet,
            int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    protected float shrinkTextSize(float paramFloat) {
        if ((paramFloat <= density * 14.0F) && (paramFloat > density * 12.0F)) {
            return density * 12.0F;
        }
        return paramFloat - 1.0F;
    }

    /**
     * With no horizontal padding set, assumes 1/16 of the width on each side, for example 160 px
     * wide gives 10 + 10.
     */
    protected int getTotalPadding() {
        int i = getPaddingLeft();
        int j = getPaddingRight();
        if ((i == 0) && (j == 0)) {
            i = (int) (1.0D * getWidth() / 16.0D);
            j = i;
        }
        return i + j;
    }
}
