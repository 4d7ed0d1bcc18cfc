/*
 * Draws a bitmap scaled to the drawable's width with an alpha fade running from fully opaque at
 * the top to transparent at reflectionHeight pixels down. In mirror mode the shader is shifted
 * down by one scaled bitmap height and tiled with MIRROR, so the top of the drawable shows the
 * image upside down, starting from its bottom row. onBoundsChange must run before draw shows
 * anything, since it sets the shader matrix and the drawing rectangle.
 */
package com.nearme.imageloader.base;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

public class ReflectionBitmapDrawable extends Drawable
{
  private final Bitmap bitmap;
  private final BitmapShader shader;
  private final RectF sourceBounds;
  private final RectF bounds = new RectF();
  private final int reflectionHeight;
  private final Paint paint;
  Matrix matrix;
  private final boolean mirror;
  
  /**
   * Vertical tiling decides what fills rows past the bitmap: MIRROR reflects it, CLAMP repeats its
   * edge row.
   */
  public ReflectionBitmapDrawable(final Bitmap bitmap, final int reflectionHeight, final boolean isMirror)
  {
    this.bitmap = bitmap;
    this.mirror = isMirror;
    if (this.mirror) {
      this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.MIRROR);
    } else {
      this.shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
    }
    this.sourceBounds = new RectF(0.0F, 0.0F, bitmap.getWidth(), bitmap.getHeight());
    this.reflectionHeight = reflectionHeight;
    
    this.paint = new Paint();
    this.paint.setAntiAlias(true);
    this.paint.setFilterBitmap(true);
    this.paint.setDither(true);
  }
  
  public Bitmap getBitmap()
  {
    return this.bitmap;
  }
  
  @Override
  public void draw(Canvas canvas)
  {
    canvas.save();
    // Built per call in drawable-local coordinates, matching the translate below; DST_IN keeps the
    // bitmap's colour and multiplies its alpha by the gradient's.
    LinearGradient gradient = new LinearGradient(0.0F, 0.0F, 0.0F, this.reflectionHeight, -16777216, 0, Shader.TileMode.CLAMP);
    
    ComposeShader composeShader = new ComposeShader(this.shader, gradient, new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    
    this.paint.setShader(composeShader);
    canvas.translate(this.bounds.left, this.bounds.top);
    canvas.drawRect(0.0F, 0.0F, this.bounds.width(), this.bounds.height(), this.paint);
    canvas.restore();
  }
  
  @Override
  protected void onBoundsChange(Rect onBounds)
  {
    super.onBoundsChange(onBounds);
    // Scale follows width alone and is reused for height: bounds 300 wide over a 100-wide bitmap
    // gives 3, and in mirror mode a 50-high bitmap is shifted down 150. A zero width keeps scale
    // 1.
    float scale = 1.0F;
    if ((onBounds.width() > 0) && (this.bitmap.getWidth() > 0)) {
      scale = (float) onBounds.width() / this.bitmap.getWidth();
    }
    if (this.matrix == null) {
      this.matrix = new Matrix();
    } else {
      this.matrix.reset();
    }
    this.matrix.postScale(scale, scale);
    if (this.mirror) {
      this.matrix.postTranslate(0.0F, this.bitmap.getHeight() * scale);
    }
    this.shader.setLocalMatrix(this.matrix);
    this.bounds.set(onBounds);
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
}
