package com.nearme.cards.widget.drawable;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;

import androidx.palette.graphics.Palette;

import com.nearme.imageloader.listener.ImageGradientListener;

/**
 * Makes the listeners that take a gradient's colours from a card's image once it is loaded and
 * hand them to the card.
 */
public class GradientHelper {

    /**
     * Told the colours of a card's image: the darker start and the lighter end of its gradient.
     */
    public interface ColorGradientListener {
        void onColorGradient(ViewGroup parentView, View imageView, int viewType, int[] colors);
    }

    public static ImageGradientListener createListener(ViewGroup parentView, View imageView, int viewType,
                                                       ColorGradientListener colorGradientListener) {
        if (imageView == null) {
            return null;
        }
        return new GradientListener(parentView, imageView, viewType, colorGradientListener);
    }

    private static class GradientListener implements ImageGradientListener {
        private final ViewGroup parentView;
        private final View imageView;
        private final int viewType;
        private final ColorGradientListener colorGradientListener;
        private int[] colors;

        GradientListener(ViewGroup parentView, View imageView, int viewType, ColorGradientListener colorGradientListener) {
            this.parentView = parentView;
            this.imageView = imageView;
            this.viewType = viewType;
            this.colorGradientListener = colorGradientListener;
        }

        @Override
        public void onLoadStarted(String url) {
        }

        @Override
        public boolean onResourceReady(String url, Bitmap bitmap) {
            if (bitmap == null || bitmap.isRecycled()) {
                return false;
            }
            Palette palette = Palette.from(bitmap).generate();
            int dominant = palette.getDominantColor(0);
            colors = new int[]{palette.getDarkMutedColor(dominant), palette.getLightMutedColor(dominant)};
            if (colorGradientListener != null) {
                colorGradientListener.onColorGradient(parentView, imageView, viewType, colors);
            }
            return false;
        }

        @Override
        public boolean onLoadFailed(String url, Exception exception) {
            return false;
        }

        @Override
        public int[] getGradientColors() {
            return colors;
        }
    }
}
