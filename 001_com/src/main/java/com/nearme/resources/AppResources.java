package com.nearme.resources;

/**
 * The resource ids of the card tab views, grouped by resource type (the same values as the app's R).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class IdRes {
        private IdRes() {
        }

        public static final int action_bar = com.ixlalor.gamespace.R.id.action_bar;
        public static final int action_bar_root = com.ixlalor.gamespace.R.id.action_bar_root;
        public static final int action_bar_title = com.ixlalor.gamespace.R.id.action_bar_title;
        public static final int action_bar_subtitle = com.ixlalor.gamespace.R.id.action_bar_subtitle;
        public static final int action_bar_container = com.ixlalor.gamespace.R.id.action_bar_container;
        public static final int tab_layout = com.ixlalor.gamespace.R.id.tab_layout;
    }

    public static final class DimenRes {
        private DimenRes() {
        }

        public static final int TF08 = com.ixlalor.gamespace.R.dimen.TF08;
        public static final int TF10 = com.ixlalor.gamespace.R.dimen.TF10;
        public static final int GcM6 = com.ixlalor.gamespace.R.dimen.GcM6;
        public static final int GcM7 = com.ixlalor.gamespace.R.dimen.GcM7;
        public static final int GcM3 = com.ixlalor.gamespace.R.dimen.GcM3;
        public static final int GcM5 = com.ixlalor.gamespace.R.dimen.GcM5;
        public static final int GcTD08 = com.ixlalor.gamespace.R.dimen.GcTD08;
        public static final int NXcolor_slideview_group_round_radius = com.ixlalor.gamespace.R.dimen.NXcolor_slideview_group_round_radius;
    }

    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int C12 = com.ixlalor.gamespace.R.color.C12;
        public static final int gc_theme_color = com.ixlalor.gamespace.R.color.gc_theme_color;
        public static final int gc_color_slideview_backcolor = com.ixlalor.gamespace.R.color.gc_color_slideview_backcolor;
        public static final int NXtheme1_transparence = com.ixlalor.gamespace.R.color.NXtheme1_transparence;
    }

    public static final class AttrRes {
        private AttrRes() {
        }

        public static final int gcColorPrimaryColor = com.ixlalor.gamespace.R.attr.gcColorPrimaryColor;
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }

        public static final int not_card_top_bg_no_margin = com.ixlalor.gamespace.R.drawable.not_card_top_bg_no_margin;
        public static final int card_center_bg = com.ixlalor.gamespace.R.drawable.card_center_bg;
        public static final int card_bottom_bg = com.ixlalor.gamespace.R.drawable.card_bottom_bg;
        public static final int card_default_bg = com.ixlalor.gamespace.R.drawable.card_default_bg;
        public static final int card_cdo_divider_horizontal_default = com.ixlalor.gamespace.R.drawable.card_cdo_divider_horizontal_default;
        public static final int gc_color_slide_delete_background = com.ixlalor.gamespace.R.drawable.gc_color_slide_delete_background;
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int NXcolor_slide_delete = com.ixlalor.gamespace.R.string.NXcolor_slide_delete;
    }
}
