/*
 * Stand-in for uCrop's crop view (com.yalantis.ucrop.view.UCropView), which no registry serves.
 * No crop screen runs here; it is a plain frame where the crop layouts place it.
 */
package com.yalantis.ucrop.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class UCropView extends FrameLayout {

    public UCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
