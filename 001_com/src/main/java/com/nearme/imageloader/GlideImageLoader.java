/*
 * Implements ImageLoader on top of Glide, turning a URL, Drawable or resource id plus optional
 * LoadOptions into a Glide request. String URLs are rewritten through ImageUrlUtil, except in
 * loadImageSync with null options, and LoadOptions become RequestOptions through
 * getRequestOptions. repairDimensionsIfNeed then adjusts the size override depending on whether an
 * ImageView is the target. getRequestBuilder picks the decode type, adds a fade transition and
 * wires the ImageLoadListeners from the options to Glide's success and failure callbacks. Most
 * entry points skip the request when the context is null or a finishing or destroyed Activity.
 */
package com.nearme.imageloader;

import annotation.DrawableRes;
import annotation.NonNull;
import annotation.Nullable;
import annotation.RawRes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.UnitTransformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.signature.ObjectKey;
import com.heytap.cdo.component.annotation.RouterService;
import com.nearme.imageloader.base.ImageLoadListener;
import com.nearme.imageloader.blur.BlurDrawable;
import com.nearme.imageloader.impl.WatcherTransformation;
import com.nearme.imageloader.impl.transformation.BlurLayerDrawableTransformation;
import com.nearme.imageloader.impl.transformation.BlurLayerGradientDrawableTransformation;
import com.nearme.imageloader.impl.transformation.CroppedRoundCornerTransformation;
import com.nearme.imageloader.impl.transformation.WebpDrawableTransformation;
import com.nearme.imageloader.impl.transition.FadeTransitionFactory;
import com.nearme.imageloader.impl.webp.WebpDrawable;
import com.nearme.imageloader.impl.webp.WebpOptions;
import com.nearme.imageloader.util.ImageLoadLog;
import com.nearme.imageloader.util.ImageUrlUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import annotation.Injected;

/**
 * Implemention of ImageLoader.
 *
 * 
 * <p/>
 */
@RouterService(interfaces = ImageLoader.class)
public class GlideImageLoader implements ImageLoader {

    private static final String TAG = "GlideImageLoader";

    private static final String KEY_IMAGE_QUALITY = "iq";

    /**
     * Context given at construction; used for URL building, dp conversion and synchronous loads,
     * while view loads use the ImageView's own context.
     */
    private final Context mContext;

    public GlideImageLoader(Context context) {
        this.mContext = context;
        ImageLoadLog.debug(TAG, "GlideImageLoader, construct");
    }

    /**
     * Converts dp to pixels, rounded to nearest: at density 2.75, 4dp gives 4*2.75+0.5 = 11.5,
     * truncated to 11. With no context it returns 2.
     */
    private static int dip2px(Context context, float dipValue) {
        if (context == null) {
            return 2;
        }
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    @SuppressLint("CheckResult")
    private RequestBuilder getRequestBuilder(Context context, String requestUrl, final LoadOptions options) {
        if (!validContext(context)) {
            ImageLoadLog.warn(TAG, "Load is abandoned for context is invalid!!! Url=" + requestUrl);
            return null;
        }
        RequestBuilder builder = null;
        // A blur processor forces decoding to BlurDrawable, which the BlurDrawable-typed
        // transforms in getRequestOptions need; otherwise a plain Drawable is decoded.
        if (options.blurProcessor != null) {
            builder = Glide.with(context).as(BlurDrawable.class).load(requestUrl);
        } else {
            builder = Glide.with(context).asDrawable().load(requestUrl);
        }
        // The fade transition is added only for memory-cacheable loads without roundedCorners;
        // FilterOptions.DEFAULT supplies radius, alpha range and fade settings when none were
        // given.
        if (options.cacheInMemory && !options.roundedCorners) {
            FilterOptions filterOptions = options.filterOptions == null ? FilterOptions.DEFAULT : options.filterOptions;

            FadeTransitionFactory.Builder builder0 = new FadeTransitionFactory.Builder(
                    filterOptions.radius, filterOptions.alphaFrom, filterOptions.alphaTo);
            builder0.setFadeIn(filterOptions.fadeIn);
            builder0.setFadeOut(filterOptions.fadeOut);
            builder0.setFadeMode(filterOptions.fadeMode);
            builder.transition(DrawableTransitionOptions.with(builder0.build()));
        }
        final ImageLoadListener listener = options.transformation;
        // Start callbacks fire here, while the builder is still being assembled and before into()
        // or submit() runs it: first the single listener, then each non-null entry of the list.
        if (listener != null) {
            listener.onLoadStarted(requestUrl);
        }
        List<ImageLoadListener> listeners = options.transformations;
        if (listeners != null && listeners.size() > 0) {
            for (ImageLoadListener l : options.transformations) {
                if (l != null) {
                    l.onLoadStarted(requestUrl);
                }
            }
        }

        // Both callbacks return false, so Glide still hands the resource or error to the target
        // after the listeners run.
        builder.listener(new RequestListener() {
            @Override
            public boolean onLoadFailed(@Injected GlideException e, Object model, Target target, boolean isFirstResource) {
                String url = null;
                // The model is the request URL, so its string form is what listeners receive; it
                // stays null if Glide supplies no model.
                if (model != null) {
                    url = model.toString();
                }
                ImageLoadLog.error(TAG, "onLoadFailed, requestUrl=" + url, e);

                if (listener != null) {
                    listener.onLoadFailed(url, e);
                }
                List<ImageLoadListener> listeners = options.transformations;
                if (listeners != null && listeners.size() > 0) {
                    for (ImageLoadListener l : options.transformations) {
                        if (l != null) {
                            l.onLoadFailed(url, e);
                        }
                    }
                }
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, Target target, DataSource dataSource,
                             boolean isFirstResource) {
                String url = null;
                if (model != null) {
                    url = model.toString();
                }
                ImageLoadLog.logLoadFinished(url, "loaded from:" + (dataSource != null ? dataSource.toString() : null));

                // Listeners always get a Bitmap argument, which is null unless the result is a
                // Bitmap, a BitmapDrawable, or a BlurDrawable wrapping a BitmapDrawable.
                Bitmap bitmap = null;
                if (resource instanceof Bitmap) {
                    bitmap = (Bitmap) resource;
                } else if (resource instanceof BlurDrawable) {
                    Drawable d = ((BlurDrawable) resource).getSourceDrawable();
                    if (d instanceof BitmapDrawable) {
                        bitmap = ((BitmapDrawable) d).getBitmap();
                    }
                } else if (resource instanceof BitmapDrawable) {
                    bitmap = ((BitmapDrawable) resource).getBitmap();
                }
                ImageLoadLog.debug(TAG, "onResourceReady, requestUrl=" + url + ", bitmap=" + bitmap +
                        ", dataSource=" + dataSource);

                if (listener != null) {
                    listener.onResourceReady(url, bitmap);
                }
                List<ImageLoadListener> listeners = options.transformations;
                if (listeners != null && listeners.size() > 0) {
                    for (ImageLoadListener l : options.transformations) {
                        if (l != null) {
                            l.onResourceReady(url, bitmap);
                        }
                    }
                }
                return false;
            }
        });
        return builder;
    }

    private RequestOptions getRequestOptions(LoadOptions options) {
        // These defaults apply even with null options: downsampling keeps the decoded size at
        // least the requested size, and decoded bitmaps never use the hardware config.
        RequestOptions glideOptions = new RequestOptions();
        glideOptions.downsample(DownsampleStrategy.AT_LEAST);
        glideOptions.disallowHardwareConfig();
        if (options != null) {
            if (options.roundedCorners) {
                // With roundedCorners, the WebP decode type option is set to the value shown, and
                // the corner transform below is applied only to WebpDrawable results.
                glideOptions.set(WebpOptions.DECODE_TYPE, "dynamic_webp");
            }
            if (options.placeholder != null) {
                glideOptions.placeholder(options.placeholder);
            } else {
                glideOptions.placeholder(options.placeholderRes);
            }
            // Non-positive sizes become -1; repairDimensionsIfNeed later maps them to the value
            // suited to the target.
            int w = options.width <= 0 ? -1 : options.width;
            int h = options.height <= 0 ? -1 : options.height;

            glideOptions.override(w, h);
            // LOW priority decodes to RGB_565 at 2 bytes per pixel instead of 4 for ARGB_8888, so
            // a 100x100 image takes 20,000 bytes instead of 40,000, with no alpha channel.
            glideOptions.format(options.priority == Priority.LOW ? DecodeFormat.PREFER_RGB_565 : DecodeFormat.PREFER_ARGB_8888);
            if (options.cacheKey != null) {
                // The cache key is added as a signature, so the same URL with different keys is
                // cached separately.
                glideOptions.signature(new ObjectKey(options.cacheKey));
            }
            if (!options.cacheOnDisk) {
                // Only disk caching is turned off; memory caching keeps Glide's defaults.
                glideOptions.diskCacheStrategy(DiskCacheStrategy.NONE);
            }
            // Starts as the identity transformation so the watcher step below still has something
            // to chain when no corner config is present.
            Transformation transformation = UnitTransformation.get();
            UnitTransformation.get();
            UnitTransformation.get();
            UnitTransformation.get();
            if (options.cornerConfig != null) {
                CornerConfig config = options.cornerConfig;
                // Only the general radius is converted from dp to pixels; the per-corner values
                // and flags are passed unchanged.
                transformation = new CroppedRoundCornerTransformation(dip2px(mContext, config.radius),
                        config.radiusTop, config.radiusLeft, config.radiusBottom, config.radiusRight,
                        config.radiusTopRight, config.shape, config.centerCrop, config.centerClip, config.smoothEdge);
                if (options.roundedCorners) {
                    glideOptions.optionalTransform(WebpDrawable.class, new WebpDrawableTransformation(transformation));
                } else {
                    glideOptions.transform(transformation);
                }
            }
            // The blur and gradient layers are registered for the BlurDrawable type, so they only
            // act on requests decoded as BlurDrawable, which getRequestBuilder does when
            // blurProcessor is set.
            if (options.blurProcessor != null) {
                glideOptions.transform(BlurDrawable.class,
                        new BlurLayerDrawableTransformation(options.blurProcessor));
            }

            if (options.listener != null) {
                glideOptions.transform(BlurDrawable.class, new BlurLayerGradientDrawableTransformation(
                        options.listener.enabled, options.listener.level));
            }
            if (options.watcher != null) {
                // Chains the watcher before the corner transformation, or before the identity one
                // when no corner config is set.
                glideOptions.transforms(new WatcherTransformation(options.watcher), transformation);
            }

        }
        return glideOptions;
    }

    /**
     * Glide uses Integer.MIN_VALUE (Target.SIZE_ORIGINAL) for source size and -1 for an unset
     * override. With an ImageView, MIN_VALUE becomes -1 so the size comes from the view; without
     * one, -1 becomes MIN_VALUE so the image is decoded at source size. Width 0 in LoadOptions
     * thus ends as -1 in loadAndShowImage and MIN_VALUE in loadImage.
     */
    private static RequestOptions repairDimensionsIfNeed(RequestOptions glideOptions, ImageView target) {
        int w = glideOptions.getOverrideWidth();
        int h = glideOptions.getOverrideHeight();
        if (target != null) {
            w = w != Integer.MIN_VALUE ? w : -1;
            h = h != Integer.MIN_VALUE ? h : -1;
        } else {
            w = w != -1 ? w : Integer.MIN_VALUE;
            h = h != -1 ? h : Integer.MIN_VALUE;
        }
        return glideOptions.override(w, h);
    }

    @Override
    public void initial(Context context) {
        // Glide.get initialises the Glide singleton for the application before ImageUrlUtil is
        // prepared.
        Glide.get(context);
        ImageUrlUtil.init();
    }

    private boolean validContext(Context context) {
        if (context == null) {
            return false;
        }
        // Only Activities are checked for being finished or destroyed; any other non-null context
        // is accepted.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    @Override
    public void loadAndShowImage(@NonNull String url, @NonNull ImageView imageView, @Injected LoadOptions options) {
        if (TextUtils.isEmpty(url)) {
            ImageLoadLog.debug(TAG, "loadAndShowImage: uri is empty, just return");
            return;
        }
        if (imageView == null) {
            ImageLoadLog.debug(TAG, "loadAndShowImage: imageview is null, just return");
            return;
        }
        // The URL may be rewritten for this view, and the rewritten form is what gets loaded and
        // logged.
        String requestUrl = ImageUrlUtil.buildUrlForView(this.mContext, url, imageView, options);
        ImageLoadLog.logLoadStart(requestUrl);
        ImageLoadLog.debug(TAG, "loadAndShowImage, uri=" + url + ", options=" + options);
        ImageLoadLog.debug(TAG, "loadAndShowImage, requestUrl=" + requestUrl);
        if (options == null) {
            // With no options, no listeners are attached.
            if (validContext(imageView.getContext())) {
                // This plain path uses Glide defaults: no size repair, fade, placeholder or custom
                // transforms.
                Glide.with(imageView.getContext()).load(requestUrl).into(imageView);
            }
        } else {
            // Options are converted and sized before the builder is made; the builder is null only
            // when the view's context is invalid, and then nothing is loaded.
            RequestOptions glideOptions = getRequestOptions(options);
            glideOptions = repairDimensionsIfNeed(glideOptions, imageView);
            RequestBuilder builder = getRequestBuilder(imageView.getContext(), requestUrl, options);
            if (builder != null) {
                builder.apply(glideOptions).into(imageView);
            }
        }
    }

    @Override
    public void loadAndShowImage(@NonNull Drawable url, @NonNull ImageView imageView, @Injected LoadOptions options) {
        // Drawable and resource-id loads skip URL rewriting and listeners; with options they still
        // get the converted RequestOptions sized for the view.
        if (!validContext(imageView.getContext())) {
            return;
        }
        if (options == null) {
            Glide.with(imageView.getContext()).load(url).into(imageView);
        } else {
            RequestOptions glideOptions = getRequestOptions(options);
            glideOptions = repairDimensionsIfNeed(glideOptions, imageView);
            Glide.with(imageView.getContext()).load(url).apply(glideOptions).into(imageView);

        }
    }

    @Override
    public void loadAndShowImage(@RawRes @DrawableRes int resId, @NonNull ImageView imageView, @Injected LoadOptions options) {
        if (!validContext(imageView.getContext())) {
            return;
        }
        if (options == null) {
            Glide.with(imageView.getContext()).load(resId).into(imageView);
        } else {
            RequestOptions glideOptions = getRequestOptions(options);
            glideOptions = repairDimensionsIfNeed(glideOptions, imageView);
            Glide.with(imageView.getContext()).load(resId).apply(glideOptions).into(imageView);
        }
    }

    @Override
    public void loadImage(@NonNull Context context, @NonNull final String url, @NonNull LoadOptions options) {
        ImageLoadLog.debug(TAG, "loadImage, uri=" + url + ", options=" + options);
        // An Application context is allowed only for preloads; otherwise IllegalArgumentException
        // is thrown before any request is built.
        if ((context instanceof Application) && !options.preload) {
            throw new IllegalArgumentException(
                    "Context must be instance of Activity when expected bitmap with no-applicationLifecycle");
        }
        String requestUrl = ImageUrlUtil.buildUrlForView(mContext, url, null, options);
        ImageLoadLog.debug(TAG, "loadImage, requestUri=" + requestUrl);
        RequestOptions glideOptions = getRequestOptions(options);
        RequestBuilder builder = getRequestBuilder(context, requestUrl, options);
        if (builder == null) {
            return;
        }
        if (glideOptions != null) {
            glideOptions = repairDimensionsIfNeed(glideOptions, null);
            // The empty target drops the resource, so the effects are the cache fill and the
            // listener callbacks from getRequestBuilder; the target size comes from the repaired
            // override, so unset sizes mean source size.
            builder.apply(glideOptions).into(new SimpleTarget(glideOptions.getOverrideWidth(),
                    glideOptions.getOverrideHeight()) {
                @Override
                public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                    // Do nothing here
                }
            });
        }
    }

    @SuppressWarnings("AlibabaUndefineMagicConstant")
    @Override
    public Object loadImageSync(@NonNull String url, @Injected LoadOptions options, @NonNull Class clazz) {
        ImageLoadLog.debug(TAG, "loadImageSync, uri=" + url + ", options=" + options);
        String requestUrl = url;
        if (options != null) {
            // Rounded-corner requests return null at once, before any request is made.
            if (options.roundedCorners) {
                return null;
            }
            requestUrl = ImageUrlUtil.buildUrlForView(mContext, url, null, options);
            ImageLoadLog.debug(TAG, "loadImageSync, requestUrl=" + requestUrl);
        }
        ImageLoadLog.logLoadStart(requestUrl);
        // With null options getRequestOptions still applies its defaults, and the URL is used as
        // given.
        RequestOptions glideOptions = getRequestOptions(options);
        glideOptions = repairDimensionsIfNeed(glideOptions, null);

        //noinspection CheckResult
        RequestBuilder builder;
        // The requested class selects the decode type; any class not listed, including Bitmap,
        // decodes as Bitmap.
        if (Drawable.class.equals(clazz)) {
            builder = Glide.with(mContext).asDrawable();
        } else if (BlurDrawable.class.equals(clazz)) {
            builder = Glide.with(mContext).as(BlurDrawable.class);
        } else if (File.class.equals(clazz)) {
            builder = Glide.with(mContext).asFile();
            // DATA caching stores the source bytes on disk, which the returned File points to.
            glideOptions.diskCacheStrategy(DiskCacheStrategy.DATA);
        } else if (GifDrawable.class.equals(clazz)) {
            //noinspection CheckResult
            builder = Glide.with(mContext).asGif();
        } else if (WebpDrawable.class.equals(clazz)) {
            builder = Glide.with(mContext).as(WebpDrawable.class);
        } else {
            builder = Glide.with(mContext).asBitmap();
        }

        Object result = null;
        try {
            Future target = builder.apply(glideOptions).load(requestUrl).submit();
            // A non-zero fadeDuration is used as the wait limit in milliseconds, so 500 waits at
            // most half a second; zero or null options wait without limit, blocking the calling
            // thread.
            if (options != null && options.fadeDuration != 0) {
                result = target.get(options.fadeDuration, TimeUnit.MILLISECONDS);
            } else {
                result = target.get();
            }
            ImageLoadLog.logLoadFinished(requestUrl, "loadImageSync");
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // Interruption, load failure and timeout are all logged and turn into a null result.
            ImageLoadLog.error(TAG, "loadImageSync, url=" + url, e);
        }
        return result;
    }

    @Override
    public void downloadOnly(@NonNull Context context, @NonNull final String url,
                             @Injected LoadOptions options,
                             final LoadCallback<File> callback) {
        ImageLoadLog.debug(TAG, "downloadOnly, uri=" + url + ", options=" + options);
        // The URL is built and its start logged before the context check, so an abandoned download
        // logs a start without a finish.
        final String requestUrl = ImageUrlUtil.buildUrlForView(this.mContext, url, null, options);
        ImageLoadLog.logLoadStart(requestUrl);
        ImageLoadLog.debug(TAG, "downloadOnly, requestUrl=" + requestUrl);
        if (!validContext(context)) {
            ImageLoadLog.warn(TAG, "Download is abandoned for context is invalid!!! Url=" + requestUrl);
            return;
        }
        // Fetches only the source file into Glide's disk cache without decoding and reports
        // through callback, which may be null.
        Glide.with(context).downloadOnly().load(requestUrl).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                ImageLoadLog.debug(TAG, "downloadOnly, onResourceReady: " + requestUrl + ",File:" + resource);
                ImageLoadLog.logLoadFinished(requestUrl, "");

                if (callback != null) {
                    callback.onSuccess(requestUrl, resource);
                }
            }

            @Override
            public void onLoadStarted(@Injected Drawable placeholder) {
                super.onLoadStarted(placeholder);
                ImageLoadLog.debug(TAG, "downloadOnly, onLoadStarted: " + requestUrl);

                if (callback != null) {
                    callback.onStart(requestUrl);
                }
            }

            @Override
            public void onLoadCleared(@Injected Drawable placeholder) {
                // A cleared request only logs; callback gets neither success nor error.
                ImageLoadLog.debug(TAG, "downloadOnly, onLoadCleared: " + requestUrl);
            }

            @Override
            public void onLoadFailed(@Injected Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                ImageLoadLog.logLoadFinished(requestUrl, "");
                ImageLoadLog.debug(TAG, "downloadOnly, onLoadFailed: " + requestUrl);

                if (callback != null) {
                    // Failure reaches callback with a null second argument, since this target
                    // receives no exception.
                    callback.onError(requestUrl, null);
                }
            }
        });

    }

    @Override
    public void setDomainWhiteList(@NonNull List<String> domains) {
        // Delegates to ImageUrlUtil's static setter; this instance keeps no copy.
        ImageUrlUtil.setWhitelistHosts(domains);
    }

    @Override
    public void setGifImageQuality(@NonNull String gifQuality) {
        ImageUrlUtil.setGifImageQuality(gifQuality);
    }

    @Override
    public void setStaticImageQuality(@NonNull String imgQuality) {
        ImageUrlUtil.setStaticImageQuality(imgQuality);
    }

    @Override
    public void destroy() {

    }

    @Override
    public String getComponentName() {
        return "imageloader";
    }

    @Override
    public void pause(@NonNull Context context) {
        // Only Activity contexts are paused or resumed; other contexts return with no effect.
        if (!(context instanceof Activity)) {
            return;
        }
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resume(@NonNull Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Glide.with(context).resumeRequests();
    }

}
