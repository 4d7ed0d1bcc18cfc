/*
 * Glide RequestManager subclass whose builders are ImageRequestBuilder objects and whose stored
 * default options are always ImageRequestOptions. t is the factory that constructs each builder;
 * the typed and model-loading methods call the superclass and cast its result, so they rely on the
 * superclass creating builders through t. X gates options: anything that is not already
 * ImageRequestOptions is rewrapped before the superclass sees it.
 */
package com.nearme.imageloader.base;

import a.m0_2;
import a.o0_2;
import a.s0_2;
import a.u_2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class ImageRequestManager
  extends RequestManager
{
  public ImageRequestManager(@m0_2 Glide glide, @m0_2 Lifecycle lifecycle, @m0_2 RequestManagerTreeNode requestManagerTreeNode, @m0_2 Context context)
  {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }
  
  /**
   * An ImageRequestOptions passes through unchanged; any other RequestOptions goes to the a method
   * of a new ImageRequestOptions, and that result is stored instead.
   */
  @Override
  protected void X(@m0_2 RequestOptions requestOptions)
  {
    if ((requestOptions instanceof ImageRequestOptions)) {
      super.X(requestOptions);
    } else {
      // wrap foreign options so the manager always holds ImageRequestOptions
      super.X(new ImageRequestOptions().a(requestOptions));
    }
  }
  
  /**
   * Only narrows the return type; the listener goes to the superclass untouched.
   */
  @Override
  @m0_2
  public ImageRequestManager r(RequestListener<Object> requestListener)
  {
    return (ImageRequestManager)super.r(requestListener);
  }
  
  /**
   * synchronized, like V below; the cast holds when the superclass returns this same manager.
   */
  @Override
  @a.m0_2
  public synchronized ImageRequestManager s(@m0_2 RequestOptions requestOptions)
  {
    return (ImageRequestManager)super.s(requestOptions);
  }
  
  /**
   * Builds directly through the package-private four-argument ImageRequestBuilder constructor,
   * passing the inherited fields q and r with this manager.
   */
  @Override
  @a.j_2
  @m0_2
  public <ResourceType> ImageRequestBuilder<ResourceType> t(@m0_2 Class<ResourceType> resourceClass)
  {
    return new ImageRequestBuilder(this.q, this, resourceClass, this.r);
  }
  
  /**
   * If the superclass built this builder without going through t, the cast would throw
   * ClassCastException; the same holds for each builder cast below.
   */
  @Override
  @a.j_2
  @m0_2
  public ImageRequestBuilder<Bitmap> u()
  {
    return (ImageRequestBuilder)super.u();
  }
  
  @Override
  @a.j_2
  @m0_2
  public ImageRequestBuilder<Drawable> v()
  {
    return (ImageRequestBuilder)super.v();
  }
  
  @Override
  @a.j_2
  @m0_2
  public ImageRequestBuilder<File> w()
  {
    return (ImageRequestBuilder)super.w();
  }
  
  @Override
  @a.j_2
  @m0_2
  public ImageRequestBuilder<GifDrawable> x()
  {
    return (ImageRequestBuilder)super.x();
  }
  
  /**
   * Returns a File-typed builder for the given model, unlike the Drawable-typed loaders that
   * follow.
   */
  @Override
  @a.j_2
  @m0_2
  public ImageRequestBuilder<File> A(@o0_2 Object model)
  {
    return (ImageRequestBuilder)super.A(model);
  }
  
  @Override
  @a.j_2
  @m0_2
  public ImageRequestBuilder<File> B()
  {
    return (ImageRequestBuilder)super.B();
  }
  
  @Override
  @a.j_2
  @m0_2
  public ImageRequestBuilder<Drawable> k(@o0_2 Bitmap bitmap)
  {
    return (ImageRequestBuilder)super.k(bitmap);
  }
  
  @Override
  @a.j_2
  @m0_2
  public ImageRequestBuilder<Drawable> f(@o0_2 Drawable drawable)
  {
    return (ImageRequestBuilder)super.f(drawable);
  }
  
  @Override
  @a.j_2
  @m0_2
  public ImageRequestBuilder<Drawable> c(@o0_2 Uri uri)
  {
    return (ImageRequestBuilder)super.c(uri);
  }
  
  @Override
  @a.j_2
  @m0_2
  public ImageRequestBuilder<Drawable> e(@o0_2 File file)
  {
    return (ImageRequestBuilder)super.e(file);
  }
  
  @Override
  @a.j_2
  @m0_2
  public ImageRequestBuilder<Drawable> o(@o0_2 @s0_2 @u_2 Integer resourceId)
  {
    return (ImageRequestBuilder)super.o(resourceId);
  }
  
  @Override
  @a.j_2
  @m0_2
  public ImageRequestBuilder<Drawable> n(@o0_2 Object model)
  {
    return (ImageRequestBuilder)super.n(model);
  }
  
  @Override
  @a.j_2
  @m0_2
  public ImageRequestBuilder<Drawable> q(@o0_2 String string)
  {
    return (ImageRequestBuilder)super.q(string);
  }
  
  @Override
  @a.j_2
  @Deprecated
  public ImageRequestBuilder<Drawable> b(@o0_2 URL url)
  {
    return (ImageRequestBuilder)super.b(url);
  }
  
  @Override
  @a.j_2
  @m0_2
  public ImageRequestBuilder<Drawable> d(@o0_2 byte[] model)
  {
    return (ImageRequestBuilder)super.d(model);
  }
  
  /**
   * Same pattern as s: synchronized and cast back to ImageRequestManager.
   */
  @Override
  @a.m0_2
  public synchronized ImageRequestManager V(@m0_2 RequestOptions requestOptions)
  {
    return (ImageRequestManager)super.V(requestOptions);
  }
}
