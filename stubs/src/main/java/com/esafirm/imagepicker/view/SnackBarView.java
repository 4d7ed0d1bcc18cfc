/*
 * Stand-in for the image picker library's snack bar (com.esafirm.imagepicker.view.SnackBarView),
 * which no registry serves. A plain layout that holds the caption and action that the picker's
 * layouts put in it.
 */
package com.esafirm.imagepicker.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class SnackBarView extends RelativeLayout {

    public SnackBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
