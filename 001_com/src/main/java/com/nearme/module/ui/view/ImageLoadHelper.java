/*
 * Fills a CardData's cover from an image URL and then hands the card back. loadImage2 stores the
 * callback and asks the shared image loader for a cache-only preload, passing a HelperLoadListener
 * as the transformation. The listener writes the bitmap into the card on success and calls the
 * callback on both success and failure. With a null or empty URL no load starts, so the callback
 * is never called.
 */
package com.nearme.module.ui.view;

import androidx.annotation.NonNull;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.nearme.ComponentManager;
import com.nearme.common.util.AppUtil;
import com.nearme.imageloader.LoadOptions;
import com.nearme.imageloader.base.ImageLoadListener;

public class ImageLoadHelper {

    private CardData data;
    private String imageUrl;
    private ImageReadyCallback callback;

    public ImageLoadHelper(@NonNull CardData cardData, String image) {
        data = cardData;
        imageUrl = image;
    }

    public interface ImageReadyCallback {
        void onImageReady(CardData card);
    }

    /**
     * Calling this again replaces the stored callback, so only the latest one is notified.
     */
    public void loadImage2(@NonNull ImageReadyCallback callback) {
        this.callback = callback;

        // Cross-fade is turned on only in debuggable builds.
        boolean mEnableCost = AppUtil.isDebuggable(AppUtil.getAppContext());

        if (!TextUtils.isEmpty(imageUrl)) {
            LoadOptions.LoadOptionsBuilder builder = new LoadOptions.LoadOptionsBuilder()
                    .setOnlyIfCached(true)
                    .setCrossFade(mEnableCost)
                    .setTransformation(new HelperLoadListener(this))
                    .setPreload(true);
            LoadOptions options = builder.build();

            ComponentManager.getInstance().getImageLoader().loadImage(AppUtil.getAppContext(), imageUrl, options);
        }
    }

    private void applyBitmap(Bitmap bitmap) {
        this.data.cover = bitmap;
    }

    /**
     * Reached from both listener outcomes, so the callback fires whether or not a bitmap was
     * applied; on failure the card's cover is left as it was.
     */
    private void notifyCallback() {
        this.callback.onImageReady(data);
    }

    static class HelperLoadListener implements ImageLoadListener {

        private ImageLoadHelper helper;

        /**
         * Holds the helper strongly, so the helper, its card and its callback stay reachable for
         * as long as the loader keeps this listener.
         */
        HelperLoadListener(ImageLoadHelper helper) {
            this.helper = helper;
        }

        @Override
        public void onLoadStarted(String url) {


        }

        @Override
        public boolean onLoadFailed(String url, Exception e) {


            helper.notifyCallback();
            return true;
        }

        @Override
        public boolean onResourceReady(String url, Bitmap resource) {


            helper.applyBitmap(resource);
            helper.notifyCallback();
            return true;
        }
    }
}
