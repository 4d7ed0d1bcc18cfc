/*
 * Draws a bitmap clipped to a rounded rectangle by painting that rectangle with a BitmapShader.
 * The same insets crop the bitmap in the constructor and shrink the bounds in onBoundsChange, and
 * the shader matrix stretches the cropped part to fill the shrunk rectangle. A nonzero borderWidth
 * adds a pass by BorderDrawer with the same paint after the fill.
 */
package com.nearme.imageloader.base;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class RoundedBitmapDrawable
  extends Drawable
{
  protected final Paint paint;
  protected final Bitmap bitmap;
  protected final BitmapShader shader;
  protected final RectF srcBounds;
  protected final RectF destBounds;
  protected final int insetLeft;
  protected final int insetTop;
  protected final int insetRight;
  protected final int insetBottom;
  protected final float cornerRadius;
  protected final int borderWidth;
  
  /**
   * Same inset on all four sides and no border.
   */
  public RoundedBitmapDrawable(Bitmap bitmap, int cornerRadius, int inset)
  {
    this(bitmap, cornerRadius, inset, inset, inset, inset, 0);
  }
  
  /**
   * Draws the destination rectangle again with outerRadius corners and the bitmap paint; a zero or
   * negative radius draws nothing.
   */
  public void drawRoundRectBorder(Canvas canvas, float outerRadius)
  {
    if (outerRadius > 0.0F)
    {
      canvas.drawRoundRect(this.destBounds, outerRadius, outerRadius, this.paint);
    }
  }
  
  public Bitmap getBitmap()
  {
    return this.bitmap;
  }
  
  public float getCornerRadius()
  {
    return this.cornerRadius;
  }
  
  @Override
  public void draw(Canvas canvas)
  {
    canvas.drawRoundRect(this.destBounds, this.cornerRadius, this.cornerRadius, this.paint);
    if (this.borderWidth != 0) {
      new BorderDrawer(this.borderWidth, this.destBounds, this.cornerRadius).draw(canvas, this.paint);
    }
  }
  
  @Override
  protected void onBoundsChange(Rect bounds)
  {
    super.onBoundsChange(bounds);
    // Example: a 200x100 bitmap with inset 10 crops to (10,10,190,90); bounds 400x200 give a
    // destination of (10,10,390,190), so FILL scales x by 380/180 and y by 180/80, not keeping the
    // aspect ratio.
    this.destBounds.set(this.insetLeft, this.insetTop, bounds.width() - this.insetRight, bounds.height() - this.insetBottom);
    
    Matrix shaderMatrix = new Matrix();
    shaderMatrix.setRectToRect(this.srcBounds, this.destBounds, Matrix.ScaleToFit.FILL);
    this.shader.setLocalMatrix(shaderMatrix);
  }
  
  @Override
  public void setAlpha(int alpha)
  {
    this.paint.setAlpha(alpha);
  }
  
  @Override
  public void setColorFilter(ColorFilter cf)
  {
    this.paint.setColorFilter(cf);
  }
  
  @Override
  public int getOpacity()
  {
    return -3;
  }
  
  public RoundedBitmapDrawable(Bitmap bitmap, int cornerRadius, int insetLeft, int insetTop, int insetRight, int insetBottom)
  {
    this(bitmap, cornerRadius, insetLeft, insetTop, insetRight, insetBottom, 0);
  }
  
  public RoundedBitmapDrawable(Bitmap bitmap, int cornerRadius, int insetLeft, int insetTop, int insetRight, int insetBottom, int borderWidth)
  {
    this.borderWidth = borderWidth;
    this.cornerRadius = cornerRadius;
    this.bitmap = bitmap;
    this.insetLeft = insetLeft;
    this.insetTop = insetTop;
    this.insetRight = insetRight;
    this.insetBottom = insetBottom;
    this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    // Insets count bitmap pixels here but bounds pixels in onBoundsChange; for a crop of positive
    // size each opposite pair must sum to less than the bitmap's width or height.
    this.srcBounds = new RectF(insetLeft, insetTop, bitmap.getWidth() - insetRight, bitmap.getHeight() - insetBottom);
    
    this.destBounds = new RectF();
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    this.paint.setShader(this.shader);
    this.paint.setFilterBitmap(true);
    this.paint.setDither(true);
  }
}
