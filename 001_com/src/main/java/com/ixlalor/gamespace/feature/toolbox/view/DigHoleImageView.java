/*
 * Draws an image with a circular hole cut out of it. The circle's center and radius come from XML
 * attributes, and on each draw the canvas is clipped to exclude that circle before the view draws
 * itself. The hole can be switched on and off at runtime.
 */
package com.ixlalor.gamespace.feature.toolbox.view;

import annotation.NonNull;
import annotation.Nullable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;

public class DigHoleImageView extends AppCompatImageView {
  /**
   * Built on the first draw with a positive radius and then reused, so the center stays fixed to
   * the width and layout direction seen at that draw.
   */
  private Path holePath;

  private int centerX;
  private int centerY;
  private int radius;
  private boolean holeEnabled = true;

  public DigHoleImageView(@NonNull Context context) {
    this(context, null, 0);
  }

  public DigHoleImageView(@NonNull Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public DigHoleImageView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    readAttributes(context, attrs);
  }

  /**
   * Without attributes, or without the radius attribute, radius stays 0 and no hole is ever drawn.
   */
  private void readAttributes(Context context, AttributeSet attrs) {

    if (attrs != null) {
      TypedArray a = context.obtainStyledAttributes(attrs, ToolboxResources.Styleable.DigHoleImageView);
      this.centerX = a.getDimensionPixelSize(ToolboxResources.Styleable.DigHoleImageView_center_x, 0);
      this.centerY = a.getDimensionPixelSize(ToolboxResources.Styleable.DigHoleImageView_center_y, 0);
      this.radius = a.getDimensionPixelSize(ToolboxResources.Styleable.DigHoleImageView_radius, 0);
      a.recycle();
    }

  }

  /**
   * Redraws only when the value actually changes.
   */
  public void setHoleEnabled(boolean b) {
    if (this.holeEnabled != b) {
      this.holeEnabled = b;
      invalidate();
    }

  }

  @Override
  public void draw(Canvas canvas) {
    if (this.holeEnabled) {
      if (this.holePath == null && (this.radius > 0)) {
        this.holePath = new Path();
        // In right-to-left layouts the X center is mirrored from the right edge; for example,
        // width 100 and center_x 20 put the circle at x 80.
        if (getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
          this.holePath.addCircle(getWidth() - centerX, centerY, radius, Path.Direction.CW);
        } else {
          this.holePath.addCircle(centerX, centerY, radius, Path.Direction.CW);
        }
      }

      if (this.holePath != null) {
        // clipOutPath exists from API 26; older versions get the same exclusion through a
        // DIFFERENCE clip.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          canvas.clipOutPath(this.holePath);
        } else {
          canvas.clipPath(this.holePath, Region.Op.DIFFERENCE);
        }
      }
    }
    // The clip is applied before super.draw, so both the background and the image skip the hole.
    super.draw(canvas);
  }
}
