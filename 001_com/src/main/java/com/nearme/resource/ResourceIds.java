package com.nearme.resource;

/**
 * The resource ids of the empty page, grouped by resource type (the same values as {@link R}).
 */
public final class ResourceIds {
    private ResourceIds() {
    }

    public static final class color {
        private color() {
        }

        public static final int empty_text_color = R.color.empty_text_color;
        public static final int main_theme_color = R.color.main_theme_color;
        public static final int main_theme_color_light = R.color.main_theme_color_light;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int nx_btn_default_normal = R.drawable.nx_btn_default_normal;
        public static final int nx_btn_default_pressed = R.drawable.nx_btn_default_pressed;
    }

    public static final class id {
        private id() {
        }

        public static final int btn_empty = R.id.btn_empty;
        public static final int iv_empty_icon = R.id.iv_empty_icon;
        public static final int rl_root = R.id.rl_root;
        public static final int tv_empty_desc = R.id.tv_empty_desc;
    }

    public static final class layout {
        private layout() {
        }

        public static final int uikit_color_empty_page = R.layout.uikit_color_empty_page;
    }

    public static final class styleable {
        private styleable() {
        }

        public static final int[] EmptyPage = R.styleable.EmptyPage;
        public static final int EmptyPage_emptyDrawable = R.styleable.EmptyPage_emptyDrawable;
        public static final int EmptyPage_emptyTextColor = R.styleable.EmptyPage_emptyTextColor;
        public static final int EmptyPage_emptyTextSize = R.styleable.EmptyPage_emptyTextSize;
        public static final int EmptyPage_emptyTextView = R.styleable.EmptyPage_emptyTextView;
        public static final int EmptyPage_settingBtnHeight = R.styleable.EmptyPage_settingBtnHeight;
        public static final int EmptyPage_settingBtnWidth = R.styleable.EmptyPage_settingBtnWidth;
        public static final int EmptyPage_settingMarginTop = R.styleable.EmptyPage_settingMarginTop;
        public static final int EmptyPage_settingText = R.styleable.EmptyPage_settingText;
        public static final int EmptyPage_settingTextColor = R.styleable.EmptyPage_settingTextColor;
        public static final int EmptyPage_settingTextSize = R.styleable.EmptyPage_settingTextSize;
        public static final int EmptyPage_textMarginTop = R.styleable.EmptyPage_textMarginTop;
        public static final int EmptyPage_viewMarginTop = R.styleable.EmptyPage_viewMarginTop;
    }
}
