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

    public static final class LayoutRes {
        private LayoutRes() {
        }

        public static final int item_horizontal_info = R.layout.item_horizontal_info;
        public static final int item_vertical_info = R.layout.item_vertical_info;
    }

    public static final class IdRes {
        private IdRes() {
        }

        public static final int cl_content = R.id.cl_content;
        public static final int tv_title = R.id.tv_title;
        public static final int iv_author_avatar = R.id.iv_author_avatar;
        public static final int tv_author_name = R.id.tv_author_name;
        public static final int view_user = R.id.view_user;
        public static final int tv_like_count = R.id.tv_like_count;
        public static final int tv_comment_count = R.id.tv_comment_count;
        public static final int v_media = R.id.v_media;
    }
}
