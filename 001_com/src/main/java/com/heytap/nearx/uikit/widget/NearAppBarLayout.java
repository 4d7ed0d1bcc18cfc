package com.heytap.nearx.uikit.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The kit's app bar: material's AppBarLayout, which the pages' tab and toolbar behaviours follow.
 */
public class NearAppBarLayout extends AppBarLayout {

    public NearAppBarLayout(Context context) {
        super(context);
    }

    public NearAppBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private final List<OnScaleRangeChangedListener> scaleRangeListeners = new ArrayList<>();
    private OnOffsetChangedListener scaleRangeDispatcher;

    /**
     * The listener hears how far the bar is collapsed (0 open, 1 collapsed) each time it moves.
     */
    public void addOnScaleRangeChangedListener(OnScaleRangeChangedListener listener) {
        if (scaleRangeDispatcher == null) {
            scaleRangeDispatcher = new OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    int range = getTotalScrollRange();
                    float percent = range == 0 ? 0f : Math.abs(verticalOffset) / (float) range;
                    for (OnScaleRangeChangedListener l : new ArrayList<>(scaleRangeListeners)) {
                        l.onScaleRangeChanged(NearAppBarLayout.this, percent);
                    }
                }
            };
            addOnOffsetChangedListener(scaleRangeDispatcher);
        }
        if (!scaleRangeListeners.contains(listener)) {
            scaleRangeListeners.add(listener);
        }
    }

    public void removeOnScaleRangeChangedListener(OnScaleRangeChangedListener listener) {
        scaleRangeListeners.remove(listener);
    }

    public interface OnScaleRangeChangedListener {
        void onScaleRangeChanged(NearAppBarLayout appBarLayout, float percent);
    }
}
