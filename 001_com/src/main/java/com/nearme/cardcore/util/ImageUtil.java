package com.nearme.cardcore.util;

import android.widget.ImageView;

import com.nearme.ComponentManager;
import com.nearme.imageloader.CornerConfig;
import com.nearme.imageloader.LoadOptions;

/**
 * Loads a card's image into its view with a placeholder and rounded corners.
 */
public class ImageUtil {

    public static void loadImage(String url, ImageView imageView, int placeholderRes, CornerConfig cornerConfig,
                                 boolean avatar) {
        LoadOptions options = new LoadOptions.LoadOptionsBuilder()
                .setPlaceholderRes(placeholderRes)
                .setCornerConfig(cornerConfig)
                .setAvatar(avatar)
                .build();
        ComponentManager.getInstance().getImageLoader().loadAndShowImage(url, imageView, options);
    }
}
