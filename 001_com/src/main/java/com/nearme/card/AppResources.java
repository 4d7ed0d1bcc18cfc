package com.nearme.card;

/**
 * The resource ids of the card views, grouped by resource type (the same values as {@link R}).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class DrawableIds {
        private DrawableIds() {
        }

        public static final int photo_down = R.drawable.photo_down;
        public static final int screenshots_viewpager_point_normal = R.drawable.screenshots_viewpager_point_normal;
        public static final int screenshots_viewpager_point_select = R.drawable.screenshots_viewpager_point_select;
    }

    public static final class StyleableIds {
        private StyleableIds() {
        }

        public static final int[] RoundRelativeLayout = R.styleable.RoundRelativeLayout;
        public static final int RoundRelativeLayout_clip_background = R.styleable.RoundRelativeLayout_clip_background;
        public static final int RoundRelativeLayout_round_corner = R.styleable.RoundRelativeLayout_round_corner;
        public static final int RoundRelativeLayout_round_corner_bottom_left = R.styleable.RoundRelativeLayout_round_corner_bottom_left;
        public static final int RoundRelativeLayout_round_corner_bottom_right = R.styleable.RoundRelativeLayout_round_corner_bottom_right;
        public static final int RoundRelativeLayout_round_corner_top_left = R.styleable.RoundRelativeLayout_round_corner_top_left;
        public static final int RoundRelativeLayout_round_corner_top_right = R.styleable.RoundRelativeLayout_round_corner_top_right;
        public static final int RoundRelativeLayout_stroke_color = R.styleable.RoundRelativeLayout_stroke_color;
        public static final int RoundRelativeLayout_stroke_width = R.styleable.RoundRelativeLayout_stroke_width;
    }
}
