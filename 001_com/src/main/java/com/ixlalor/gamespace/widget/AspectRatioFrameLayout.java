/*
 * Frame layout that, after a normal measure, measures again so its width equals its measured
 * height times a ratio. The ratio comes from a styleable attribute or setAspectRatio and defaults
 * to 1.
 */
package com.ixlalor.gamespace.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.VisibleForTesting;

import com.ixlalor.gamespace.GameSpaceStyles;

public final class AspectRatioFrameLayout extends FrameLayout {
  private static final float ASPECT_RATIO_CHANGE_THREASHOLD = 0.01F;
  @VisibleForTesting float mAspectRatio = 1.0F;

  public AspectRatioFrameLayout(Context context) {
    this(context, null);
  }

  public AspectRatioFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public AspectRatioFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (attrs != null) {
      TypedArray array = context.obtainStyledAttributes(attrs, GameSpaceStyles.Styleables.AspectRatioFrameLayout);
      // Index 0 of the styleable array holds the ratio; 1 is used when the attribute is not set.
      this.mAspectRatio = array.getFloat(0, 1.0F);
      array.recycle();
    }
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int width = getMeasuredWidth();
    int height = getMeasuredHeight();
    // A zero width or height keeps the first measurement, which also avoids dividing by zero.
    if (width != 0) {
      if (height == 0) {
        return;
      }
      // Differences of 0.01 or less are accepted. Example: ratio 1.5 and a 300x200 measure gives
      // 1.5, so it is kept; a 400x200 measure gives 2.0, so it is measured again at exactly
      // 300x200.
      if (Math.abs(this.mAspectRatio - width / (float) height) <= 0.01F) {
        return;
      }
      super.onMeasure(
              MeasureSpec.makeMeasureSpec((int)(height * this.mAspectRatio), MeasureSpec.EXACTLY), 
              MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
  }
  
  /**
   * The new ratio applies at the next measure pass; this method does not request a layout itself.
   */
  public void setAspectRatio(float aspectRatio) {
    this.mAspectRatio = aspectRatio;
  }
}
