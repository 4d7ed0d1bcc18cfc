package com.oplus.games.explore;

/**
 * The explore screens' resource ids, grouped by resource type, read through the R class that aapt
 * writes for this package.
 */
public final class ExploreResources {

    private ExploreResources() {
    }

    public static final class Anim {
        private Anim() {
        }

        public static final int game_btn_scale_down = R.animator.game_btn_scale_down;
        public static final int game_btn_scale_up = R.animator.game_btn_scale_up;
    }

    public static final class Attr {
        private Attr() {
        }

        public static final int state_expanded = R.attr.state_expanded;
        public static final int state_folded = R.attr.state_folded;
    }

    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int exp_control_text_color_secondary_dark = R.color.exp_control_text_color_secondary_dark;
    }

    public static final class Drawable2 {
        private Drawable2() {
        }

        public static final int exp_account_login = R.drawable.exp_account_login;
        public static final int exp_detail_ic_no_rating = R.drawable.exp_detail_ic_no_rating;
        public static final int exp_game_rank_arrow_down = R.drawable.exp_game_rank_arrow_down;
        public static final int exp_game_rank_arrow_up = R.drawable.exp_game_rank_arrow_up;
        public static final int exp_game_rank_new_enter = R.drawable.exp_game_rank_new_enter;
        public static final int exp_game_rank_raise_up = R.drawable.exp_game_rank_raise_up;
        public static final int exp_no_content_img = R.drawable.exp_no_content_img;
        public static final int exp_search_history_delete = R.drawable.exp_search_history_delete;
        public static final int exp_search_tag_bg = R.drawable.exp_search_tag_bg;
        public static final int exp_user_default = R.drawable.exp_user_default;
        public static final int icon_inbox_error_portait = R.drawable.icon_inbox_error_portait;
        public static final int icon_inbox_loading_fail = R.drawable.icon_inbox_loading_fail;
        public static final int icon_inbox_no_content = R.drawable.icon_inbox_no_content;
        public static final int icon_inbox_no_network = R.drawable.icon_inbox_no_network;
        public static final int icon_left_quotation_marks = R.drawable.icon_left_quotation_marks;
        public static final int icon_right_quotation_marks = R.drawable.icon_right_quotation_marks;
        public static final int icon_uc_default_head = R.drawable.icon_uc_default_head;
        public static final int img_no_internet = R.drawable.img_no_internet;
        public static final int rank_tag_bg = R.drawable.rank_tag_bg;
    }

    public static final class DrawableRes {
        private DrawableRes() {
        }

        public static final int draft_checked = R.drawable.draft_checked;
        public static final int draft_uncheck = R.drawable.draft_uncheck;
    }

    public static final class Font {
        private Font() {
        }

        public static final int oplus0730_medium = R.font.oplus0730_medium;
        public static final int oplus0730_regular = R.font.oplus0730_regular;
    }

    public static final class Id {
        private Id() {
        }

        public static final int ach_no_content = R.id.ach_no_content;
        public static final int achievement_group = R.id.achievement_group;
        public static final int achievement_layout = R.id.achievement_layout;
        public static final int add_img = R.id.add_img;
        public static final int add_img_hint = R.id.add_img_hint;
        public static final int add_text_hint = R.id.add_text_hint;
        public static final int app_about_group = R.id.app_about_group;
        public static final int art_content_group = R.id.art_content_group;
        public static final int art_group = R.id.art_group;
        public static final int art_no_content_group = R.id.art_no_content_group;
        public static final int badge_img1 = R.id.badge_img1;
        public static final int badge_img2 = R.id.badge_img2;
        public static final int badge_img3 = R.id.badge_img3;
        public static final int badge_interact_layout = R.id.badge_interact_layout;
        public static final int badge_layout = R.id.badge_layout;
        public static final int badge_user_info_layout = R.id.badge_user_info_layout;
        public static final int banner_img = R.id.banner_img;
        public static final int barrier_end = R.id.barrier_end;
        public static final int base_info_group = R.id.base_info_group;
        public static final int base_root = R.id.base_root;
        public static final int bottom_gap = R.id.bottom_gap;
        public static final int bottom_panel = R.id.bottom_panel;
        public static final int btn_change = R.id.btn_change;
        public static final int btn_play = R.id.btn_play;
        public static final int btn_save = R.id.btn_save;
        public static final int checkbox = R.id.checkbox;
        public static final int chk_collect = R.id.chk_collect;
        public static final int chk_comment = R.id.chk_comment;
        public static final int cl_game_area = R.id.cl_game_area;
        public static final int cl_game_detail_root = R.id.cl_game_detail_root;
        public static final int cl_publish = R.id.cl_publish;
        public static final int close = R.id.close;
        public static final int comment_Reviews = R.id.comment_Reviews;
        public static final int comment_content = R.id.comment_content;
        public static final int comment_create_time = R.id.comment_create_time;
        public static final int comment_device_time = R.id.comment_device_time;
        public static final int comment_group = R.id.comment_group;
        public static final int comment_icon = R.id.comment_icon;
        public static final int comment_in_review = R.id.comment_in_review;
        public static final int comment_layout_bad = R.id.comment_layout_bad;
        public static final int comment_layout_good = R.id.comment_layout_good;
        public static final int comment_more = R.id.comment_more;
        public static final int comment_name = R.id.comment_name;
        public static final int comment_name_layout = R.id.comment_name_layout;
        public static final int comment_pinned_tag = R.id.comment_pinned_tag;
        public static final int comment_praise = R.id.comment_praise;
        public static final int comment_reply_line = R.id.comment_reply_line;
        public static final int comment_reply_list_layout = R.id.comment_reply_list_layout;
        public static final int comment_score = R.id.comment_score;
        public static final int comment_sort = R.id.comment_sort;
        public static final int comment_update = R.id.comment_update;
        public static final int comment_user_icon = R.id.comment_user_icon;
        public static final int comment_user_name = R.id.comment_user_name;
        public static final int container = R.id.container;
        public static final int content = R.id.content;
        public static final int content_container = R.id.content_container;
        public static final int content_des = R.id.content_des;
        public static final int content_end = R.id.content_end;
        public static final int content_group = R.id.content_group;
        public static final int content_img = R.id.content_img;
        public static final int content_layout = R.id.content_layout;
        public static final int content_line = R.id.content_line;
        public static final int content_list_title = R.id.content_list_title;
        public static final int content_num = R.id.content_num;
        public static final int content_read_count = R.id.content_read_count;
        public static final int content_start = R.id.content_start;
        public static final int content_text = R.id.content_text;
        public static final int content_title = R.id.content_title;
        public static final int content_type = R.id.content_type;
        public static final int content_update = R.id.content_update;
        public static final int content_upload_icon = R.id.content_upload_icon;
        public static final int content_uploader = R.id.content_uploader;
        public static final int device_name = R.id.device_name;
        public static final int device_select = R.id.device_select;
        public static final int dialogCancel = R.id.dialogCancel;
        public static final int dialogContent = R.id.dialogContent;
        public static final int dialogLineOne = R.id.dialogLineOne;
        public static final int dialogOK = R.id.dialogOK;
        public static final int dialogTitle = R.id.dialogTitle;
        public static final int dialog_sub_Title = R.id.dialog_sub_Title;
        public static final int display_playtime = R.id.display_playtime;
        public static final int emoji_button = R.id.emoji_button;
        public static final int end_layout = R.id.end_layout;
        public static final int et_content = R.id.et_content;
        public static final int exp_comment_icon = R.id.exp_comment_icon;
        public static final int exp_community_popup_window_more2_imageView = R.id.exp_community_popup_window_more2_imageView;
        public static final int exp_community_popup_window_more2_recyclerView = R.id.exp_community_popup_window_more2_recyclerView;
        public static final int exp_community_popup_window_more2_textView = R.id.exp_community_popup_window_more2_textView;
        public static final int exp_content_barrier = R.id.exp_content_barrier;
        public static final int exp_detail_video_frame = R.id.exp_detail_video_frame;
        public static final int exp_detail_video_line = R.id.exp_detail_video_line;
        public static final int exp_dialog_cb_item_select = R.id.exp_dialog_cb_item_select;
        public static final int exp_dialog_tv_item_name = R.id.exp_dialog_tv_item_name;
        public static final int exp_edit_line = R.id.exp_edit_line;
        public static final int exp_hint_expand = R.id.exp_hint_expand;
        public static final int exp_hint_group = R.id.exp_hint_group;
        public static final int exp_loading_progress = R.id.exp_loading_progress;
        public static final int exp_loading_progress_hint = R.id.exp_loading_progress_hint;
        public static final int exp_msg_editText = R.id.exp_msg_editText;
        public static final int exp_nav_end_icon = R.id.exp_nav_end_icon;
        public static final int exp_nav_line = R.id.exp_nav_line;
        public static final int exp_nav_start_icon = R.id.exp_nav_start_icon;
        public static final int exp_nav_title = R.id.exp_nav_title;
        public static final int exp_nav_title_icon = R.id.exp_nav_title_icon;
        public static final int exp_pager_loading = R.id.exp_pager_loading;
        public static final int exp_progress_group = R.id.exp_progress_group;
        public static final int exp_recycle = R.id.exp_recycle;
        public static final int exp_refresh = R.id.exp_refresh;
        public static final int exp_reply_edit = R.id.exp_reply_edit;
        public static final int exp_reply_list = R.id.exp_reply_list;
        public static final int exp_state_btn = R.id.exp_state_btn;
        public static final int exp_state_group = R.id.exp_state_group;
        public static final int exp_state_hint = R.id.exp_state_hint;
        public static final int exp_state_img = R.id.exp_state_img;
        public static final int exp_submit_comment = R.id.exp_submit_comment;
        public static final int exp_tab_layout = R.id.exp_tab_layout;
        public static final int exp_top_anim = R.id.exp_top_anim;
        public static final int exp_video_comment_count = R.id.exp_video_comment_count;
        public static final int exp_video_continue_button = R.id.exp_video_continue_button;
        public static final int exp_video_edit = R.id.exp_video_edit;
        public static final int exp_video_loading_view = R.id.exp_video_loading_view;
        public static final int exp_video_net_hint = R.id.exp_video_net_hint;
        public static final int exp_video_net_hint_layout = R.id.exp_video_net_hint_layout;
        public static final int exp_video_pager = R.id.exp_video_pager;
        public static final int exp_video_tab_layout = R.id.exp_video_tab_layout;
        public static final int exp_video_tag = R.id.exp_video_tag;
        public static final int expanded_header_layout = R.id.expanded_header_layout;
        public static final int explore_card_arrow = R.id.explore_card_arrow;
        public static final int explore_card_bottom_layout = R.id.explore_card_bottom_layout;
        public static final int explore_card_content_img = R.id.explore_card_content_img;
        public static final int explore_card_content_read_count = R.id.explore_card_content_read_count;
        public static final int explore_card_content_title = R.id.explore_card_content_title;
        public static final int explore_card_content_upload_icon = R.id.explore_card_content_upload_icon;
        public static final int explore_card_content_uploader = R.id.explore_card_content_uploader;
        public static final int explore_card_icon = R.id.explore_card_icon;
        public static final int explore_card_title = R.id.explore_card_title;
        public static final int explore_card_title_layout = R.id.explore_card_title_layout;
        public static final int explore_card_title_space = R.id.explore_card_title_space;
        public static final int explore_card_video_frame = R.id.explore_card_video_frame;
        public static final int explore_login = R.id.explore_login;
        public static final int explore_message = R.id.explore_message;
        public static final int explore_message_red = R.id.explore_message_red;
        public static final int explore_pager = R.id.explore_pager;
        public static final int explore_search = R.id.explore_search;
        public static final int fab_back_up = R.id.fab_back_up;
        public static final int fav_container = R.id.fav_container;
        public static final int fl_card_host = R.id.fl_card_host;
        public static final int floating_bottom_layout = R.id.floating_bottom_layout;
        public static final int floating_header_layout = R.id.floating_header_layout;
        public static final int fragment_container = R.id.fragment_container;
        public static final int full_loading = R.id.full_loading;
        public static final int game_bottom_layout = R.id.game_bottom_layout;
        public static final int game_click_area = R.id.game_click_area;
        public static final int game_comment_content = R.id.game_comment_content;
        public static final int game_comment_content_layout = R.id.game_comment_content_layout;
        public static final int game_comment_score = R.id.game_comment_score;
        public static final int game_desc = R.id.game_desc;
        public static final int game_icon = R.id.game_icon;
        public static final int game_icon_one = R.id.game_icon_one;
        public static final int game_icon_two = R.id.game_icon_two;
        public static final int game_no_content_group = R.id.game_no_content_group;
        public static final int game_reply_list = R.id.game_reply_list;
        public static final int game_reply_refresh = R.id.game_reply_refresh;
        public static final int game_score_icon = R.id.game_score_icon;
        public static final int game_score_number = R.id.game_score_number;
        public static final int game_title_one = R.id.game_title_one;
        public static final int game_title_two = R.id.game_title_two;
        public static final int game_top_layout = R.id.game_top_layout;
        public static final int game_user_icon = R.id.game_user_icon;
        public static final int game_user_layout = R.id.game_user_layout;
        public static final int game_user_name = R.id.game_user_name;
        public static final int gl_44dp = R.id.gl_44dp;
        public static final int great_anim = R.id.great_anim;
        public static final int great_group = R.id.great_group;
        public static final int great_img = R.id.great_img;
        public static final int great_num = R.id.great_num;
        public static final int group = R.id.group;
        public static final int group_greet = R.id.group_greet;
        public static final int guide_line = R.id.guide_line;
        public static final int guiline_top = R.id.guiline_top;
        public static final int h5_about_group = R.id.h5_about_group;
        public static final int h5_right_arraw = R.id.h5_right_arraw;
        public static final int head_bg_layout = R.id.head_bg_layout;
        public static final int header = R.id.header;
        public static final int header_title = R.id.header_title;
        public static final int hint = R.id.hint;
        public static final int hint_btn = R.id.hint_btn;
        public static final int hybrid_webView = R.id.hybrid_webView;
        public static final int img_achieve = R.id.img_achieve;
        public static final int img_achievement_arraw = R.id.img_achievement_arraw;
        public static final int img_art_icon = R.id.img_art_icon;
        public static final int img_art_icon_group = R.id.img_art_icon_group;
        public static final int img_back = R.id.img_back;
        public static final int img_back_header = R.id.img_back_header;
        public static final int img_badge = R.id.img_badge;
        public static final int img_cancel = R.id.img_cancel;
        public static final int img_close = R.id.img_close;
        public static final int img_community_arraw = R.id.img_community_arraw;
        public static final int img_game_icon = R.id.img_game_icon;
        public static final int img_group = R.id.img_group;
        public static final int img_head = R.id.img_head;
        public static final int img_head_back = R.id.img_head_back;
        public static final int img_head_bg = R.id.img_head_bg;
        public static final int img_info = R.id.img_info;
        public static final int img_item = R.id.img_item;
        public static final int img_item_more = R.id.img_item_more;
        public static final int img_left_arraw = R.id.img_left_arraw;
        public static final int img_list = R.id.img_list;
        public static final int img_movie_icon = R.id.img_movie_icon;
        public static final int img_official_arraw = R.id.img_official_arraw;
        public static final int img_rank = R.id.img_rank;
        public static final int img_right_arraw = R.id.img_right_arraw;
        public static final int img_switch = R.id.img_switch;
        public static final int img_uc_portrait = R.id.img_uc_portrait;
        public static final int img_user_icon = R.id.img_user_icon;
        public static final int inbox_adolesce_cb = R.id.inbox_adolesce_cb;
        public static final int inbox_adolesce_icon = R.id.inbox_adolesce_icon;
        public static final int inbox_adolesce_red_dot = R.id.inbox_adolesce_red_dot;
        public static final int inbox_adolesce_sidebar = R.id.inbox_adolesce_sidebar;
        public static final int inbox_adolesce_time = R.id.inbox_adolesce_time;
        public static final int inbox_aggregation_cb = R.id.inbox_aggregation_cb;
        public static final int inbox_aggregation_icon = R.id.inbox_aggregation_icon;
        public static final int inbox_aggregation_icon_cl = R.id.inbox_aggregation_icon_cl;
        public static final int inbox_aggregation_name_sidebar = R.id.inbox_aggregation_name_sidebar;
        public static final int inbox_aggregation_polymerize_icon_one = R.id.inbox_aggregation_polymerize_icon_one;
        public static final int inbox_aggregation_polymerize_icon_two = R.id.inbox_aggregation_polymerize_icon_two;
        public static final int inbox_aggregation_quote_content = R.id.inbox_aggregation_quote_content;
        public static final int inbox_aggregation_red_dot = R.id.inbox_aggregation_red_dot;
        public static final int inbox_aggregation_time = R.id.inbox_aggregation_time;
        public static final int inbox_banner = R.id.inbox_banner;
        public static final int inbox_barrier = R.id.inbox_barrier;
        public static final int inbox_checkbox = R.id.inbox_checkbox;
        public static final int inbox_content = R.id.inbox_content;
        public static final int inbox_icon = R.id.inbox_icon;
        public static final int inbox_interact_barrier = R.id.inbox_interact_barrier;
        public static final int inbox_interact_content = R.id.inbox_interact_content;
        public static final int inbox_interact_icon = R.id.inbox_interact_icon;
        public static final int inbox_interact_msg_scheme = R.id.inbox_interact_msg_scheme;
        public static final int inbox_interact_name = R.id.inbox_interact_name;
        public static final int inbox_interact_quote_content = R.id.inbox_interact_quote_content;
        public static final int inbox_interact_red_dot = R.id.inbox_interact_red_dot;
        public static final int inbox_interact_time = R.id.inbox_interact_time;
        public static final int inbox_message_content = R.id.inbox_message_content;
        public static final int inbox_message_num = R.id.inbox_message_num;
        public static final int inbox_message_time = R.id.inbox_message_time;
        public static final int inbox_message_title = R.id.inbox_message_title;
        public static final int inbox_more = R.id.inbox_more;
        public static final int inbox_news_detail_content = R.id.inbox_news_detail_content;
        public static final int inbox_news_detail_drawing = R.id.inbox_news_detail_drawing;
        public static final int inbox_news_detail_item = R.id.inbox_news_detail_item;
        public static final int inbox_news_detail_time = R.id.inbox_news_detail_time;
        public static final int inbox_news_detail_view = R.id.inbox_news_detail_view;
        public static final int inbox_notice_barrier = R.id.inbox_notice_barrier;
        public static final int inbox_notice_content = R.id.inbox_notice_content;
        public static final int inbox_notice_icon = R.id.inbox_notice_icon;
        public static final int inbox_notice_red_dot = R.id.inbox_notice_red_dot;
        public static final int inbox_quote_end = R.id.inbox_quote_end;
        public static final int inbox_quote_start = R.id.inbox_quote_start;
        public static final int inbox_refer_content = R.id.inbox_refer_content;
        public static final int inbox_refer_group = R.id.inbox_refer_group;
        public static final int inbox_reply_cb = R.id.inbox_reply_cb;
        public static final int inbox_reply_content = R.id.inbox_reply_content;
        public static final int inbox_reply_icon = R.id.inbox_reply_icon;
        public static final int inbox_reply_name_sidebar = R.id.inbox_reply_name_sidebar;
        public static final int inbox_reply_quote_content = R.id.inbox_reply_quote_content;
        public static final int inbox_reply_red_dot = R.id.inbox_reply_red_dot;
        public static final int inbox_reply_time = R.id.inbox_reply_time;
        public static final int inbox_sticky_cb = R.id.inbox_sticky_cb;
        public static final int inbox_sticky_icon = R.id.inbox_sticky_icon;
        public static final int inbox_sticky_quote_content = R.id.inbox_sticky_quote_content;
        public static final int inbox_sticky_red_dot = R.id.inbox_sticky_red_dot;
        public static final int inbox_sticky_sidebar = R.id.inbox_sticky_sidebar;
        public static final int inbox_sticky_time = R.id.inbox_sticky_time;
        public static final int inbox_time = R.id.inbox_time;
        public static final int inbox_user_info_icon = R.id.inbox_user_info_icon;
        public static final int inbox_user_info_name = R.id.inbox_user_info_name;
        public static final int inbox_user_info_synopsis = R.id.inbox_user_info_synopsis;
        public static final int information_layout = R.id.information_layout;
        public static final int input_layout = R.id.input_layout;
        public static final int item_checkbox = R.id.item_checkbox;
        public static final int item_content_vs = R.id.item_content_vs;
        public static final int item_game_rating_bar = R.id.item_game_rating_bar;
        public static final int item_group = R.id.item_group;
        public static final int item_score = R.id.item_score;
        public static final int item_sub_group = R.id.item_sub_group;
        public static final int ivImage = R.id.ivImage;
        public static final int iv_add_post = R.id.iv_add_post;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_back_folded = R.id.iv_back_folded;
        public static final int iv_badges_one = R.id.iv_badges_one;
        public static final int iv_badges_two = R.id.iv_badges_two;
        public static final int iv_cover = R.id.iv_cover;
        public static final int iv_cover_bg = R.id.iv_cover_bg;
        public static final int iv_cover_icon = R.id.iv_cover_icon;
        public static final int iv_delete = R.id.iv_delete;
        public static final int iv_dislike = R.id.iv_dislike;
        public static final int iv_error = R.id.iv_error;
        public static final int iv_fav_action = R.id.iv_fav_action;
        public static final int iv_great_img = R.id.iv_great_img;
        public static final int iv_header = R.id.iv_header;
        public static final int iv_icon = R.id.iv_icon;
        public static final int iv_image_preview = R.id.iv_image_preview;
        public static final int iv_like = R.id.iv_like;
        public static final int iv_more = R.id.iv_more;
        public static final int iv_no_rating = R.id.iv_no_rating;
        public static final int iv_notifications = R.id.iv_notifications;
        public static final int iv_notifications_red_dot = R.id.iv_notifications_red_dot;
        public static final int iv_pin = R.id.iv_pin;
        public static final int iv_red_dot = R.id.iv_red_dot;
        public static final int iv_search_arrow = R.id.iv_search_arrow;
        public static final int iv_search_game_avatar = R.id.iv_search_game_avatar;
        public static final int iv_share_folded = R.id.iv_share_folded;
        public static final int iv_thumb = R.id.iv_thumb;
        public static final int iv_uc_achievement_bg = R.id.iv_uc_achievement_bg;
        public static final int iv_uc_copy = R.id.iv_uc_copy;
        public static final int iv_uc_duration_close = R.id.iv_uc_duration_close;
        public static final int iv_uc_edit = R.id.iv_uc_edit;
        public static final int iv_user_avatar = R.id.iv_user_avatar;
        public static final int iv_video_icon = R.id.iv_video_icon;
        public static final int iv_write_review = R.id.iv_write_review;
        public static final int lav_greet = R.id.lav_greet;
        public static final int lav_like = R.id.lav_like;
        public static final int layout_error = R.id.layout_error;
        public static final int layout_loading = R.id.layout_loading;
        public static final int layout_no_more = R.id.layout_no_more;
        public static final int layout_uc_duration_tip = R.id.layout_uc_duration_tip;
        public static final int layout_uc_info = R.id.layout_uc_info;
        public static final int length_container = R.id.length_container;
        public static final int level_icon = R.id.level_icon;
        public static final int level_no_content = R.id.level_no_content;
        public static final int level_progress = R.id.level_progress;
        public static final int list_view = R.id.list_view;
        public static final int ll_container = R.id.ll_container;
        public static final int ll_device_and_play_time = R.id.ll_device_and_play_time;
        public static final int ll_folded_header = R.id.ll_folded_header;
        public static final int ll_webview_content = R.id.ll_webview_content;
        public static final int load_layout = R.id.load_layout;
        public static final int loading_progressBar = R.id.loading_progressBar;
        public static final int loading_tv_hint = R.id.loading_tv_hint;
        public static final int local_video_pic_group = R.id.local_video_pic_group;
        public static final int ly_uc_game_duration = R.id.ly_uc_game_duration;
        public static final int mask_view = R.id.mask_view;
        public static final int menu_delete_comment = R.id.menu_delete_comment;
        public static final int menu_reply_comment = R.id.menu_reply_comment;
        public static final int menu_sort_default = R.id.menu_sort_default;
        public static final int menu_sort_latest = R.id.menu_sort_latest;
        public static final int menu_sort_play_time = R.id.menu_sort_play_time;
        public static final int menu_sort_popular = R.id.menu_sort_popular;
        public static final int nav_icon = R.id.nav_icon;
        public static final int official_group = R.id.official_group;
        public static final int official_layout = R.id.official_layout;
        public static final int orb_rating_bar = R.id.orb_rating_bar;
        public static final int orb_rating_bar_1star = R.id.orb_rating_bar_1star;
        public static final int orb_rating_bar_2stars = R.id.orb_rating_bar_2stars;
        public static final int orb_rating_bar_3stars = R.id.orb_rating_bar_3stars;
        public static final int orb_rating_bar_4stars = R.id.orb_rating_bar_4stars;
        public static final int orb_rating_bar_5stars = R.id.orb_rating_bar_5stars;
        public static final int pager = R.id.pager;
        public static final int pb = R.id.pb;
        public static final int pb_1star = R.id.pb_1star;
        public static final int pb_2stars = R.id.pb_2stars;
        public static final int pb_3stars = R.id.pb_3stars;
        public static final int pb_4stars = R.id.pb_4stars;
        public static final int pb_5stars = R.id.pb_5stars;
        public static final int pb_list_loading = R.id.pb_list_loading;
        public static final int pb_loading = R.id.pb_loading;
        public static final int play_area = R.id.play_area;
        public static final int play_btn = R.id.play_btn;
        public static final int play_btn_group = R.id.play_btn_group;
        public static final int playtime_select = R.id.playtime_select;
        public static final int point_barrier = R.id.point_barrier;
        public static final int point_low = R.id.point_low;
        public static final int point_normal = R.id.point_normal;
        public static final int pop_panel = R.id.pop_panel;
        public static final int praise_group = R.id.praise_group;
        public static final int progress_hint = R.id.progress_hint;
        public static final int rating_bar = R.id.rating_bar;
        public static final int rating_container = R.id.rating_container;
        public static final int rating_face = R.id.rating_face;
        public static final int rating_layout = R.id.rating_layout;
        public static final int rec = R.id.rec;
        public static final int rec_community_level = R.id.rec_community_level;
        public static final int rec_img = R.id.rec_img;
        public static final int red_point = R.id.red_point;
        public static final int refresh_view = R.id.refresh_view;
        public static final int reply_avatar = R.id.reply_avatar;
        public static final int reply_comments_content = R.id.reply_comments_content;
        public static final int reply_content = R.id.reply_content;
        public static final int reply_edit = R.id.reply_edit;
        public static final int reply_great_anim = R.id.reply_great_anim;
        public static final int reply_great_group = R.id.reply_great_group;
        public static final int reply_great_img = R.id.reply_great_img;
        public static final int reply_great_num = R.id.reply_great_num;
        public static final int reply_group = R.id.reply_group;
        public static final int reply_name = R.id.reply_name;
        public static final int reply_num = R.id.reply_num;
        public static final int reply_option = R.id.reply_option;
        public static final int reply_praise = R.id.reply_praise;
        public static final int reply_scroll = R.id.reply_scroll;
        public static final int reply_time = R.id.reply_time;
        public static final int reply_tread_group = R.id.reply_tread_group;
        public static final int reply_tread_img = R.id.reply_tread_img;
        public static final int reply_tread_num = R.id.reply_tread_num;
        public static final int review_content = R.id.review_content;
        public static final int review_publish = R.id.review_publish;
        public static final int review_title = R.id.review_title;
        public static final int riv_icon = R.id.riv_icon;
        public static final int riv_login = R.id.riv_login;
        public static final int riv_more_options = R.id.riv_more_options;
        public static final int rl_content_layout = R.id.rl_content_layout;
        public static final int rl_full_screen = R.id.rl_full_screen;
        public static final int rvGallery = R.id.rvGallery;
        public static final int rv_games = R.id.rv_games;
        public static final int rv_post = R.id.rv_post;
        public static final int rv_post_layout = R.id.rv_post_layout;
        public static final int rv_prize = R.id.rv_prize;
        public static final int rv_prize_list = R.id.rv_prize_list;
        public static final int rv_search_history = R.id.rv_search_history;
        public static final int rv_search_result = R.id.rv_search_result;
        public static final int rv_select_data = R.id.rv_select_data;
        public static final int rv_uc_function = R.id.rv_uc_function;
        public static final int score_layout = R.id.score_layout;
        public static final int scroll_view = R.id.scroll_view;
        public static final int scroll_view_inner = R.id.scroll_view_inner;
        public static final int separator_line = R.id.separator_line;
        public static final int show_all_comments = R.id.show_all_comments;
        public static final int single_img = R.id.single_img;
        public static final int space = R.id.space;
        public static final int sv_group = R.id.sv_group;
        public static final int sv_publish = R.id.sv_publish;
        public static final int sw_panel = R.id.sw_panel;
        public static final int tab_detail = R.id.tab_detail;
        public static final int tab_uc_layout = R.id.tab_uc_layout;
        public static final int tag_area = R.id.tag_area;
        public static final int tag_container = R.id.tag_container;
        public static final int tag_icon = R.id.tag_icon;
        public static final int tag_title = R.id.tag_title;
        public static final int tip_container = R.id.tip_container;
        public static final int title = R.id.title;
        public static final int title_bar_group = R.id.title_bar_group;
        public static final int title_details = R.id.title_details;
        public static final int title_details_content = R.id.title_details_content;
        public static final int title_layout = R.id.title_layout;
        public static final int title_mask = R.id.title_mask;
        public static final int toolbar = R.id.toolbar;
        public static final int top_gap = R.id.top_gap;
        public static final int top_img = R.id.top_img;
        public static final int top_img_mask = R.id.top_img_mask;
        public static final int top_title = R.id.top_title;
        public static final int top_title_name = R.id.top_title_name;
        public static final int triangle = R.id.triangle;
        public static final int tvEmpty = R.id.tvEmpty;
        public static final int tvEmptyPage = R.id.tvEmptyPage;
        public static final int tvTitle = R.id.tvTitle;
        public static final int tv_about_new_title = R.id.tv_about_new_title;
        public static final int tv_achieve_level_info = R.id.tv_achieve_level_info;
        public static final int tv_achieve_title = R.id.tv_achieve_title;
        public static final int tv_achievement = R.id.tv_achievement;
        public static final int tv_act_all = R.id.tv_act_all;
        public static final int tv_act_published = R.id.tv_act_published;
        public static final int tv_act_replies = R.id.tv_act_replies;
        public static final int tv_act_reviews = R.id.tv_act_reviews;
        public static final int tv_action_expanded = R.id.tv_action_expanded;
        public static final int tv_action_folded = R.id.tv_action_folded;
        public static final int tv_area = R.id.tv_area;
        public static final int tv_art_sub_title = R.id.tv_art_sub_title;
        public static final int tv_art_title = R.id.tv_art_title;
        public static final int tv_attainment_count = R.id.tv_attainment_count;
        public static final int tv_attainment_name = R.id.tv_attainment_name;
        public static final int tv_back = R.id.tv_back;
        public static final int tv_badge_date = R.id.tv_badge_date;
        public static final int tv_badge_desc = R.id.tv_badge_desc;
        public static final int tv_badge_title = R.id.tv_badge_title;
        public static final int tv_badge_title1 = R.id.tv_badge_title1;
        public static final int tv_badge_title2 = R.id.tv_badge_title2;
        public static final int tv_badge_title3 = R.id.tv_badge_title3;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_cancle = R.id.tv_cancle;
        public static final int tv_collect_time = R.id.tv_collect_time;
        public static final int tv_comment = R.id.tv_comment;
        public static final int tv_community = R.id.tv_community;
        public static final int tv_confirm = R.id.tv_confirm;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_desc = R.id.tv_desc;
        public static final int tv_device = R.id.tv_device;
        public static final int tv_dislike_count = R.id.tv_dislike_count;
        public static final int tv_empty = R.id.tv_empty;
        public static final int tv_end = R.id.tv_end;
        public static final int tv_fav_action = R.id.tv_fav_action;
        public static final int tv_folder_title = R.id.tv_folder_title;
        public static final int tv_game_desc = R.id.tv_game_desc;
        public static final int tv_game_title = R.id.tv_game_title;
        public static final int tv_great_num = R.id.tv_great_num;
        public static final int tv_h5_about = R.id.tv_h5_about;
        public static final int tv_hint = R.id.tv_hint;
        public static final int tv_indicator = R.id.tv_indicator;
        public static final int tv_info_button = R.id.tv_info_button;
        public static final int tv_info_tip = R.id.tv_info_tip;
        public static final int tv_item_art_comment = R.id.tv_item_art_comment;
        public static final int tv_item_game_comment = R.id.tv_item_game_comment;
        public static final int tv_item_name = R.id.tv_item_name;
        public static final int tv_item_pub_time = R.id.tv_item_pub_time;
        public static final int tv_item_rate_score = R.id.tv_item_rate_score;
        public static final int tv_left_count = R.id.tv_left_count;
        public static final int tv_length_count = R.id.tv_length_count;
        public static final int tv_length_max = R.id.tv_length_max;
        public static final int tv_length_tip = R.id.tv_length_tip;
        public static final int tv_level_no_content = R.id.tv_level_no_content;
        public static final int tv_like_count = R.id.tv_like_count;
        public static final int tv_list_loading_text = R.id.tv_list_loading_text;
        public static final int tv_login_button = R.id.tv_login_button;
        public static final int tv_my_review_content = R.id.tv_my_review_content;
        public static final int tv_name = R.id.tv_name;
        public static final int tv_nick_name = R.id.tv_nick_name;
        public static final int tv_no_attainment = R.id.tv_no_attainment;
        public static final int tv_no_content = R.id.tv_no_content;
        public static final int tv_not_display_attainment = R.id.tv_not_display_attainment;
        public static final int tv_number = R.id.tv_number;
        public static final int tv_official = R.id.tv_official;
        public static final int tv_one = R.id.tv_one;
        public static final int tv_pic_num = R.id.tv_pic_num;
        public static final int tv_pkg_name = R.id.tv_pkg_name;
        public static final int tv_played_time = R.id.tv_played_time;
        public static final int tv_rate = R.id.tv_rate;
        public static final int tv_reply_count = R.id.tv_reply_count;
        public static final int tv_review_count = R.id.tv_review_count;
        public static final int tv_reviews_num = R.id.tv_reviews_num;
        public static final int tv_score = R.id.tv_score;
        public static final int tv_search_empty_view = R.id.tv_search_empty_view;
        public static final int tv_search_game_title = R.id.tv_search_game_title;
        public static final int tv_search_history_empty_record = R.id.tv_search_history_empty_record;
        public static final int tv_search_history_more = R.id.tv_search_history_more;
        public static final int tv_search_play = R.id.tv_search_play;
        public static final int tv_search_review = R.id.tv_search_review;
        public static final int tv_search_score = R.id.tv_search_score;
        public static final int tv_showother = R.id.tv_showother;
        public static final int tv_sort = R.id.tv_sort;
        public static final int tv_sure = R.id.tv_sure;
        public static final int tv_tag_textview = R.id.tv_tag_textview;
        public static final int tv_tag_to_rate = R.id.tv_tag_to_rate;
        public static final int tv_text = R.id.tv_text;
        public static final int tv_three = R.id.tv_three;
        public static final int tv_time = R.id.tv_time;
        public static final int tv_tip = R.id.tv_tip;
        public static final int tv_tip_pic = R.id.tv_tip_pic;
        public static final int tv_tip_video = R.id.tv_tip_video;
        public static final int tv_title = R.id.tv_title;
        public static final int tv_title_expanded = R.id.tv_title_expanded;
        public static final int tv_title_folded = R.id.tv_title_folded;
        public static final int tv_title_header = R.id.tv_title_header;
        public static final int tv_title_my_review = R.id.tv_title_my_review;
        public static final int tv_title_rating = R.id.tv_title_rating;
        public static final int tv_two = R.id.tv_two;
        public static final int tv_uc_edit = R.id.tv_uc_edit;
        public static final int tv_uc_game_duration = R.id.tv_uc_game_duration;
        public static final int tv_uc_name = R.id.tv_uc_name;
        public static final int tv_uc_synopsis = R.id.tv_uc_synopsis;
        public static final int tv_uc_tip = R.id.tv_uc_tip;
        public static final int tv_uc_uid = R.id.tv_uc_uid;
        public static final int tv_user_name = R.id.tv_user_name;
        public static final int tv_username = R.id.tv_username;
        public static final int tv_video_duration = R.id.tv_video_duration;
        public static final int tv_video_num = R.id.tv_video_num;
        public static final int tv_week = R.id.tv_week;
        public static final int txt_about_value = R.id.txt_about_value;
        public static final int txt_pop_cancel = R.id.txt_pop_cancel;
        public static final int txt_rate = R.id.txt_rate;
        public static final int txt_title_about = R.id.txt_title_about;
        public static final int txt_title_downloads = R.id.txt_title_downloads;
        public static final int txt_title_downloads_value = R.id.txt_title_downloads_value;
        public static final int txt_title_publisher = R.id.txt_title_publisher;
        public static final int txt_title_publisher_value = R.id.txt_title_publisher_value;
        public static final int txt_title_size = R.id.txt_title_size;
        public static final int txt_title_size_value = R.id.txt_title_size_value;
        public static final int txt_what_new_value = R.id.txt_what_new_value;
        public static final int up_fail = R.id.up_fail;
        public static final int uploading = R.id.uploading;
        public static final int v_add = R.id.v_add;
        public static final int v_bottom_line = R.id.v_bottom_line;
        public static final int v_end_left = R.id.v_end_left;
        public static final int v_end_right = R.id.v_end_right;
        public static final int v_line = R.id.v_line;
        public static final int v_status_bar_place_holder = R.id.v_status_bar_place_holder;
        public static final int videoContainer = R.id.videoContainer;
        public static final int video_img_info_group = R.id.video_img_info_group;
        public static final int vp_community_detail = R.id.vp_community_detail;
        public static final int vp_detail = R.id.vp_detail;
        public static final int vp_gallery = R.id.vp_gallery;
        public static final int vp_game_rank_detail = R.id.vp_game_rank_detail;
        public static final int vs_greet = R.id.vs_greet;
        public static final int vs_no_permission = R.id.vs_no_permission;
        public static final int youtube_container = R.id.youtube_container;
        public static final int youtube_group = R.id.youtube_group;
    }

    public static final class Layout {
        private Layout() {
        }

        public static final int center_collect_games_fragment = R.layout.center_collect_games_fragment;
        public static final int center_collect_games_item = R.layout.center_collect_games_item;
        public static final int center_community_fragment = R.layout.center_community_fragment;
        public static final int center_community_itm = R.layout.center_community_itm;
        public static final int center_game_rank_user_normal_item = R.layout.center_game_rank_user_normal_item;
        public static final int center_game_rank_user_specia_item = R.layout.center_game_rank_user_specia_item;
        public static final int center_prize_item = R.layout.center_prize_item;
        public static final int exp_achievement_layout = R.layout.exp_achievement_layout;
        public static final int exp_achievement_pop_activity = R.layout.exp_achievement_pop_activity;
        public static final int exp_badge_activity = R.layout.exp_badge_activity;
        public static final int exp_badge_item_layout = R.layout.exp_badge_item_layout;
        public static final int exp_center_intro_activity = R.layout.exp_center_intro_activity;
        public static final int exp_comment_edit_layout = R.layout.exp_comment_edit_layout;
        public static final int exp_community_list_activity = R.layout.exp_community_list_activity;
        public static final int exp_foot_loading_view = R.layout.exp_foot_loading_view;
        public static final int exp_fragment_baseinfo_layout = R.layout.exp_fragment_baseinfo_layout;
        public static final int exp_fragment_explore_layout = R.layout.exp_fragment_explore_layout;
        public static final int exp_fragment_explore_tab_item = R.layout.exp_fragment_explore_tab_item;
        public static final int exp_fragment_simple_title_layout = R.layout.exp_fragment_simple_title_layout;
        public static final int exp_game_detail_header_expanded = R.layout.exp_game_detail_header_expanded;
        public static final int exp_item_comment_reply_view = R.layout.exp_item_comment_reply_view;
        public static final int exp_item_explore_card = R.layout.exp_item_explore_card;
        public static final int exp_item_game_comment_end = R.layout.exp_item_game_comment_end;
        public static final int exp_item_game_comment_head = R.layout.exp_item_game_comment_head;
        public static final int exp_item_inbox_adolesce_msg = R.layout.exp_item_inbox_adolesce_msg;
        public static final int exp_item_inbox_aggregation_msg = R.layout.exp_item_inbox_aggregation_msg;
        public static final int exp_item_inbox_message_info = R.layout.exp_item_inbox_message_info;
        public static final int exp_item_inbox_user_info = R.layout.exp_item_inbox_user_info;
        public static final int exp_item_publish_reply = R.layout.exp_item_publish_reply;
        public static final int exp_item_uc_attainment = R.layout.exp_item_uc_attainment;
        public static final int exp_loading_layout = R.layout.exp_loading_layout;
        public static final int exp_medal_activity = R.layout.exp_medal_activity;
        public static final int exp_search_result_fragment = R.layout.exp_search_result_fragment;
        public static final int exp_search_suggest_fragment = R.layout.exp_search_suggest_fragment;
        public static final int exp_user_list_art_layout = R.layout.exp_user_list_art_layout;
        public static final int exp_usercenter_header = R.layout.exp_usercenter_header;
        public static final int exp_userprofile_pop = R.layout.exp_userprofile_pop;
        public static final int exp_video_detail_sub_head_one = R.layout.exp_video_detail_sub_head_one;
        public static final int exp_view_top_bar = R.layout.exp_view_top_bar;
        public static final int op_dialog_style_one = R.layout.op_dialog_style_one;
        public static final int op_dialog_style_two = R.layout.op_dialog_style_two;
        public static final int op_loading_dialog = R.layout.op_loading_dialog;
    }

    public static final class Layout2 {
        private Layout2() {
        }

        public static final int activity_game_post = R.layout.activity_game_post;
        public static final int center_collect_footer = R.layout.center_collect_footer;
        public static final int center_collect_thread_item = R.layout.center_collect_thread_item;
        public static final int center_community_tab = R.layout.center_community_tab;
        public static final int center_community_top_item = R.layout.center_community_top_item;
        public static final int center_comunity_header_item = R.layout.center_comunity_header_item;
        public static final int center_game_rank_fragment = R.layout.center_game_rank_fragment;
        public static final int center_game_rank_tab = R.layout.center_game_rank_tab;
        public static final int center_game_rank_user_login_item = R.layout.center_game_rank_user_login_item;
        public static final int center_game_tab_fragment = R.layout.center_game_tab_fragment;
        public static final int center_prize_activity = R.layout.center_prize_activity;
        public static final int center_prize_header = R.layout.center_prize_header;
        public static final int common_empty_footer = R.layout.common_empty_footer;
        public static final int common_footer = R.layout.common_footer;
        public static final int example_item_layout = R.layout.example_item_layout;
        public static final int exp_achievement_activity = R.layout.exp_achievement_activity;
        public static final int exp_activity_hybrid_webview = R.layout.exp_activity_hybrid_webview;
        public static final int exp_badge_pop_activity = R.layout.exp_badge_pop_activity;
        public static final int exp_basic_inbox_fragment = R.layout.exp_basic_inbox_fragment;
        public static final int exp_basic_recycle_fragment = R.layout.exp_basic_recycle_fragment;
        public static final int exp_botton_dialog_row_choose_item = R.layout.exp_botton_dialog_row_choose_item;
        public static final int exp_center_image_activity = R.layout.exp_center_image_activity;
        public static final int exp_common_edit_layout = R.layout.exp_common_edit_layout;
        public static final int exp_community_bottom_dialog = R.layout.exp_community_bottom_dialog;
        public static final int exp_community_edittext_dialog = R.layout.exp_community_edittext_dialog;
        public static final int exp_community_level_item_layout = R.layout.exp_community_level_item_layout;
        public static final int exp_community_popup_window_more2 = R.layout.exp_community_popup_window_more2;
        public static final int exp_community_popup_window_more2_item = R.layout.exp_community_popup_window_more2_item;
        public static final int exp_detail_what_new_pop_layout = R.layout.exp_detail_what_new_pop_layout;
        public static final int exp_foot_loading_bar = R.layout.exp_foot_loading_bar;
        public static final int exp_fragment_detail_gallery_image_item = R.layout.exp_fragment_detail_gallery_image_item;
        public static final int exp_fragment_game_detail = R.layout.exp_fragment_game_detail;
        public static final int exp_fragment_game_detail_information = R.layout.exp_fragment_game_detail_information;
        public static final int exp_fragment_game_publish = R.layout.exp_fragment_game_publish;
        public static final int exp_fragment_reply_comment = R.layout.exp_fragment_reply_comment;
        public static final int exp_fragment_reply_layout = R.layout.exp_fragment_reply_layout;
        public static final int exp_game_detail_header_folded = R.layout.exp_game_detail_header_folded;
        public static final int exp_game_detail_my_review = R.layout.exp_game_detail_my_review;
        public static final int exp_game_detail_rating = R.layout.exp_game_detail_rating;
        public static final int exp_game_item_new_hint = R.layout.exp_game_item_new_hint;
        public static final int exp_img_video_group_layout = R.layout.exp_img_video_group_layout;
        public static final int exp_index_menu_item_checkbox = R.layout.exp_index_menu_item_checkbox;
        public static final int exp_item_add_photo = R.layout.exp_item_add_photo;
        public static final int exp_item_card_game_two = R.layout.exp_item_card_game_two;
        public static final int exp_item_comment_reply_more_view = R.layout.exp_item_comment_reply_more_view;
        public static final int exp_item_explore_card = R.layout.exp_item_explore_card;
        public static final int exp_item_game_comment = R.layout.exp_item_game_comment;
        public static final int exp_item_game_comment_empty = R.layout.exp_item_game_comment_empty;
        public static final int exp_item_game_comment_end = R.layout.exp_item_game_comment_end;
        public static final int exp_item_game_comment_head = R.layout.exp_item_game_comment_head;
        public static final int exp_item_game_comment_tag = R.layout.exp_item_game_comment_tag;
        public static final int exp_item_game_comment_tag_item = R.layout.exp_item_game_comment_tag_item;
        public static final int exp_item_game_detail_info_image = R.layout.exp_item_game_detail_info_image;
        public static final int exp_item_game_detail_info_video = R.layout.exp_item_game_detail_info_video;
        public static final int exp_item_game_recommend = R.layout.exp_item_game_recommend;
        public static final int exp_item_hint_title = R.layout.exp_item_hint_title;
        public static final int exp_item_inbox_adolesce_msg = R.layout.exp_item_inbox_adolesce_msg;
        public static final int exp_item_inbox_aggregation_msg = R.layout.exp_item_inbox_aggregation_msg;
        public static final int exp_item_inbox_interact = R.layout.exp_item_inbox_interact;
        public static final int exp_item_inbox_lc_user_info = R.layout.exp_item_inbox_lc_user_info;
        public static final int exp_item_inbox_message_base = R.layout.exp_item_inbox_message_base;
        public static final int exp_item_inbox_notice = R.layout.exp_item_inbox_notice;
        public static final int exp_item_inbox_notify = R.layout.exp_item_inbox_notify;
        public static final int exp_item_inbox_private_detail = R.layout.exp_item_inbox_private_detail;
        public static final int exp_item_inbox_private_msg = R.layout.exp_item_inbox_private_msg;
        public static final int exp_item_inbox_reply_msg = R.layout.exp_item_inbox_reply_msg;
        public static final int exp_item_inbox_sticky_msg = R.layout.exp_item_inbox_sticky_msg;
        public static final int exp_item_publish_reply = R.layout.exp_item_publish_reply;
        public static final int exp_item_uc_attainment = R.layout.exp_item_uc_attainment;
        public static final int exp_item_uc_collect = R.layout.exp_item_uc_collect;
        public static final int exp_item_video_comment = R.layout.exp_item_video_comment;
        public static final int exp_op_loading_layout = R.layout.exp_op_loading_layout;
        public static final int exp_pop_hint_layout = R.layout.exp_pop_hint_layout;
        public static final int exp_search_game_card = R.layout.exp_search_game_card;
        public static final int exp_search_history_card = R.layout.exp_search_history_card;
        public static final int exp_search_home_fragment = R.layout.exp_search_home_fragment;
        public static final int exp_tem_inbox_checkbox = R.layout.exp_tem_inbox_checkbox;
        public static final int exp_top_loading_view = R.layout.exp_top_loading_view;
        public static final int exp_uc_dynamic_record_fragment = R.layout.exp_uc_dynamic_record_fragment;
        public static final int exp_user_list_foot_layout = R.layout.exp_user_list_foot_layout;
        public static final int exp_user_list_game_layout = R.layout.exp_user_list_game_layout;
        public static final int exp_user_list_post_img_item = R.layout.exp_user_list_post_img_item;
        public static final int exp_usercenter_activity = R.layout.exp_usercenter_activity;
        public static final int exp_video_detail_sub_head_one = R.layout.exp_video_detail_sub_head_one;
        public static final int exp_video_detail_sub_head_two = R.layout.exp_video_detail_sub_head_two;
        public static final int exp_video_ditail_fragment_layout = R.layout.exp_video_ditail_fragment_layout;
        public static final int fragment_reviews = R.layout.fragment_reviews;
        public static final int gallery_activity = R.layout.gallery_activity;
        public static final int item_game_post_image = R.layout.item_game_post_image;
        public static final int item_game_post_pick_img = R.layout.item_game_post_pick_img;
        public static final int level_progress_layout = R.layout.level_progress_layout;
        public static final int op_list_end_text = R.layout.op_list_end_text;
        public static final int op_list_end_text2 = R.layout.op_list_end_text2;
        public static final int op_list_no_content_text = R.layout.op_list_no_content_text;
        public static final int op_praise_view = R.layout.op_praise_view;
        public static final int page_loading_footer = R.layout.page_loading_footer;
        public static final int rank_location_dlg_layout = R.layout.rank_location_dlg_layout;
        public static final int rank_pub_info_dlg_layout = R.layout.rank_pub_info_dlg_layout;
    }

    public static final class Menu {
        private Menu() {
        }

        public static final int exp_comment_more_options_pup_menu = R.menu.exp_comment_more_options_pup_menu;
        public static final int exp_comment_sort_pup_menu = R.menu.exp_comment_sort_pup_menu;
    }

    public static final class Plurals {
        private Plurals() {
        }

        public static final int exp_detail_rating_count = R.plurals.exp_detail_rating_count;
        public static final int exp_userprofile_number_medals = R.plurals.exp_userprofile_number_medals;
        public static final int game_center_played_minutes = R.plurals.game_center_played_minutes;
        public static final int game_comment_reply_count = R.plurals.game_comment_reply_count;
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int comment_delete = R.string.comment_delete;
        public static final int comment_empty_tips = R.string.comment_empty_tips;
        public static final int dialog_cancel = R.string.dialog_cancel;
        public static final int dialog_delete_comment_msg = R.string.dialog_delete_comment_msg;
        public static final int dialog_delete_comment_title = R.string.dialog_delete_comment_title;
        public static final int dialog_fnatic_intr_ok = R.string.dialog_fnatic_intr_ok;
        public static final int dialog_remove_btn_cancel = R.string.dialog_remove_btn_cancel;
        public static final int exp_cannot_report_your_own_post = R.string.exp_cannot_report_your_own_post;
        public static final int exp_center_collect_at = R.string.exp_center_collect_at;
        public static final int exp_center_collect_success = R.string.exp_center_collect_success;
        public static final int exp_center_collect_uncollect_success = R.string.exp_center_collect_uncollect_success;
        public static final int exp_draft_latest_edit_time = R.string.exp_draft_latest_edit_time;
        public static final int exp_draft_no_content = R.string.exp_draft_no_content;
        public static final int exp_draft_no_title = R.string.exp_draft_no_title;
        public static final int exp_game_rank_rule = R.string.exp_game_rank_rule;
        public static final int exp_moderator_input_exceed_max_length = R.string.exp_moderator_input_exceed_max_length;
        public static final int exp_ranking_allow_user_info_tip = R.string.exp_ranking_allow_user_info_tip;
        public static final int exp_ranking_cancel_display_title = R.string.exp_ranking_cancel_display_title;
        public static final int exp_ranking_category_area = R.string.exp_ranking_category_area;
        public static final int exp_ranking_category_global = R.string.exp_ranking_category_global;
        public static final int exp_user_no_content = R.string.exp_user_no_content;
        public static final int ft_core_loading = R.string.ft_core_loading;
        public static final int ft_inbox_title_inbox = R.string.ft_inbox_title_inbox;
        public static final int game_center_played_hours = R.string.game_center_played_hours;
        public static final int game_detail_no_content = R.string.game_detail_no_content;
        public static final int game_rank_rule = R.string.game_rank_rule;
        public static final int game_rank_title_two = R.string.game_rank_title_two;
        public static final int games_cocos_turned_off_tips_yijia = R.string.games_cocos_turned_off_tips_yijia;
        public static final int games_epic_not_supported_tips = R.string.games_epic_not_supported_tips;
        public static final int games_latest_comments = R.string.games_latest_comments;
        public static final int games_sort_latest = R.string.games_sort_latest;
        public static final int games_sort_popularity = R.string.games_sort_popularity;
        public static final int games_top_comments = R.string.games_top_comments;
        public static final int load_fail_tips = R.string.load_fail_tips;
        public static final int no_network_connection = R.string.no_network_connection;
        public static final int no_network_connection_empty_tips = R.string.no_network_connection_empty_tips;
        public static final int reply_comments_content1 = R.string.reply_comments_content1;
        public static final int reply_comments_content2 = R.string.reply_comments_content2;
        public static final int reply_comments_content3 = R.string.reply_comments_content3;
        public static final int reply_show_all_comments = R.string.reply_show_all_comments;
        public static final int request_failed_tips = R.string.request_failed_tips;
    }

    public static final class StyleRes {
        private StyleRes() {
        }

        public static final int Bottom_Dlg = R.style.Bottom_Dlg;
        public static final int EditTextDialog = R.style.EditTextDialog;
        public static final int OPDialog = R.style.OPDialog;
        public static final int exp_control_text_style_body1 = R.style.exp_control_text_style_body1;
    }

    public static final class Styleable {
        private Styleable() {
        }

        public static final int[] FoldableTextView = R.styleable.FoldableTextView;
        public static final int FoldableTextView_fold_text = R.styleable.FoldableTextView_fold_text;
        public static final int FoldableTextView_expand_text = R.styleable.FoldableTextView_expand_text;
        public static final int FoldableTextView_is_fold = R.styleable.FoldableTextView_is_fold;
        public static final int DetailWhatNewPopAnim = R.style.DetailWhatNewPopAnim;
    }

    public static final class color {
        private color() {
        }

        public static final int exp_img_load_bg = R.color.exp_img_load_bg;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int exp_badge_switch_off = R.drawable.exp_badge_switch_off;
        public static final int exp_badge_switch_on = R.drawable.exp_badge_switch_on;
        public static final int exp_photo_add_bg = R.drawable.exp_photo_add_bg;
    }

    public static final class id {
        private id() {
        }

        public static final int _divider = R.id._divider;
        public static final int badge_layout = R.id.badge_layout;
        public static final int comment_content = R.id.comment_content;
        public static final int comment_count_layout = R.id.comment_count_layout;
        public static final int comment_date = R.id.comment_date;
        public static final int comment_device_and_time = R.id.comment_device_and_time;
        public static final int comment_down_count = R.id.comment_down_count;
        public static final int comment_more = R.id.comment_more;
        public static final int comment_praise = R.id.comment_praise;
        public static final int comment_reply_content = R.id.comment_reply_content;
        public static final int comment_reply_count = R.id.comment_reply_count;
        public static final int comment_reply_layout = R.id.comment_reply_layout;
        public static final int comment_reply_line = R.id.comment_reply_line;
        public static final int comment_score = R.id.comment_score;
        public static final int comment_start_layout = R.id.comment_start_layout;
        public static final int comment_sub_count = R.id.comment_sub_count;
        public static final int comment_up_count = R.id.comment_up_count;
        public static final int comment_user_icon = R.id.comment_user_icon;
        public static final int comment_user_name = R.id.comment_user_name;
        public static final int container = R.id.container;
        public static final int emptyContainer = R.id.emptyContainer;
        public static final int exp_sort_group = R.id.exp_sort_group;
        public static final int exp_sort_rule = R.id.exp_sort_rule;
        public static final int exp_sort_rule_hint = R.id.exp_sort_rule_hint;
        public static final int exp_sort_rule_img = R.id.exp_sort_rule_img;
        public static final int img_list = R.id.img_list;
        public static final int ivBack = R.id.ivBack;
        public static final int iv_artical = R.id.iv_artical;
        public static final int iv_games = R.id.iv_games;
        public static final int iv_posts = R.id.iv_posts;
        public static final int reply_great_group = R.id.reply_great_group;
        public static final int reply_tread_group = R.id.reply_tread_group;
        public static final int reply_tread_img = R.id.reply_tread_img;
        public static final int rv_thread = R.id.rv_thread;
        public static final int tvEmpty = R.id.tvEmpty;
        public static final int tv_attainment_name = R.id.tv_attainment_name;
        public static final int tv_uc_artical = R.id.tv_uc_artical;
        public static final int tv_uc_games = R.id.tv_uc_games;
        public static final int tv_uc_posts = R.id.tv_uc_posts;
    }

    public static final class layout {
        private layout() {
        }

        public static final int center_collect_thread_fragment = R.layout.center_collect_thread_fragment;
        public static final int exp_activity_game_detail = R.layout.exp_activity_game_detail;
        public static final int exp_fragment_detail_gallery_image = R.layout.exp_fragment_detail_gallery_image;
        public static final int exp_item_game_comment = R.layout.exp_item_game_comment;
        public static final int exp_item_uc_collect = R.layout.exp_item_uc_collect;
        public static final int exp_video_detail_sub_head_two = R.layout.exp_video_detail_sub_head_two;
    }

    public static final class string {
        private string() {
        }

        public static final int exp_badge_acruied_on = R.string.exp_badge_acruied_on;
        public static final int exp_badge_have_not_earned = R.string.exp_badge_have_not_earned;
        public static final int exp_badge_not_receive = R.string.exp_badge_not_receive;
        public static final int exp_badge_succ_switch = R.string.exp_badge_succ_switch;
        public static final int exp_badge_succ_switch_cancel = R.string.exp_badge_succ_switch_cancel;
        public static final int no_network_connection_empty_tips = R.string.no_network_connection_empty_tips;
    }
}
