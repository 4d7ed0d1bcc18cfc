/*
 * Subclass of NearCircleProgressBar that forwards each of the three standard view constructors to
 * the matching parent constructor and adds no behaviour of its own.
 */
package com.nearme.widget;

import android.content.Context;
import android.util.AttributeSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.heytap.nearx.uikit.widget.progress.NearCircleProgressBar;

public class GcCircleProgressBar extends NearCircleProgressBar {
  public GcCircleProgressBar(@NotNull Context context,
      @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  public GcCircleProgressBar(@NotNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public GcCircleProgressBar(@NotNull Context context) {
    super(context);
  }
}
