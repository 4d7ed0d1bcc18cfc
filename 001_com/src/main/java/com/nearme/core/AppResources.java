package com.nearme.core;

/**
 * The resource ids of the smooth progress bar, grouped by resource type (the same values as {@link R}).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int main_theme_color = R.color.main_theme_color;
    }

    public static final class DimenRes {
        private DimenRes() {
        }

        public static final int list_button_corner_radius = R.dimen.list_button_corner_radius;
    }

    public static final class Styleable {
        private Styleable() {
        }

        public static final int[] ProgressBarSmooth = R.styleable.ProgressBarSmooth;
        public static final int ProgressBarSmooth_progressDrawableRadius = R.styleable.ProgressBarSmooth_progressDrawableRadius;
        public static final int ProgressBarSmooth_progressPaintColor = R.styleable.ProgressBarSmooth_progressPaintColor;
    }
}
