package com.nearme.cardcore;

/**
 * The resource ids of the card views, grouped by resource type (the same values as the app's R).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class Layout {
        private Layout() {
        }

        public static final int layout_video_image_view = com.ixlalor.gamespace.R.layout.layout_video_image_view;
        public static final int game_recommend_item = R.layout.game_recommend_item;
    }

    public static final class IdRes {
        private IdRes() {
        }

        public static final int iv_video_pic = com.ixlalor.gamespace.R.id.iv_video_pic;
        public static final int tv_time_duration = com.ixlalor.gamespace.R.id.tv_time_duration;
        public static final int tv_title = com.ixlalor.gamespace.R.id.tv_title;
        public static final int tv_read_count = com.ixlalor.gamespace.R.id.tv_read_count;
        public static final int tv_label = com.ixlalor.gamespace.R.id.tv_label;
        public static final int tv_uploader = com.ixlalor.gamespace.R.id.tv_uploader;
        public static final int iv_uploader_icon = com.ixlalor.gamespace.R.id.iv_uploader_icon;
        public static final int iv_video_tag = com.ixlalor.gamespace.R.id.iv_video_tag;
        public static final int app_icon = com.ixlalor.gamespace.R.id.app_icon;
        public static final int see_detail = com.ixlalor.gamespace.R.id.see_detail;
        public static final int name = com.ixlalor.gamespace.R.id.name;
        public static final int status = com.ixlalor.gamespace.R.id.status;
        public static final int category = com.ixlalor.gamespace.R.id.category;
        public static final int desc = com.ixlalor.gamespace.R.id.desc;
        public static final int divider = com.ixlalor.gamespace.R.id.divider;
        public static final int info_divider = com.ixlalor.gamespace.R.id.info_divider;
        public static final int tv_install_num = R.id.tv_install_num;
        public static final int tv_serial_number = R.id.tv_serial_number;
        public static final int game_list_bg = R.id.game_list_bg;
        public static final int game_list_name = R.id.game_list_name;
        public static final int user_container = R.id.user_container;
        public static final int user_icon = R.id.user_icon;
        public static final int user_name = R.id.user_name;
        public static final int game_select_iv = R.id.game_select_iv;
    }

    public static final class Drawable {
        private Drawable() {
        }

        public static final int shape_video_bg_rect_33px_corner = com.ixlalor.gamespace.R.drawable.shape_video_bg_rect_33px_corner;
        public static final int explore_avatar = com.ixlalor.gamespace.R.drawable.explore_avatar;
        public static final int card_default_rect_10_dp = R.drawable.card_default_rect_10_dp;
        public static final int uikit_default_avatar = R.drawable.uikit_default_avatar;
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }

        public static final int layout_unrelease_horizontal_app_item = com.ixlalor.gamespace.R.layout.layout_unrelease_horizontal_app_item;
        public static final int layout_beauty_album_horizontal_app_item_120px_icon = R.layout.layout_beauty_album_horizontal_app_item_120px_icon;
        public static final int layout_comment_related_app_item = R.layout.layout_comment_related_app_item;
        public static final int layout_horizontal_120_px_weekly_item = R.layout.layout_horizontal_120_px_weekly_item;
        public static final int layout_horizontal_app_blur_item_120px_icon = R.layout.layout_horizontal_app_blur_item_120px_icon;
        public static final int layout_horizontal_app_item_120px_icon = R.layout.layout_horizontal_app_item_120px_icon;
        public static final int layout_horizontal_app_item_150px_icon = R.layout.layout_horizontal_app_item_150px_icon;
        public static final int layout_horizontal_app_item_90px_icon = R.layout.layout_horizontal_app_item_90px_icon;
        public static final int layout_horizontal_app_scroll_item_120px_icon = R.layout.layout_horizontal_app_scroll_item_120px_icon;
        public static final int layout_horizontal_scroll_multi_app_item = R.layout.layout_horizontal_scroll_multi_app_item;
        public static final int layout_horizontal_scroll_multi_serial_app_item = R.layout.layout_horizontal_scroll_multi_serial_app_item;
        public static final int layout_vertical_app_item_for_3img = R.layout.layout_vertical_app_item_for_3img;
        public static final int layout_vertical_item_three_apps = R.layout.layout_vertical_item_three_apps;
        public static final int layout_vertical_item_three_serial_apps = R.layout.layout_vertical_item_three_serial_apps;
        public static final int large_pic_select_able_app_card = R.layout.large_pic_select_able_app_card;
    }

    public static final class StyleableRes {
        private StyleableRes() {
        }

        public static final int[] VariousAppItemView = R.styleable.VariousAppItemView;
        public static final int VariousAppItemView_type = R.styleable.VariousAppItemView_type;
    }
}
