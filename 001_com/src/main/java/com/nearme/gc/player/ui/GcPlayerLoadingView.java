/*
 * Frame container whose content layout is chosen by the caller through inflateContent.
 */
package com.nearme.gc.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

public class GcPlayerLoadingView extends FrameLayout {

  private View indicatorView;
  private View loadingView;

  public GcPlayerLoadingView(Context context) {
    this(context, null);
  }

  public GcPlayerLoadingView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GcPlayerLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public void inflateContent(int layout_id) {
    // Inflating with attachToRoot false returns the layout's own root with layout params from this
    // frame, and addView then appends it; each call adds another child and keeps the earlier ones.
    View loadingView = LayoutInflater.from(getContext()).inflate(layout_id, this, false);
    addView(loadingView);
  }
}
