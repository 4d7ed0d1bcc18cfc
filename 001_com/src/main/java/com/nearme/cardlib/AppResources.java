package com.nearme.cardlib;

/**
 * The resource ids of the card views, grouped by resource type (the same values as {@link R}).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class DimenRes {
        private DimenRes() {
        }

        public static final int page_pointer_view_space = R.dimen.page_pointer_view_space;
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }

        public static final int indicator_bg = R.drawable.indicator_bg;
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }

        public static final int head_banner = R.layout.head_banner;
    }
}
