/*
 * Moves and fades a header image as the card list container below it is scrolled inside a
 * CoordinatorLayout. The child depends only on the view with id card_list_container.
 */
package com.ixlalor.gamespace.ui.main;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.nearme.common.util.AppUtil;
import com.ixlalor.gamespace.R;

public class MainBigImageBehavior extends CoordinatorLayout.Behavior<View> {
    public final static String TAG = "CoverHeaderScroll";
    private float headerOffset;

    public MainBigImageBehavior() {
    }

    public MainBigImageBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency.getId() == R.id.card_list_container;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        // Captures the dependency's first offset below the standard app bar height; for as long as
        // it reads 0, it is captured again on later calls.
        if (headerOffset == 0) {
            headerOffset = dependency.getY()
                    - AppUtil.getAppContext().getResources().getDimension(R.dimen.op_control_appbar_size_standard);
        }

        float currentOffset = dependency.getY()
                - AppUtil.getAppContext().getResources().getDimension(R.dimen.op_control_appbar_size_standard);
        // Once the list rises above the app bar line, the image is held fully shifted up and
        // transparent.
        if (currentOffset < 0) {
            child.setY(-headerOffset);
            child.setAlpha(0f);
        } else {
            child.setY(-headerOffset + currentOffset);
            // Alpha falls as the list rises. For example, with headerOffset 300 and currentOffset
            // 150, Y is -150 and alpha is 1 - 150/300 = 0.5.
            child.setAlpha(1.0f - (headerOffset - currentOffset) / headerOffset);
        }
        return true;
    }
}
