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
        public static final int[] SimpleBookItemView = R.styleable.SimpleBookItemView;
        public static final int SimpleBookItemView_simple_book_type = R.styleable.SimpleBookItemView_simple_book_type;
    }

    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int brandos_fifty_percent_black = R.color.brandos_fifty_percent_black;
        public static final int card_green_text = R.color.card_green_text;
        public static final int main_theme_color = R.color.main_theme_color;
        public static final int main_theme_color_light = R.color.main_theme_color_light;
        public static final int card_orange_text = R.color.card_orange_text;
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }

        public static final int card_default_rect_14_66_dp = R.drawable.card_default_rect_14_66_dp;
        public static final int default_user_icon = R.drawable.default_user_icon;
        public static final int duck_bg_default = R.drawable.duck_bg_default;
        public static final int duck_default_wave = R.drawable.duck_default_wave;
        public static final int install_requried_item_unselected = R.drawable.install_requried_item_unselected;
    }

    public static final class IdRes {
        private IdRes() {
        }

        public static final int app_icon = R.id.app_icon;
        public static final int app_icon_layout = R.id.app_icon_layout;
        public static final int bt_multifunc = R.id.bt_multifunc;
        public static final int btn_pick = R.id.btn_pick;
        public static final int comment = R.id.comment;
        public static final int install_divider = R.id.install_divider;
        public static final int iv_corner_label = R.id.iv_corner_label;
        public static final int iv_icon = R.id.iv_icon;
        public static final int tag_spec_resource_dto = R.id.tag_spec_resource_dto;
        public static final int total_grade = R.id.total_grade;
        public static final int tv_dl_desc = R.id.tv_dl_desc;
        public static final int tv_install_num = R.id.tv_install_num;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_phase = R.id.tv_phase;
        public static final int tv_rating = R.id.tv_rating;
        public static final int user_comment_top = R.id.user_comment_top;
        public static final int user_grade = R.id.user_grade;
        public static final int user_icon = R.id.user_icon;
        public static final int appoint_type = R.id.appoint_type;
        public static final int appoint_date = R.id.appoint_date;
        public static final int appoint_desc = R.id.appoint_desc;
        public static final int appoint_title = R.id.appoint_title;
        public static final int appoint_btn = R.id.appoint_btn;
    }

    public static final class LayoutIds {
        private LayoutIds() {
        }

        public static final int layout_horizontal_pick_app_search_item = R.layout.layout_horizontal_pick_app_search_item;
        public static final int layout_search_associate_horizontal_app_item = R.layout.layout_search_associate_horizontal_app_item;
        public static final int layout_search_horizontal_app_item = R.layout.layout_search_horizontal_app_item;
        public static final int layout_book_simple_app_item = R.layout.layout_book_simple_app_item;
        public static final int layout_book_large_pic_app_item = R.layout.layout_book_large_pic_app_item;
        public static final int layout_interest_app_item = R.layout.layout_interest_app_item;
        public static final int layout_search_associate_book_app_item = R.layout.layout_search_associate_book_app_item;
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }

        public static final int comment_recommend_item = R.layout.comment_recommend_item;
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int comment_name_format = R.string.comment_name_format;
        public static final int content_description_downloading = R.string.content_description_downloading;
        public static final int download_status_pause = R.string.download_status_pause;
        public static final int download_status_reserved = R.string.download_status_reserved;
        public static final int download_waiting = R.string.download_waiting;
        public static final int installing = R.string.installing;
        public static final int status_installed = R.string.status_installed;
        public static final int waiting_for_network = R.string.waiting_for_network;
        public static final int waiting_for_wifi = R.string.waiting_for_wifi;
        public static final int without_space = R.string.without_space;
    }
}
