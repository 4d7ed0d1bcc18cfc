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
        public static final int rank_first_h = R.color.rank_first_h;
        public static final int rank_third_color_v = R.color.rank_third_color_v;
        public static final int rank_two_color_v = R.color.rank_two_color_v;
        public static final int card_orange_graph = R.color.card_orange_graph;
        public static final int theme_color_text_light = R.color.theme_color_text_light;
        public static final int theme_color_grey_light = R.color.theme_color_grey_light;
        public static final int card_orange_text = R.color.card_orange_text;
        public static final int card_serial_number_color = R.color.card_serial_number_color;
    }

    public static final class DimenRes {
        private DimenRes() {
        }

        public static final int page_pointer_view_space = R.dimen.page_pointer_view_space;
        public static final int list_button_corner_radius = R.dimen.list_button_corner_radius;
        public static final int list_item_btn_width_oversea = R.dimen.list_item_btn_width_oversea;
        public static final int card_common_margin_size = R.dimen.card_common_margin_size;
        public static final int divider_app_margin_left_normal = R.dimen.divider_app_margin_left_normal;
        public static final int divider_app_margin_left_rank = R.dimen.divider_app_margin_left_rank;
        public static final int horizontal_app_item_margin_left = R.dimen.horizontal_app_item_margin_left;
        public static final int horizontal_app_item_margin_left2 = R.dimen.horizontal_app_item_margin_left2;
        public static final int horizontal_app_item_margin_left3 = R.dimen.horizontal_app_item_margin_left3;
        public static final int horizontal_rank_app_item_margin_left = R.dimen.horizontal_rank_app_item_margin_left;
        public static final int list_item_icon_right_margin_extend = R.dimen.list_item_icon_right_margin_extend;
        public static final int single_resource_beauty_padding_horizontal = R.dimen.single_resource_beauty_padding_horizontal;
        public static final int vertical_app_bottom_margin = R.dimen.vertical_app_bottom_margin;
        public static final int vertical_four_app_bottom_margin = R.dimen.vertical_four_app_bottom_margin;
        public static final int vertical_six_app_padding_bottom = R.dimen.vertical_six_app_padding_bottom;
        public static final int vertical_six_app_padding_top = R.dimen.vertical_six_app_padding_top;
        public static final int GcM7 = R.dimen.GcM7;
        public static final int horizontal_book_rank_app_item_margin_left = R.dimen.horizontal_book_rank_app_item_margin_left;
        public static final int video_card_height = R.dimen.video_card_height;
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }

        public static final int indicator_bg = R.drawable.indicator_bg;
        public static final int card_default_rect = R.drawable.card_default_rect;
        public static final int card_top_bg = R.drawable.card_top_bg;
    }

    public static final class LayoutRes {
        private LayoutRes() {
        }

        public static final int head_banner = R.layout.head_banner;
        public static final int download_button = R.layout.download_button;
        public static final int layout_choosy_recommend_item = R.layout.layout_choosy_recommend_item;
        public static final int layout_color_vertical_app_item = R.layout.layout_color_vertical_app_item;
        public static final int layout_hide_icon_horizontal_app_item = R.layout.layout_hide_icon_horizontal_app_item;
        public static final int layout_horizontal_app_item = R.layout.layout_horizontal_app_item;
        public static final int layout_optimized_vertical_app_item = R.layout.layout_optimized_vertical_app_item;
        public static final int layout_optimized_vertical_app_item_for_four = R.layout.layout_optimized_vertical_app_item_for_four;
        public static final int layout_rank_first_app_item = R.layout.layout_rank_first_app_item;
        public static final int layout_rank_other_app_item = R.layout.layout_rank_other_app_item;
        public static final int layout_rank_with_num_first_app_item = R.layout.layout_rank_with_num_first_app_item;
        public static final int layout_rank_with_num_other_app_item = R.layout.layout_rank_with_num_other_app_item;
        public static final int layout_single_resource_app_item = R.layout.layout_single_resource_app_item;
        public static final int layout_single_resource_beauty_item = R.layout.layout_single_resource_beauty_item;
        public static final int layout_vertical_app_first_publish_scroll = R.layout.layout_vertical_app_first_publish_scroll;
        public static final int layout_vertical_app_first_publish_single_item = R.layout.layout_vertical_app_first_publish_single_item;
        public static final int layout_vertical_app_item = R.layout.layout_vertical_app_item;
        public static final int layout_vertical_app_item_180px = R.layout.layout_vertical_app_item_180px;
        public static final int layout_vertical_app_item_180px_icon = R.layout.layout_vertical_app_item_180px_icon;
        public static final int layout_vertical_app_item_240px_icon = R.layout.layout_vertical_app_item_240px_icon;
        public static final int layout_vertical_app_item_for_white = R.layout.layout_vertical_app_item_for_white;
        public static final int layout_vertical_app_item_for_wrec = R.layout.layout_vertical_app_item_for_wrec;
        public static final int layout_vertical_app_item_hot_search = R.layout.layout_vertical_app_item_hot_search;
        public static final int layout_vertical_app_item_hot_search_install = R.layout.layout_vertical_app_item_hot_search_install;
        public static final int layout_vertical_app_item_one_key_install = R.layout.layout_vertical_app_item_one_key_install;
        public static final int layout_vertical_app_item_with_point = R.layout.layout_vertical_app_item_with_point;
        public static final int layout_vertical_app_today = R.layout.layout_vertical_app_today;
        public static final int layout_vertical_scroll_big_icon_app_item = R.layout.layout_vertical_scroll_big_icon_app_item;
        public static final int layout_vertical_scroll_normal_app_item = R.layout.layout_vertical_scroll_normal_app_item;
        public static final int layout_vertical_six_app_item = R.layout.layout_vertical_six_app_item;
        public static final int layout_book_app_item = R.layout.layout_book_app_item;
        public static final int layout_video_card = R.layout.layout_video_card;
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int install_finished = R.string.install_finished;
        public static final int button_suffix_for_talk_back = R.string.button_suffix_for_talk_back;
        public static final int appointment = R.string.appointment;
        public static final int appointed = R.string.appointed;
        public static final int appointing = R.string.appointing;
        public static final int go_forum = R.string.go_forum;
        public static final int appoint_num = R.string.appoint_num;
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
        public static final int[] VariousAppItemView = R.styleable.VariousAppItemView;
        public static final int VariousAppItemView_type = R.styleable.VariousAppItemView_type;
    }

    public static final class IdRes {
        private IdRes() {
        }

        public static final int tv_hint = R.id.tv_hint;
        public static final int btn_download = R.id.btn_download;
        public static final int bt_multifunc = R.id.bt_multifunc;
        public static final int bt_multifunc_progress = R.id.bt_multifunc_progress;
        public static final int divider = R.id.divider;
        public static final int downloading_bg = R.id.downloading_bg;
        public static final int game_info_number = R.id.game_info_number;
        public static final int iv_corner_label = R.id.iv_corner_label;
        public static final int iv_flag_s = R.id.iv_flag_s;
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_selector = R.id.iv_selector;
        public static final int layout_icon = R.id.layout_icon;
        public static final int ll_desc = R.id.ll_desc;
        public static final int ll_size_area = R.id.ll_size_area;
        public static final int name_label = R.id.name_label;
        public static final int special_fit_desc = R.id.special_fit_desc;
        public static final int tag_spec_resource_dto = R.id.tag_spec_resource_dto;
        public static final int tv_desc = R.id.tv_desc;
        public static final int tv_install_num = R.id.tv_install_num;
        public static final int tv_manual_fit_desc = R.id.tv_manual_fit_desc;
        public static final int tv_serial_number = R.id.tv_serial_number;
        public static final int tv_size = R.id.tv_size;
        public static final int v_app_item_one = R.id.v_app_item_one;
        public static final int v_app_item_three = R.id.v_app_item_three;
        public static final int v_app_item_two = R.id.v_app_item_two;
        public static final int v_progress = R.id.v_progress;
        public static final int v_rating = R.id.v_rating;
        public static final int tag_download_info = R.id.tag_download_info;
        public static final int app_icon = R.id.app_icon;
        public static final int appoint_title = R.id.appoint_title;
        public static final int appoint_type = R.id.appoint_type;
        public static final int appoint_date = R.id.appoint_date;
        public static final int appoint_people_num = R.id.appoint_people_num;
        public static final int appoint_btn = R.id.appoint_btn;
        public static final int appoint_btn_layout = R.id.appoint_btn_layout;
        public static final int appoint_tag = R.id.appoint_tag;
        public static final int appoint_type_layout = R.id.appoint_type_layout;
        public static final int serial_number = R.id.serial_number;
        public static final int progress = R.id.progress;
        public static final int iv_thumbnail = R.id.iv_thumbnail;
        public static final int v_background = R.id.v_background;
        public static final int iv_play_button = R.id.iv_play_button;
        public static final int video_container = R.id.video_container;
        public static final int tag_video_info = R.id.tag_video_info;
        public static final int v_media = R.id.v_media;
    }

    public static final class StyleRes {
        private StyleRes() {
        }

        public static final int font_style_d42_a5 = R.style.font_style_d42_a5;
        public static final int font_style_d48_a5 = R.style.font_style_d48_a5;
        public static final int font_style_rank_first_h = R.style.font_style_rank_first_h;
        public static final int font_style_rank_second_h = R.style.font_style_rank_second_h;
        public static final int font_style_rank_third_h = R.style.font_style_rank_third_h;
        public static final int font_style_d48_a2 = R.style.font_style_d48_a2;
    }
}
