package vsbase.lib.common.core.utils.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * Loads the instant games' pictures (game icons, banners, avatars) from their urls into image
 * views.
 */
public class IconLoader {

    public static void loadImage(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadIcon(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void load(Context context, ImageView imageView, int resId) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    public static void load(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    /**
     * Loads the picture, playing the animation on the view until it is shown.
     */
    public static void load(Context context, ImageView imageView, String url, int animRes) {
        if (context == null || imageView == null) {
            return;
        }
        imageView.startAnimation(android.view.animation.AnimationUtils.loadAnimation(context, animRes));
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url).listener(new com.bumptech.glide.request.RequestListener<android.graphics.drawable.Drawable>() {
            @Override
            public boolean onLoadFailed(com.bumptech.glide.load.engine.GlideException e, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(android.graphics.drawable.Drawable resource, Object model, com.bumptech.glide.request.target.Target<android.graphics.drawable.Drawable> target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
                imageView.clearAnimation();
                return false;
            }
        }).into(imageView);
    }

    /**
     * Loads the picture, showing the placeholder until it comes (and if there is no url).
     */
    public static void loadImage(Context context, ImageView imageView, String url, int placeholderRes) {
        if (context == null || imageView == null) {
            return;
        }
        Glide.with(context).load(TextUtils.isEmpty(url) ? null : url).placeholder(placeholderRes)
                .error(placeholderRes).into(imageView);
    }

    public static void loadImageWithPlaceholder(Context context, ImageView imageView, String url, int placeholderRes) {
        loadImage(context, imageView, url, placeholderRes);
    }

    public static void loadGameImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadBackground(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadBackgroundImage(Context context, ImageView imageView, String url) {
        loadImage(context, imageView, url);
    }

    public static void loadGif(Context context, ImageView imageView, String url) {
        if (context == null || imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).asGif().load(url).into(imageView);
    }

    /**
     * Loads the picture with its corners rounded by the radius (in pixels).
     */
    public static void loadRoundImage(Context context, ImageView imageView, String url, int radius) {
        if (context == null || imageView == null || TextUtils.isEmpty(url)) {
            return;
        }
        Glide.with(context).load(url)
                .transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(radius)).into(imageView);
    }

    public static void loadIcon(Context context, ImageView imageView, String url, int placeholderRes) {
        loadImage(context, imageView, url, placeholderRes);
    }

    /**
     * Shows the launcher's loading picture.
     */
    public static void load(Context context, ImageView imageView) {
        load(context, imageView, com.cocos.lib.R.drawable.vs_cocos_loading);
    }
}
