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
    }

    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int C12 = com.ixlalor.gamespace.R.color.C12;
        public static final int gc_theme_color = com.ixlalor.gamespace.R.color.gc_theme_color;
    }

    public static final class AttrRes {
        private AttrRes() {
        }

        public static final int gcColorPrimaryColor = com.ixlalor.gamespace.R.attr.gcColorPrimaryColor;
    }
}
