package com.nearme.cardlib.util.card.video.media.image;

import android.text.TextUtils;
import android.widget.ImageView;

import com.nearme.ComponentManager;
import com.nearme.imageloader.CornerTransform;
import com.nearme.imageloader.ImageLoader;
import com.nearme.imageloader.LoadOptions;

/**
 * Loads a card's image into its view through the app's image loader, with a placeholder and
 * rounded corners.
 */
public final class ImageLoaderHelper {

    private ImageLoaderHelper() {
    }

    /**
     * Loads the url (or shows the placeholder for none) with the given options, the placeholder
     * and the corners added.
     */
    public static void loadImage(String url, ImageView imageView, int placeholderRes, CornerTransform corner,
                                 LoadOptions options) {
        if (imageView == null) {
            return;
        }
        LoadOptions.LoadOptionsBuilder builder = options == null ? new LoadOptions.LoadOptionsBuilder()
                : new LoadOptions.LoadOptionsBuilder(options);
        builder.setPlaceholderRes(placeholderRes);
        if (corner != null) {
            builder.setCornerConfig(corner.toCornerConfig(imageView.getResources().getDisplayMetrics().density));
        }
        ImageLoader loader = ComponentManager.getInstance().getImageLoader();
        if (TextUtils.isEmpty(url)) {
            imageView.setImageResource(placeholderRes);
        } else if (loader != null) {
            loader.loadAndShowImage(url, imageView, builder.build());
        }
    }

    /**
     * Loads the url with the corners and no placeholder.
     */
    public static void loadImage(String url, ImageView imageView, CornerTransform corner) {
        loadImage(url, imageView, 0, corner, null);
    }
}
