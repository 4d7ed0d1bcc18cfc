package com.nearme.imageloader;

import annotation.DrawableRes;
import annotation.NonNull;
import annotation.RawRes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.nearme.IComponent;

import java.io.File;
import java.util.List;

import annotation.Exported;
import annotation.Injected;

/**
 * Interface of ImageLoader.
 *
 * 
 */
@Exported
public interface ImageLoader extends IComponent {

    /**
     * Pause any image loading requests that are executing.
     *
     * @param context the image loading context
     */
    void pause(@NonNull Context context);

    /**
     * Resume any image loading requests.
     *
     * @param context the image loading context
     */
    void resume(@NonNull Context context);

    /**
     * Load the specified image resource into the view directly.
     *
     * @param url       the remote url
     * @param imageView target
     * @param options   the options
     */
    void loadAndShowImage(@NonNull String url, @NonNull ImageView imageView, @Injected LoadOptions options);

    /**
     * Load the specified image resource into the view directly.
     *
     * @param drawable  the image drawable
     * @param imageView target
     * @param options   the options
     */
    void loadAndShowImage(@NonNull Drawable drawable, @NonNull ImageView imageView, @Injected LoadOptions options);

    /**
     * Load the specified resource id into the view directly.
     *
     * @param resId     the image resource id
     * @param imageView target
     * @param options   the options
     */
    void loadAndShowImage(@RawRes @DrawableRes int resId, @NonNull ImageView imageView, @Injected LoadOptions options);

    /**
     * Load the specified image bitmap resource only.User should handle result bitmap impl
     *
     * @param context the context of ImageLoader
     * @param url     the uri to load
     * @param options descibes reasons for, and opportunities during, various
     *                stages of the load.
     */
    void loadImage(@NonNull Context context, @NonNull final String url, @NonNull LoadOptions options);

    /**
     * Load the specified image resource only synchronous.User should handle
     * result bitmap impl
     *
     * @param uri   the uri to load
     * @param options descibes reasons for, and opportunities during, various
     * @param clazz 这个方法是为了：GIF问题。缓存中包括图片和GIF,但是Java类型
     *              强转必然存在类型错误。先把载体清空(Bitmap为载体)，
     *              再通过特定的ImageLoader获取（BitmapLoader/GifLoader）,只是未成功
     *              返回null，特定的ImageView需要自己判断
     * @return 如果静态图返回Bitmap，如果是Gif返回GifDrawable,若WebpDrawable返回WebpDrawable
     */
    Object loadImageSync(@NonNull String uri, @Injected LoadOptions options, @NonNull Class clazz);

    /**
     * Download the specified image only.
     *
     * @param url      the remote url
     * @param callback callback when load result
     * @param options  the options
     * @param context  the context of imageloader
     */
    void downloadOnly(@NonNull Context context, @NonNull final String url, @Injected LoadOptions options,
                      LoadCallback<File> callback);

    /**
     * Set domain white list only when this white list is not null.
     *
     * @param domains
     */
    void setDomainWhiteList(@NonNull List<String> domains);


    /**
     * do not set now
     *
     * @param gifQuality @see ImageUrlUtil#IMAGE_QUALITY_GOOD \ IMAGE_QUALITY_NORMAL | IMAGE_QUALITY_MIDDLE
     */
    void setGifImageQuality(@NonNull String gifQuality);

    /**
     * do not set now
     *
     * @param imgQuality @see ImageUrlUtil#IMAGE_QUALITY_GOOD \ IMAGE_QUALITY_NORMAL
     */
    void setStaticImageQuality(@NonNull String imgQuality);


}
