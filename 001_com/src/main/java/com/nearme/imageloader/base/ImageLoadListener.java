/*
 * Callbacks for one image load keyed by its URL, reporting the start, a ready Bitmap, or a failure
 * with its Exception.
 */
package com.nearme.imageloader.base;

import android.graphics.Bitmap;

public abstract interface ImageLoadListener
{
  public abstract void onLoadStarted(String url);
  
  public abstract boolean onResourceReady(String url, Bitmap bitmap);
  
  public abstract boolean onLoadFailed(String url, Exception exception);
}
