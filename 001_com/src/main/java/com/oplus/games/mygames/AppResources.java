package com.oplus.games.mygames;

/**
 * The resource ids of the My games screens, grouped by resource type (the same values as {@link R}).
 */
public final class AppResources {
    private AppResources() {
    }

    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int quick_index_bar_text_color = R.color.quick_index_bar_text_color;
        public static final int quick_index_bar_select_color = R.color.quick_index_bar_select_color;
        public static final int quick_index_bar_preview_text_color = R.color.quick_index_bar_preview_text_color;
        public static final int quick_index_bar_bg_color = R.color.quick_index_bar_bg_color;
        public static final int game_space_bg_color_default = R.color.game_space_bg_color_default;
        public static final int game_space_popup_bg_color = R.color.game_space_popup_bg_color;
        public static final int op_control_text_color_disable_dark = R.color.op_control_text_color_disable_dark;
        public static final int histogram = R.color.histogram;
        public static final int histogramSelected = R.color.histogramSelected;
        public static final int histogram_end_color = R.color.histogram_end_color;
        public static final int histogram_start_color_1 = R.color.histogram_start_color_1;
        public static final int histogram_start_color_2 = R.color.histogram_start_color_2;
        public static final int histogram_start_color_3 = R.color.histogram_start_color_3;
        public static final int histogram_start_color_4 = R.color.histogram_start_color_4;
        public static final int histogram_tips_rect_bg = R.color.histogram_tips_rect_bg;
        public static final int op_control_divider_color_dark = R.color.op_control_divider_color_dark;
        public static final int op_control_text_color_primary_dark = R.color.op_control_text_color_primary_dark;
        public static final int op_control_text_color_secondary_dark = R.color.op_control_text_color_secondary_dark;
        public static final int ring_proportion1 = R.color.ring_proportion1;
        public static final int ring_proportion2 = R.color.ring_proportion2;
        public static final int ring_proportion3 = R.color.ring_proportion3;
        public static final int ring_proportion4 = R.color.ring_proportion4;
        public static final int ring_proportion5 = R.color.ring_proportion5;
        public static final int ring_proportion6 = R.color.ring_proportion6;
        public static final int ring_proportion7 = R.color.ring_proportion7;
        public static final int ring_proportion8 = R.color.ring_proportion8;
        public static final int ring_proportion9 = R.color.ring_proportion9;
        public static final int ring_proportion10 = R.color.ring_proportion10;
    }

    public static final class DimenRes {
        private DimenRes() {
        }

        public static final int preference_widget_frame_width = R.dimen.preference_widget_frame_width;

        public static final int app_icon_size_in_preference = R.dimen.app_icon_size_in_preference;
        public static final int shock_footer_icon_padding = R.dimen.shock_footer_icon_padding;

        public static final int game_space_button_item_height_default = R.dimen.game_space_button_item_height_default;
        public static final int quick_index_bar_indicator_mini_height = R.dimen.quick_index_bar_indicator_mini_height;
        public static final int quick_index_bar_padding_left = R.dimen.quick_index_bar_padding_left;
        public static final int quick_index_bar_padding_top = R.dimen.quick_index_bar_padding_top;
        public static final int quick_index_bar_padding_right = R.dimen.quick_index_bar_padding_right;
        public static final int quick_index_bar_padding_bottom = R.dimen.quick_index_bar_padding_bottom;
        public static final int quick_index_bar_text_size = R.dimen.quick_index_bar_text_size;
        public static final int quick_index_bar_bg_width = R.dimen.quick_index_bar_bg_width;
        public static final int preview_bg_triangle_horizontal_length = R.dimen.preview_bg_triangle_horizontal_length;
        public static final int grid_app_item_margin_bottom = R.dimen.grid_app_item_margin_bottom;
        public static final int grid_app_item_margin_top = R.dimen.grid_app_item_margin_top;
        public static final int op_control_icon_size_list = R.dimen.op_control_icon_size_list;
        public static final int popup_grid_app_item_icon_width = R.dimen.popup_grid_app_item_icon_width;
        public static final int popup_grid_app_item_root_height2 = R.dimen.popup_grid_app_item_root_height2;
        public static final int popup_grid_app_item_root_width = R.dimen.popup_grid_app_item_root_width;
        public static final int round_rect_img_radius = R.dimen.round_rect_img_radius;
        public static final int op_list_item_min_height = R.dimen.op_list_item_min_height;
        public static final int op_control_margin_space4 = R.dimen.op_control_margin_space4;
        public static final int op_control_margin_space2 = R.dimen.op_control_margin_space2;
        public static final int op_control_margin_list_bottom2 = R.dimen.op_control_margin_list_bottom2;
        public static final int game_space_divider_height_standard = R.dimen.game_space_divider_height_standard;
        public static final int game_space_layout_margin_left1 = R.dimen.game_space_layout_margin_left1;
    }

    public static final class DrawableIds {
        private DrawableIds() {
        }

        public static final int ic_uninstalled_app = R.drawable.ic_uninstalled_app;

        public static final int global_ic_back_default = R.drawable.global_ic_back_default;
        public static final int global_topbar_close = R.drawable.global_topbar_close;
        public static final int ic_app_selected = R.drawable.ic_app_selected;
        public static final int op_fastscroll_label_left_material = R.drawable.op_fastscroll_label_left_material;
        public static final int op_fastscroll_label_right_material = R.drawable.op_fastscroll_label_right_material;
        public static final int ic_other_apps = R.drawable.ic_other_apps;
        public static final int ic_launcher = R.mipmap.ic_launcher;

        public static final int ic_competition_mode_dark = R.drawable.ic_competition_mode_dark;
        public static final int ic_fnatic_mode_dark = R.drawable.ic_fnatic_mode_dark;
        public static final int ic_fnatic_mode_dark2 = R.drawable.ic_fnatic_mode_dark2;
        public static final int ic_fnatic_mode_dark_new = R.drawable.ic_fnatic_mode_dark_new;
        public static final int ic_grid_item_always_competition = R.drawable.ic_grid_item_always_competition;
        public static final int ic_popup_uninstall_disable = R.drawable.ic_popup_uninstall_disable;
        public static final int layer_grid_item_always_fnatic = R.drawable.layer_grid_item_always_fnatic;
        public static final int layer_grid_item_always_fnatic2 = R.drawable.layer_grid_item_always_fnatic2;
        public static final int layer_grid_item_always_fnatic_new = R.drawable.layer_grid_item_always_fnatic_new;
        public static final int img_shielding_notification_dark = R.drawable.img_shielding_notification_dark;
        public static final int ripple_switch_preference_deep_bg = R.drawable.ripple_switch_preference_deep_bg;
        public static final int img_hqv_preview_exp_1 = R.drawable.img_hqv_preview_exp_1;
        public static final int img_hqv_preview_exp_2 = R.drawable.img_hqv_preview_exp_2;
        public static final int shock_preview_01 = R.drawable.shock_preview_01;
        public static final int shock_preview_02 = R.drawable.shock_preview_02;
    }

    public static final class Id {
        private Id() {
        }

        public static final int tv_footer = R.id.tv_footer;
        public static final int tv_right_text = R.id.tv_right_text;

        public static final int empty_view = R.id.empty_view;
        public static final int fragment_container = R.id.fragment_container;
        public static final int loading_layout = R.id.loading_layout;

        public static final int op_app_list = R.id.op_app_list;
        public static final int loading_container = R.id.loading_container;
        public static final int app_select_done_layout = R.id.app_select_done_layout;
        public static final int app_select_done_btn = R.id.app_select_done_btn;
        public static final int quick_index_bar = R.id.quick_index_bar;
        public static final int layout_container = R.id.layout_container;
        public static final int icon = R.id.icon;
        public static final int name = R.id.name;
        public static final int app_pick_item_layout_container = R.id.app_pick_item_layout_container;
        public static final int app_pick_item_layout = R.id.app_pick_item_layout;
        public static final int done_empty_layout = R.id.done_empty_layout;
        public static final int add_game_layout = R.id.add_game_layout;
        public static final int container_moments_folder = R.id.container_moments_folder;
        public static final int container_moments_item_layout = R.id.container_moments_item_layout;
        public static final int img_item_game = R.id.img_item_game;
        public static final int img_item_moments_folder = R.id.img_item_moments_folder;
        public static final int ll_video_info = R.id.ll_video_info;
        public static final int tv_item_game_moments_date = R.id.tv_item_game_moments_date;
        public static final int tv_item_moments_folder_count = R.id.tv_item_moments_folder_count;
        public static final int tv_item_moments_folder_name = R.id.tv_item_moments_folder_name;
        public static final int tv_video_time = R.id.tv_video_time;
        public static final int app_card_more = R.id.app_card_more;
        public static final int btn_app_card_start_small = R.id.btn_app_card_start_small;
        public static final int btn_dialog_intr = R.id.btn_dialog_intr;
        public static final int btn_dialog_ok = R.id.btn_dialog_ok;
        public static final int btn_not_now = R.id.btn_not_now;
        public static final int btn_update = R.id.btn_update;
        public static final int cl_my_games = R.id.cl_my_games;
        public static final int cl_my_games_header = R.id.cl_my_games_header;
        public static final int cl_my_games_item_header = R.id.cl_my_games_item_header;
        public static final int community_container = R.id.community_container;
        public static final int container_grid_app = R.id.container_grid_app;
        public static final int divider = R.id.divider;
        public static final int empty_group = R.id.empty_group;
        public static final int exp_state_btn = R.id.exp_state_btn;
        public static final int exp_state_hint = R.id.exp_state_hint;
        public static final int exp_state_img = R.id.exp_state_img;
        public static final int game_captures_layout = R.id.game_captures_layout;
        public static final int game_data_layout = R.id.game_data_layout;
        public static final int h5_group = R.id.h5_group;
        public static final int h5_rank_view = R.id.h5_rank_view;
        public static final int header_bg = R.id.header_bg;
        public static final int img_battery = R.id.img_battery;
        public static final int img_clock = R.id.img_clock;
        public static final int img_fast_start = R.id.img_fast_start;
        public static final int img_game_icon = R.id.img_game_icon;
        public static final int img_group = R.id.img_group;
        public static final int img_h5_card_bg = R.id.img_h5_card_bg;
        public static final int img_h5_top1 = R.id.img_h5_top1;
        public static final int img_h5_top2 = R.id.img_h5_top2;
        public static final int img_h5_top3 = R.id.img_h5_top3;
        public static final int img_info = R.id.img_info;
        public static final int img_item_app = R.id.img_item_app;
        public static final int img_item_grid_app = R.id.img_item_grid_app;
        public static final int img_popup_uninstall = R.id.img_popup_uninstall;
        public static final int iv_always_fnatic_icon = R.id.iv_always_fnatic_icon;
        public static final int iv_game_mode = R.id.iv_game_mode;
        public static final int iv_more_red_dot = R.id.iv_more_red_dot;
        public static final int iv_notifications_red_dot = R.id.iv_notifications_red_dot;
        public static final int iv_pop_item_always_fnatic_icon = R.id.iv_pop_item_always_fnatic_icon;
        public static final int layout_app_use_time = R.id.layout_app_use_time;
        public static final int layout_playing_time = R.id.layout_playing_time;
        public static final int layout_most_played = R.id.layout_most_played;
        public static final int pb_histogram = R.id.pb_histogram;
        public static final int histogramView_today = R.id.histogramView_today;
        public static final int histogramView_last_7_day = R.id.histogramView_last_7_day;
        public static final int layout_menu_playing_time = R.id.layout_menu_playing_time;
        public static final int pb_most_played_games = R.id.pb_most_played_games;
        public static final int tv_empty_most_played_games = R.id.tv_empty_most_played_games;
        public static final int layout_recyclerView_most_played = R.id.layout_recyclerView_most_played;
        public static final int recyclerView_most_played = R.id.recyclerView_most_played;
        public static final int v_shadow_top = R.id.v_shadow_top;
        public static final int v_shadow_bottom = R.id.v_shadow_bottom;
        public static final int layout_menu_most_played_games = R.id.layout_menu_most_played_games;
        public static final int ringProportionView = R.id.ringProportionView;
        public static final int container_most_played_apps = R.id.container_most_played_apps;
        public static final int tv_item_most_played_ranking = R.id.tv_item_most_played_ranking;
        public static final int img_item_most_played = R.id.img_item_most_played;
        public static final int tv_item_most_played_app_name = R.id.tv_item_most_played_app_name;
        public static final int tv_item_most_played_time = R.id.tv_item_most_played_time;
        public static final int bg_item_most_played_ranking = R.id.bg_item_most_played_ranking;
        public static final int layout_new_version = R.id.layout_new_version;
        public static final int layout_other = R.id.layout_other;
        public static final int layout_pop_item_container = R.id.layout_pop_item_container;
        public static final int layout_popup_always_fnatic = R.id.layout_popup_always_fnatic;
        public static final int layout_popup_create_shortcut = R.id.layout_popup_create_shortcut;
        public static final int layout_popup_delete = R.id.layout_popup_delete;
        public static final int layout_popup_game_info = R.id.layout_popup_game_info;
        public static final int layout_popup_hide_instant_games = R.id.layout_popup_hide_instant_games;
        public static final int layout_popup_moments = R.id.layout_popup_moments;
        public static final int layout_popup_root = R.id.layout_popup_root;
        public static final int layout_popup_uninstall = R.id.layout_popup_uninstall;
        public static final int layout_round_rect = R.id.layout_round_rect;
        public static final int layout_score = R.id.layout_score;
        public static final int layout_collect = R.id.layout_collect;
        public static final int layout_block_alarms = R.id.layout_block_alarms;
        public static final int layout_switch_mode = R.id.layout_switch_mode;
        public static final int ll_game_mode = R.id.ll_game_mode;
        public static final int menu_action_game_mode_switch = R.id.menu_action_game_mode_switch;
        public static final int menu_action_more = R.id.menu_action_more;
        public static final int menu_action_notifications = R.id.menu_action_notifications;
        public static final int menu_action_search = R.id.menu_action_search;
        public static final int played_time_remind_group = R.id.played_time_remind_group;
        public static final int rlContent = R.id.rlContent;
        public static final int rv_card = R.id.rv_card;
        public static final int rv_grid = R.id.rv_grid;
        public static final int sep_line = R.id.sep_line;
        public static final int settings_layout = R.id.settings_layout;
        public static final int settings_red_dot = R.id.settings_red_dot;
        public static final int switch_view_layout = R.id.switch_view_layout;
        public static final int tv_add_games = R.id.tv_add_games;
        public static final int tv_always_fnatic = R.id.tv_always_fnatic;
        public static final int tv_campaign = R.id.tv_campaign;
        public static final int tv_community = R.id.tv_community;
        public static final int tv_game_info = R.id.tv_game_info;
        public static final int tv_game_mode = R.id.tv_game_mode;
        public static final int tv_game_name = R.id.tv_game_name;
        public static final int tv_h5_tank_info = R.id.tv_h5_tank_info;
        public static final int tv_h5_title_des = R.id.tv_h5_title_des;
        public static final int tv_hide_instant_games = R.id.tv_hide_instant_games;
        public static final int tv_item_app_name = R.id.tv_item_app_name;
        public static final int tv_item_app_use_time = R.id.tv_item_app_use_time;
        public static final int tv_item_grid_app_name = R.id.tv_item_grid_app_name;
        public static final int tv_like = R.id.tv_like;
        public static final int tv_my_games_subtitle = R.id.tv_my_games_subtitle;
        public static final int tv_my_games_subtitle1 = R.id.tv_my_games_subtitle1;
        public static final int tv_my_games_title = R.id.tv_my_games_title;
        public static final int tv_play_game = R.id.tv_play_game;
        public static final int tv_played_time_record = R.id.tv_played_time_record;
        public static final int tv_popup_uninstall = R.id.tv_popup_uninstall;
        public static final int tv_record = R.id.tv_record;
        public static final int tv_score_num = R.id.tv_score_num;
        public static final int tv_small_play = R.id.tv_small_play;
        public static final int tv_start_game_text = R.id.tv_start_game_text;
        public static final int tv_thread = R.id.tv_thread;
        public static final int v_bg = R.id.v_bg;
        public static final int op_moments_tab_layout = R.id.op_moments_tab_layout;
        public static final int op_moments_viewpager = R.id.op_moments_viewpager;
        public static final int layout_empty = R.id.layout_empty;
        public static final int empty_primary_textview = R.id.empty_primary_textview;
        public static final int empty_summary_textview = R.id.empty_summary_textview;
        public static final int op_moments_folder_list = R.id.op_moments_folder_list;
        public static final int op_moments_list = R.id.op_moments_list;
        public static final int container_game_moments_layout = R.id.container_game_moments_layout;
        public static final int app_icon = R.id.app_icon;
        public static final int app_right_reserved = R.id.app_right_reserved;
        public static final int app_version = R.id.app_version;
        public static final int barrage_notice_anim = R.id.barrage_notice_anim;
        public static final int left_layout = R.id.left_layout;
        public static final int nofication_way_primary = R.id.nofication_way_primary;
        public static final int nofication_way_summary = R.id.nofication_way_summary;
        public static final int redDot = R.id.redDot;
        public static final int shielding_notificationimageview = R.id.shielding_notificationimageview;
        public static final int suspension_notice_anim = R.id.suspension_notice_anim;
        public static final int switchWidget = R.id.switchWidget;
        public static final int weak_text_reminding_anim = R.id.weak_text_reminding_anim;
        public static final int iv_preview = R.id.iv_preview;
        public static final int mButtonPreview = R.id.mButtonPreview;
        public static final int about_button_panel = R.id.about_button_panel;
        public static final int app_name = R.id.app_name;
        public static final int btn_cancel = R.id.btn_cancel;
        public static final int btn_guide_start = R.id.btn_guide_start;
        public static final int btn_user_agree = R.id.btn_user_agree;
        public static final int btn_user_cancle = R.id.btn_user_cancle;
        public static final int button_layout = R.id.button_layout;
        public static final int button_space = R.id.button_space;
        public static final int button_space2 = R.id.button_space2;
        public static final int cb_dont_show_again = R.id.cb_dont_show_again;
        public static final int color_egg_password = R.id.color_egg_password;
        public static final int competition_guide_summary = R.id.competition_guide_summary;
        public static final int competition_guide_summary_block = R.id.competition_guide_summary_block;
        public static final int competition_guide_summary_may_cause = R.id.competition_guide_summary_may_cause;
        public static final int competition_guide_summary_perf = R.id.competition_guide_summary_perf;
        public static final int competition_guide_title = R.id.competition_guide_title;
        public static final int competition_logo_icon = R.id.competition_logo_icon;
        public static final int content_scroll_view = R.id.content_scroll_view;
        public static final int dnd_icon = R.id.dnd_icon;
        public static final int enhance_process_icon = R.id.enhance_process_icon;
        public static final int error_layout = R.id.error_layout;
        public static final int fnatic_guide_summary = R.id.fnatic_guide_summary;
        public static final int fnatic_mode_intro = R.id.fnatic_mode_intro;
        public static final int fnatic_video_view = R.id.fnatic_video_view;
        public static final int fnatic_wallpaper_image_view = R.id.fnatic_wallpaper_image_view;
        public static final int fnatic_wallpaper_layout = R.id.fnatic_wallpaper_layout;
        public static final int fnatic_wallpapers_ScrollView = R.id.fnatic_wallpapers_ScrollView;
        public static final int focus_guide_summary = R.id.focus_guide_summary;
        public static final int focus_guide_title = R.id.focus_guide_title;
        public static final int game_filter_info_tv = R.id.game_filter_info_tv;
        public static final int game_filter_selected_summary = R.id.game_filter_selected_summary;
        public static final int game_filter_selected_title = R.id.game_filter_selected_title;
        public static final int game_mode_layout = R.id.game_mode_layout;
        public static final int game_mode_switch_cancel = R.id.game_mode_switch_cancel;
        public static final int game_mode_switch_cancel_layout = R.id.game_mode_switch_cancel_layout;
        public static final int group_one = R.id.group_one;
        public static final int group_two = R.id.group_two;
        public static final int head_summary = R.id.head_summary;
        public static final int head_title = R.id.head_title;
        public static final int icon_display_call_handsfree = R.id.icon_display_call_handsfree;
        public static final int icon_display_enhance = R.id.icon_display_enhance;
        public static final int icon_drag_view_title = R.id.icon_drag_view_title;
        public static final int icon_game_mode_switch = R.id.icon_game_mode_switch;
        public static final int icon_mis_touch = R.id.icon_mis_touch;
        public static final int icon_notification_way = R.id.icon_notification_way;
        public static final int img_back_step_one = R.id.img_back_step_one;
        public static final int img_close = R.id.img_close;
        public static final int img_guide1 = R.id.img_guide1;
        public static final int img_guide2 = R.id.img_guide2;
        public static final int img_guide3 = R.id.img_guide3;
        public static final int img_guide4 = R.id.img_guide4;
        public static final int img_icon = R.id.img_icon;
        public static final int img_icon_step_one = R.id.img_icon_step_one;
        public static final int img_icon_step_two = R.id.img_icon_step_two;
        public static final int img_step_one = R.id.img_step_one;
        public static final int img_step_two = R.id.img_step_two;
        public static final int indicator_view = R.id.indicator_view;
        public static final int ivIcon = R.id.ivIcon;
        public static final int ivRedDot = R.id.ivRedDot;
        public static final int iv_block_alarm = R.id.iv_block_alarm;
        public static final int iv_block_alarms = R.id.iv_block_alarms;
        public static final int iv_block_calls = R.id.iv_block_calls;
        public static final int iv_block_gaming_tools = R.id.iv_block_gaming_tools;
        public static final int iv_block_gestures = R.id.iv_block_gestures;
        public static final int iv_block_notifi_bar = R.id.iv_block_notifi_bar;
        public static final int iv_block_notifications = R.id.iv_block_notifications;
        public static final int iv_block_quick_settings = R.id.iv_block_quick_settings;
        public static final int iv_block_virtual = R.id.iv_block_virtual;
        public static final int iv_fnatic_mode_wallpapers_01 = R.id.iv_fnatic_mode_wallpapers_01;
        public static final int iv_fnatic_mode_wallpapers_02 = R.id.iv_fnatic_mode_wallpapers_02;
        public static final int iv_fnatic_mode_wallpapers_03 = R.id.iv_fnatic_mode_wallpapers_03;
        public static final int iv_focus_logo = R.id.iv_focus_logo;
        public static final int iv_may_battery = R.id.iv_may_battery;
        public static final int iv_may_temperature = R.id.iv_may_temperature;
        public static final int iv_perf_break = R.id.iv_perf_break;
        public static final int iv_perf_clear = R.id.iv_perf_clear;
        public static final int iv_perf_disable = R.id.iv_perf_disable;
        public static final int iv_perf_hand = R.id.iv_perf_hand;
        public static final int iv_perf_multi_finger = R.id.iv_perf_multi_finger;
        public static final int iv_perf_refresh_rate = R.id.iv_perf_refresh_rate;
        public static final int layout_display_call_handsfree = R.id.layout_display_call_handsfree;
        public static final int layout_display_enhance = R.id.layout_display_enhance;
        public static final int layout_menu_consume_power = R.id.layout_menu_consume_power;
        public static final int layout_menu_top = R.id.layout_menu_top;
        public static final int layout_mis_touch = R.id.layout_mis_touch;
        public static final int layout_network_enhancement = R.id.layout_network_enhancement;
        public static final int layout_notification_way = R.id.layout_notification_way;
        public static final int layout_text1 = R.id.layout_text1;
        public static final int layout_text2 = R.id.layout_text2;
        public static final int layout_text3 = R.id.layout_text3;
        public static final int layout_text4 = R.id.layout_text4;
        public static final int linearlayout = R.id.linearlayout;
        public static final int loading_message = R.id.loading_message;
        public static final int loading_view = R.id.loading_view;
        public static final int mListScene = R.id.mListScene;
        public static final int mTextSummary = R.id.mTextSummary;
        public static final int mTextSwitchOn = R.id.mTextSwitchOn;
        public static final int mTextTitle = R.id.mTextTitle;
        public static final int mTvDetail = R.id.mTvDetail;
        public static final int mViewPager = R.id.mViewPager;
        public static final int network_enhancement_icon = R.id.network_enhancement_icon;
        public static final int next_button = R.id.next_button;
        public static final int op_advanced_dnd_container = R.id.op_advanced_dnd_container;
        public static final int op_enhance_process_regulator_container = R.id.op_enhance_process_regulator_container;
        public static final int op_fnatic_mode_head_icon = R.id.op_fnatic_mode_head_icon;
        public static final int op_fnatic_mode_top_description = R.id.op_fnatic_mode_top_description;
        public static final int op_fnatic_mode_top_description_1 = R.id.op_fnatic_mode_top_description_1;
        public static final int op_network_enhancement_container = R.id.op_network_enhancement_container;
        public static final int page_indicator_game_shock = R.id.page_indicator_game_shock;
        public static final int pb_power_usage = R.id.pb_power_usage;
        public static final int recyclerView_power_usage = R.id.recyclerView_power_usage;
        public static final int spinner_menu = R.id.spinner_menu;
        public static final int start_button = R.id.start_button;
        public static final int statement_content = R.id.statement_content;
        public static final int switch_display_call_handsfree = R.id.switch_display_call_handsfree;
        public static final int switch_display_enhance = R.id.switch_display_enhance;
        public static final int switch_divider = R.id.switch_divider;
        public static final int switch_mis_touch = R.id.switch_mis_touch;
        public static final int text_layout = R.id.text_layout;
        public static final int title_layout = R.id.title_layout;
        public static final int tv_advance_dnd_intr = R.id.tv_advance_dnd_intr;
        public static final int tv_advanced_dnd_title = R.id.tv_advanced_dnd_title;
        public static final int tv_block_alarm = R.id.tv_block_alarm;
        public static final int tv_block_alarms = R.id.tv_block_alarms;
        public static final int tv_block_calls = R.id.tv_block_calls;
        public static final int tv_block_gaming_tools = R.id.tv_block_gaming_tools;
        public static final int tv_block_gestures = R.id.tv_block_gestures;
        public static final int tv_block_notifi_bar = R.id.tv_block_notifi_bar;
        public static final int tv_block_notifications = R.id.tv_block_notifications;
        public static final int tv_block_quick_settings = R.id.tv_block_quick_settings;
        public static final int tv_block_virtual = R.id.tv_block_virtual;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_desc = R.id.tv_desc;
        public static final int tv_empty_power_usage = R.id.tv_empty_power_usage;
        public static final int tv_enable = R.id.tv_enable;
        public static final int tv_game_mode_title = R.id.tv_game_mode_title;
        public static final int tv_guide_summary = R.id.tv_guide_summary;
        public static final int tv_guide_summary3 = R.id.tv_guide_summary3;
        public static final int tv_guide_title1 = R.id.tv_guide_title1;
        public static final int tv_guide_title2 = R.id.tv_guide_title2;
        public static final int tv_guide_title3 = R.id.tv_guide_title3;
        public static final int tv_guide_title4 = R.id.tv_guide_title4;
        public static final int tv_may_battery = R.id.tv_may_battery;
        public static final int tv_may_temperature = R.id.tv_may_temperature;
        public static final int tv_menu_summary = R.id.tv_menu_summary;
        public static final int tv_menu_title = R.id.tv_menu_title;
        public static final int tv_network_enhancement = R.id.tv_network_enhancement;
        public static final int tv_perf_break = R.id.tv_perf_break;
        public static final int tv_perf_clear = R.id.tv_perf_clear;
        public static final int tv_perf_disable = R.id.tv_perf_disable;
        public static final int tv_perf_hand = R.id.tv_perf_hand;
        public static final int tv_perf_multi_finger = R.id.tv_perf_multi_finger;
        public static final int tv_perf_refresh_rate = R.id.tv_perf_refresh_rate;
        public static final int tv_process_intr = R.id.tv_process_intr;
        public static final int tv_process_title = R.id.tv_process_title;
        public static final int tv_step_two_permit = R.id.tv_step_two_permit;
        public static final int tv_summary_display_call_handsfree = R.id.tv_summary_display_call_handsfree;
        public static final int tv_summary_display_enhance = R.id.tv_summary_display_enhance;
        public static final int tv_summary_mis_touch = R.id.tv_summary_mis_touch;
        public static final int tv_summary_notification_way = R.id.tv_summary_notification_way;
        public static final int tv_tips = R.id.tv_tips;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_title_deny = R.id.tv_title_deny;
        public static final int tv_title_desc = R.id.tv_title_desc;
        public static final int tv_title_display_call_handsfree = R.id.tv_title_display_call_handsfree;
        public static final int tv_title_display_enhance = R.id.tv_title_display_enhance;
        public static final int tv_title_guide_two = R.id.tv_title_guide_two;
        public static final int tv_title_mis_touch = R.id.tv_title_mis_touch;
        public static final int tv_title_notification_way = R.id.tv_title_notification_way;
        public static final int tv_title_one = R.id.tv_title_one;
        public static final int tv_title_two = R.id.tv_title_two;
        public static final int tv_vs_title = R.id.tv_vs_title;
        public static final int txt_dialog_title = R.id.txt_dialog_title;
        public static final int txt_statement_dialog_title = R.id.txt_statement_dialog_title;
        public static final int txt_title = R.id.txt_title;
        public static final int txt_update_content = R.id.txt_update_content;
        public static final int txt_user_content = R.id.txt_user_content;
        public static final int txt_version = R.id.txt_version;
        public static final int video_container = R.id.video_container;
        public static final int video_preview_image = R.id.video_preview_image;
        public static final int video_texture_view = R.id.video_texture_view;
        public static final int view_pager = R.id.view_pager;
        public static final int webview_layout = R.id.webview_layout;
    }

    public static final class Layout {
        private Layout() {
        }

        public static final int activity_game_shock = R.layout.activity_game_shock;
        public static final int fragment_game_shock = R.layout.fragment_game_shock;

        public static final int activity_app_list_pick = R.layout.activity_app_list_pick;
        public static final int item_app_list_pick = R.layout.item_app_list_pick;
        public static final int layout_app_card_view = R.layout.layout_app_card_view;
        public static final int layout_h5_card_view = R.layout.layout_h5_card_view;
        public static final int popup_window_more = R.layout.popup_window_more;
        public static final int pref_notification_way = R.xml.pref_notification_way;
        public static final int activity_fnatic_mode_oos = R.layout.activity_fnatic_mode_oos;
        public static final int activity_fnatic_wallpapers = R.layout.activity_fnatic_wallpapers;
        public static final int activity_guide = R.layout.activity_guide;
        public static final int activity_hqv_main = R.layout.activity_hqv_main;
        public static final int activity_webview_browser = R.layout.activity_webview_browser;
        public static final int activity_webview_oos = R.layout.activity_webview_oos;
        public static final int fragment_moments = R.layout.fragment_moments;
        public static final int fragment_moments_folder = R.layout.fragment_moments_folder;
        public static final int item_fnatic_wallpaper = R.layout.item_fnatic_wallpaper;
        public static final int item_moments_folder = R.layout.item_moments_folder;
        public static final int layout_action_notifications = R.layout.layout_action_notifications;
        public static final int layout_competition_mode = R.layout.layout_competition_mode;
        public static final int layout_loading_container = R.layout.layout_loading_container;
        public static final int layout_page_guide4 = R.layout.layout_page_guide4;
        public static final int popup_window_game_mode = R.layout.popup_window_game_mode;
        public static final int preference_right_text = R.layout.preference_right_text;
        public static final int spinner_view = R.layout.spinner_view;
    }

    public static final class Layout2 {
        private Layout2() {
        }

        public static final int preference_footer = R.layout.preference_footer;
        public static final int preference_right_text = R.layout.preference_right_text;

        public static final int activity_hqv_main = R.layout.activity_hqv_main;
        public static final int fragment_game_shock = R.layout.fragment_game_shock;

        public static final int activity_app_list_pick = R.layout.activity_app_list_pick;
        public static final int item_app_list_pick = R.layout.item_app_list_pick;
        public static final int dialog_fnatic_intr = R.layout.dialog_fnatic_intr;
        public static final int item_game_moments_content = R.layout.item_game_moments_content;
        public static final int item_game_moments_date = R.layout.item_game_moments_date;
        public static final int item_moments_folder = R.layout.item_moments_folder;
        public static final int activity_competition_mode = R.layout.activity_competition_mode;
        public static final int activity_focus_mode = R.layout.activity_focus_mode;
        public static final int activity_data_report = R.layout.activity_data_report;
        public static final int item_most_played_app = R.layout.item_most_played_app;
        public static final int fragment_my_games = R.layout.fragment_my_games;
        public static final int instant_game_popup_item_grid_app_arrow_down = R.layout.instant_game_popup_item_grid_app_arrow_down;
        public static final int item_grid_app = R.layout.item_grid_app;
        public static final int popup_item_grid_app_arrow_down = R.layout.popup_item_grid_app_arrow_down;
        public static final int popup_item_grid_app_arrow_up = R.layout.popup_item_grid_app_arrow_up;
        public static final int activity_moments_main = R.layout.activity_moments_main;
        public static final int activity_game_moments = R.layout.activity_game_moments;
        public static final int fragment_moments = R.layout.fragment_moments;
        public static final int fragment_moments_folder = R.layout.fragment_moments_folder;
        public static final int m_preference_divider_switch = R.layout.m_preference_divider_switch;
        public static final int m_preference_switch = R.layout.m_preference_switch;
        public static final int op_about_activity = R.layout.op_about_activity;
        public static final int pref_category_notification_way_instructions = R.layout.pref_category_notification_way_instructions;
        public static final int preference_widget_radiobutton = R.layout.preference_widget_radiobutton;
        public static final int item_game_hqv_preview = R.layout.item_game_hqv_preview;
        public static final int item_game_shock_preview = R.layout.item_game_shock_preview;
        public static final int activity_data_report_oos = R.layout.activity_data_report_oos;
        public static final int activity_game_fast_start = R.layout.activity_game_fast_start;
        public static final int activity_game_filter_intro = R.layout.activity_game_filter_intro;
        public static final int activity_game_shock = R.layout.activity_game_shock;
        public static final int activity_game_shock_scene = R.layout.activity_game_shock_scene;
        public static final int card_empty_holder_view_new = R.layout.card_empty_holder_view_new;
        public static final int default_spinner_item = R.layout.default_spinner_item;
        public static final int dialog_content_fnatic_intr = R.layout.dialog_content_fnatic_intr;
        public static final int dialog_statement = R.layout.dialog_statement;
        public static final int dialog_user_statement = R.layout.dialog_user_statement;
        public static final int gamespace_about_activity = R.layout.gamespace_about_activity;
        public static final int item_game_shock_scene = R.layout.item_game_shock_scene;
        public static final int layout_data_report_menu = R.layout.layout_data_report_menu;
        public static final int layout_empty = R.layout.layout_empty;
        public static final int layout_focus_mode = R.layout.layout_focus_mode;
        public static final int layout_game_fast_start_head = R.layout.layout_game_fast_start_head;
        public static final int layout_game_hqv_intr = R.layout.layout_game_hqv_intr;
        public static final int layout_game_shock_intr = R.layout.layout_game_shock_intr;
        public static final int layout_page_guide1 = R.layout.layout_page_guide1;
        public static final int layout_page_guide2 = R.layout.layout_page_guide2;
        public static final int layout_page_guide3 = R.layout.layout_page_guide3;
        public static final int played_time_tips_layout = R.layout.played_time_tips_layout;
        public static final int useage_permit_dlg_layout = R.layout.useage_permit_dlg_layout;
        public static final int version_dialog_layout = R.layout.version_dialog_layout;
        public static final int view_divider = R.layout.view_divider;
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int app_name_lolm = R.string.app_name_lolm;
        public static final int app_name_pubg = R.string.app_name_pubg;
        public static final int dialog_cancel = R.string.dialog_cancel;
        public static final int game_shock_switch_open_desc_oupo = R.string.game_shock_switch_open_desc_oupo;
        public static final int game_shock_switch_open_desc_yijia = R.string.game_shock_switch_open_desc_yijia;
        public static final int haptic_feedback_title = R.string.haptic_feedback_title;
        public static final int hqv_continue_open = R.string.hqv_continue_open;
        public static final int hqv_title = R.string.hqv_title;
        public static final int not_installed = R.string.not_installed;

        public static final int game_mode_app_list = R.string.game_mode_app_list;
        public static final int app_pick_selected_popup_title = R.string.app_pick_selected_popup_title;
        public static final int app_pick_selected_popup_discard = R.string.app_pick_selected_popup_discard;
        public static final int app_pick_selected_popup_save = R.string.app_pick_selected_popup_save;
        public static final int multi_app_label_badge = R.string.multi_app_label_badge;
        public static final int always_fnatic_selected_oos = R.string.always_fnatic_selected_oos;
        public static final int always_fnatic_selected_yijia = R.string.always_fnatic_selected_yijia;
        public static final int always_fnatic_unselected_oos = R.string.always_fnatic_unselected_oos;
        public static final int always_fnatic_unselected_yijia = R.string.always_fnatic_unselected_yijia;
        public static final int always_focus_selected_oupo = R.string.always_focus_selected_oupo;
        public static final int always_focus_unselected_oupo = R.string.always_focus_unselected_oupo;
        public static final int competition_mode_always_selected = R.string.competition_mode_always_selected;
        public static final int competition_mode_always_unselected = R.string.competition_mode_always_unselected;
            public static final int data_report_played_total_hours = R.string.data_report_played_total_hours;
        public static final int game_center_played_hours = R.string.game_center_played_hours;
        public static final int competition_mode_title = R.string.competition_mode_title;
        public static final int focus_mode_title_oupo = R.string.focus_mode_title_oupo;
        public static final int data_report_played_minutes = R.string.data_report_played_minutes;
        public static final int data_report_other_apps = R.string.data_report_other_apps;
        public static final int data_report_game_time_am = R.string.data_report_game_time_am;
        public static final int data_report_game_time_pm = R.string.data_report_game_time_pm;
        public static final int data_report_game_time_line_segment_am = R.string.data_report_game_time_line_segment_am;
        public static final int data_report_game_time_line_segment_pm = R.string.data_report_game_time_line_segment_pm;
        public static final int data_report_menu_today = R.string.data_report_menu_today;
        public static final int data_report_title = R.string.data_report_title;
        public static final int data_report_playing_time = R.string.data_report_playing_time;
        public static final int data_report_most_played_games = R.string.data_report_most_played_games;
        public static final int trans_date_hour = R.string.trans_date_hour;
        public static final int trans_date_minute = R.string.trans_date_minute;
        public static final int trans_date_today = R.string.trans_date_today;
        public static final int trans_date_yesterday = R.string.trans_date_yesterday;
        public static final int trans_date_week = R.string.trans_date_week;
        public static final int today_played_hours = R.string.today_played_hours;
        public static final int data_report_played_hours = R.string.data_report_played_hours;
        public static final int data_report_game_duration_hour_tips = R.string.data_report_game_duration_hour_tips;
        public static final int data_report_game_duration_tips = R.string.data_report_game_duration_tips;
        public static final int moments_tab_all = R.string.moments_tab_all;
        public static final int moments_tab_game = R.string.moments_tab_game;
        public static final int moments_title = R.string.moments_title;
        public static final int dialog_permission_storage_title = R.string.dialog_permission_storage_title;
        public static final int moments_empty_primary_text = R.string.moments_empty_primary_text;
        public static final int moments_empty_summary_text = R.string.moments_empty_summary_text;
        public static final int about_app_right_reserved = R.string.about_app_right_reserved;
        public static final int about_app_version_text = R.string.about_app_version_text;
        public static final int about_gamespace = R.string.about_gamespace;
        public static final int game_barrage_disable_toast_oupo = R.string.game_barrage_disable_toast_oupo;
        public static final int game_barrage_disable_toast_yijia = R.string.game_barrage_disable_toast_yijia;
        public static final int game_barrage_settings_intro_oupo = R.string.game_barrage_settings_intro_oupo;
        public static final int game_barrage_settings_intro_yijia = R.string.game_barrage_settings_intro_yijia;
        public static final int game_barrage_title_oupo = R.string.game_barrage_title_oupo;
        public static final int game_barrage_title_yijia = R.string.game_barrage_title_yijia;
        public static final int notification_ways_title = R.string.notification_ways_title;
        public static final int shielding_notification = R.string.shielding_notification;
        public static final int shielding_notification_summary = R.string.shielding_notification_summary;
        public static final int suspension_notice_oupo = R.string.suspension_notice_oupo;
        public static final int suspension_notice_summary_oupo = R.string.suspension_notice_summary_oupo;
        public static final int suspension_notice_summary_yijia = R.string.suspension_notice_summary_yijia;
        public static final int suspension_notice_yijia = R.string.suspension_notice_yijia;
        public static final int weak_text_reminding_oupo = R.string.weak_text_reminding_oupo;
        public static final int weak_text_reminding_summary_oupo = R.string.weak_text_reminding_summary_oupo;
        public static final int weak_text_reminding_summary_yijia = R.string.weak_text_reminding_summary_yijia;
        public static final int weak_text_reminding_yijia = R.string.weak_text_reminding_yijia;
        public static final int shock_wave_form_none = R.string.shock_wave_form_none;
        public static final int game_shock_scene_switch_off_tip = R.string.game_shock_scene_switch_off_tip;
    }

    public static final class Raw {
        private Raw() {
        }

        public static final int play_game = R.raw.play_game;
        public static final int scroll_selected_app = R.raw.scroll_selected_app;
        public static final int fnatic_mode_switch = R.raw.fnatic_mode_switch;
    }

    public static final class StyleableRes {
        private StyleableRes() {
        }

        public static final int[] OPQuickIndexBar = R.styleable.OPQuickIndexBar;
        public static final int OPQuickIndexBar_miniHeight = R.styleable.OPQuickIndexBar_miniHeight;
        public static final int OPQuickIndexBar_indexBarPaddingLeft = R.styleable.OPQuickIndexBar_indexBarPaddingLeft;
        public static final int OPQuickIndexBar_indexBarPaddingTop = R.styleable.OPQuickIndexBar_indexBarPaddingTop;
        public static final int OPQuickIndexBar_indexBarPaddingRight = R.styleable.OPQuickIndexBar_indexBarPaddingRight;
        public static final int OPQuickIndexBar_indexBarPaddingBottom = R.styleable.OPQuickIndexBar_indexBarPaddingBottom;
        public static final int OPQuickIndexBar_textSize = R.styleable.OPQuickIndexBar_textSize;
        public static final int OPQuickIndexBar_textColor = R.styleable.OPQuickIndexBar_textColor;
        public static final int OPQuickIndexBar_selectColor = R.styleable.OPQuickIndexBar_selectColor;
        public static final int OPQuickIndexBar_previewMinWidth = R.styleable.OPQuickIndexBar_previewMinWidth;
        public static final int OPQuickIndexBar_previewMinHeight = R.styleable.OPQuickIndexBar_previewMinHeight;
        public static final int OPQuickIndexBar_previewMarginEnd = R.styleable.OPQuickIndexBar_previewMarginEnd;
        public static final int OPQuickIndexBar_previewTextSize = R.styleable.OPQuickIndexBar_previewTextSize;
        public static final int OPQuickIndexBar_previewTextColor = R.styleable.OPQuickIndexBar_previewTextColor;
        public static final int OPQuickIndexBar_previewTextMargin = R.styleable.OPQuickIndexBar_previewTextMargin;
        public static final int OPQuickIndexBar_showPreview = R.styleable.OPQuickIndexBar_showPreview;
        public static final int OPQuickIndexBar_previewHeightTopPaddingRatio = R.styleable.OPQuickIndexBar_previewHeightTopPaddingRatio;
        public static final int[] HistogramView = R.styleable.HistogramView;
        public static final int HistogramView_animDuration = R.styleable.HistogramView_animDuration;
        public static final int HistogramView_bottomTextColor = R.styleable.HistogramView_bottomTextColor;
        public static final int HistogramView_bottomTextSize = R.styleable.HistogramView_bottomTextSize;
        public static final int HistogramView_bottomTextTopMargin = R.styleable.HistogramView_bottomTextTopMargin;
        public static final int HistogramView_groupMargin = R.styleable.HistogramView_groupMargin;
        public static final int HistogramView_histogramColor = R.styleable.HistogramView_histogramColor;
        public static final int HistogramView_histogramItemRadius = R.styleable.HistogramView_histogramItemRadius;
        public static final int HistogramView_histogramItemWidth = R.styleable.HistogramView_histogramItemWidth;
        public static final int HistogramView_histogramSelectedColor = R.styleable.HistogramView_histogramSelectedColor;
        public static final int HistogramView_horizontalLineColor = R.styleable.HistogramView_horizontalLineColor;
        public static final int HistogramView_leftRightMargin = R.styleable.HistogramView_leftRightMargin;
        public static final int HistogramView_rightTextColor = R.styleable.HistogramView_rightTextColor;
        public static final int HistogramView_rightTextSize = R.styleable.HistogramView_rightTextSize;
        public static final int HistogramView_rowHeight = R.styleable.HistogramView_rowHeight;
        public static final int HistogramView_showAllBottomText = R.styleable.HistogramView_showAllBottomText;
        public static final int HistogramView_showAllRightText = R.styleable.HistogramView_showAllRightText;
        public static final int HistogramView_showHistogramAnim = R.styleable.HistogramView_showHistogramAnim;
        public static final int HistogramView_showHistogramText = R.styleable.HistogramView_showHistogramText;
        public static final int HistogramView_showLineSegment = R.styleable.HistogramView_showLineSegment;
        public static final int HistogramView_tipsContentColor = R.styleable.HistogramView_tipsContentColor;
        public static final int HistogramView_tipsContentSize = R.styleable.HistogramView_tipsContentSize;
        public static final int HistogramView_tipsTitleColor = R.styleable.HistogramView_tipsTitleColor;
        public static final int HistogramView_tipsTitleSize = R.styleable.HistogramView_tipsTitleSize;
        public static final int HistogramView_topTextColor = R.styleable.HistogramView_topTextColor;
        public static final int HistogramView_topTextSize = R.styleable.HistogramView_topTextSize;
        public static final int[] RingProportionView = R.styleable.RingProportionView;
        public static final int RingProportionView_proportion_gap_color = R.styleable.RingProportionView_proportion_gap_color;
        public static final int RingProportionView_background_color = R.styleable.RingProportionView_background_color;
        public static final int RingProportionView_ring_width = R.styleable.RingProportionView_ring_width;
        public static final int RingProportionView_start_angle = R.styleable.RingProportionView_start_angle;
        public static final int[] RoundRectImageView = R.styleable.RoundRectImageView;
        public static final int RoundRectImageView_round_width = R.styleable.RoundRectImageView_round_width;
        public static final int RoundRectImageView_round_height = R.styleable.RoundRectImageView_round_height;
    }

    public static final class ResArray {
        private ResArray() {
        }

        public static final int game_shock_lolm_packages = R.array.game_shock_lolm_packages;
        public static final int game_shock_pubg_packages = R.array.game_shock_pubg_packages;

        public static final int week_day = R.array.week_day;
        public static final int playing_time_apps_period = R.array.playing_time_apps_period;
        public static final int most_played_apps_period = R.array.most_played_apps_period;
        public static final int minute_1 = R.array.minute_1;
        public static final int h5_local_games = R.array.h5_local_games;
        public static final int game_shock_support_custom_apps = R.array.game_shock_support_custom_apps;
        public static final int game_shock_sgame_scene_ids = R.array.game_shock_sgame_scene_ids;
        public static final int game_shock_sgame_scene_names = R.array.game_shock_sgame_scene_names;
        public static final int game_shock_wave_ids = R.array.game_shock_wave_ids;
        public static final int game_shock_wave_names = R.array.game_shock_wave_names;
    }

    public static final class Plurals {
        private Plurals() {
        }

        public static final int app_pick_selected_count = R.plurals.app_pick_selected_count;
        public static final int data_report_played_total_minutes = R.plurals.data_report_played_total_minutes;
        public static final int data_report_played_minutes2 = R.plurals.data_report_played_minutes2;
        public static final int today_played_minutes = R.plurals.today_played_minutes;
        public static final int moments_folder_item_count = R.plurals.moments_folder_item_count;
        public static final int games_play_time_hour_ago = R.plurals.games_play_time_hour_ago;
        public static final int games_play_time_mins_ago = R.plurals.games_play_time_mins_ago;
        public static final int games_play_time_days_ago = R.plurals.games_play_time_days_ago;
    }

    public static final class Attr {
        private Attr() {
        }

        public static final int switchPreferenceCompatStyle = R.attr.switchPreferenceCompatStyle;
    }

    public static final class Xml {
        private Xml() {
        }

        public static final int pref_game_shock = R.xml.pref_game_shock;
    }

    public static final class XmlRes {
        private XmlRes() {
        }

        public static final int pref_game_hqv = R.xml.pref_game_hqv;
    }
}
