/*
 * A FrameLayout with no behavior of its own: each of its four constructors passes its arguments
 * straight to the matching FrameLayout constructor, so it can be created from code or from layout
 * XML and lays out children exactly as FrameLayout does.
 */
package com.ixlalor.gamespace.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ExploreContainerLayout extends FrameLayout {
    public ExploreContainerLayout(@NonNull Context context) {
        super(context);
    }

    public ExploreContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public ExploreContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ExploreContainerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
