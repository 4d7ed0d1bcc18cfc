package com.nearme.cardlib;

/**
 * The resource ids of the card views, grouped by resource type (the same values as {@link R}).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int card_green_text = R.color.card_green_text;
        public static final int main_theme_color_light = R.color.main_theme_color_light;
    }

    public static final class DimenRes {
        private DimenRes() {
        }

        public static final int page_pointer_view_space = R.dimen.page_pointer_view_space;
        public static final int list_button_corner_radius = R.dimen.list_button_corner_radius;
        public static final int list_item_btn_width_oversea = R.dimen.list_item_btn_width_oversea;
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
        public static final int download_button = R.layout.download_button;
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int install_finished = R.string.install_finished;
        public static final int button_suffix_for_talk_back = R.string.button_suffix_for_talk_back;
    }

    public static final class StyleableRes {
        private StyleableRes() {
        }

        public static final int[] DownloadButton = R.styleable.DownloadButton;
        public static final int DownloadButton_textColor = R.styleable.DownloadButton_android_textColor;
        public static final int DownloadButton_textMaxScaleLevel = R.styleable.DownloadButton_textMaxScaleLevel;
        public static final int DownloadButton_textSize = R.styleable.DownloadButton_android_textSize;
        public static final int[] DownloadButtonNoProgress = R.styleable.DownloadButtonNoProgress;
        public static final int DownloadButtonNoProgress_bgColor = R.styleable.DownloadButtonNoProgress_bgColor;
    }

    public static final class IdRes {
        private IdRes() {
        }

        public static final int tv_hint = R.id.tv_hint;
        public static final int btn_download = R.id.btn_download;
    }
}
