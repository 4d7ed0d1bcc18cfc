package com.ixlalor.gamespace.feature.toolbox;

/**
 * The toolbox's resource ids, read through the R class that aapt writes for this package.
 */
public final class ToolboxResources {

    private ToolboxResources() {
    }

    public static final class Styleable {
        private Styleable() {
        }

        public static final int[] ToolboxPageIndicator = R.styleable.ToolboxPageIndicator;
        public static final int ToolboxPageIndicator_pi_width = R.styleable.ToolboxPageIndicator_pi_width;
        public static final int ToolboxPageIndicator_pi_height = R.styleable.ToolboxPageIndicator_pi_height;
        public static final int[] BackRecordStatusView = R.styleable.BackRecordStatusView;
        public static final int BackRecordStatusView_border_color = R.styleable.BackRecordStatusView_border_color;
        public static final int BackRecordStatusView_border_width = R.styleable.BackRecordStatusView_border_width;
        public static final int BackRecordStatusView_circle_color = R.styleable.BackRecordStatusView_circle_color;
        public static final int BackRecordStatusView_circle_radius = R.styleable.BackRecordStatusView_circle_radius;
        public static final int[] DigHoleImageView = R.styleable.DigHoleImageView;
        public static final int DigHoleImageView_center_x = R.styleable.DigHoleImageView_center_x;
        public static final int DigHoleImageView_center_y = R.styleable.DigHoleImageView_center_y;
        public static final int DigHoleImageView_radius = R.styleable.DigHoleImageView_radius;
        public static final int[] PageLoadingBar = R.styleable.PageLoadingBar;
        public static final int PageLoadingBar_text_loading = R.styleable.PageLoadingBar_text_loading;
        public static final int PageLoadingBar_text_no_more_data = R.styleable.PageLoadingBar_text_no_more_data;
        public static final int PageLoadingBar_text_retry = R.styleable.PageLoadingBar_text_retry;
    }

    public static final class Dimen {
        private Dimen() {
        }

        public static final int ft_toolbox_pi_width = R.dimen.ft_toolbox_pi_width;
        public static final int ft_toolbox_pi_height = R.dimen.ft_toolbox_pi_height;
        public static final int ft_toolbox_edge_space = R.dimen.ft_toolbox_edge_space;
        public static final int ft_toolbox_horizontal_space = R.dimen.ft_toolbox_horizontal_space;
        public static final int ft_toolbox_vertical_space = R.dimen.ft_toolbox_vertical_space;
        public static final int tool_data_usage_dot_size = R.dimen.tool_data_usage_dot_size;
        public static final int tool_data_usage_height = R.dimen.tool_data_usage_height;
        public static final int tool_data_usage_init_land_y = R.dimen.tool_data_usage_init_land_y;
        public static final int tool_data_usage_init_port_y = R.dimen.tool_data_usage_init_port_y;
        public static final int tool_data_usage_item_margin = R.dimen.tool_data_usage_item_margin;
        public static final int tool_data_usage_item_width = R.dimen.tool_data_usage_item_width;
        public static final int tool_data_usage_item_width_fps = R.dimen.tool_data_usage_item_width_fps;
        public static final int tool_data_usage_mini_item_margin = R.dimen.tool_data_usage_mini_item_margin;
        public static final int tool_data_usage_mini_item_width = R.dimen.tool_data_usage_mini_item_width;
        public static final int tool_data_usage_mini_item_width_fps = R.dimen.tool_data_usage_mini_item_width_fps;
        public static final int tool_data_usage_mini_padding_hor = R.dimen.tool_data_usage_mini_padding_hor;
        public static final int tool_data_usage_mini_width = R.dimen.tool_data_usage_mini_width;
        public static final int tool_data_usage_padding_hor = R.dimen.tool_data_usage_padding_hor;
        public static final int tool_data_usage_width = R.dimen.tool_data_usage_width;
        public static final int toolbox_back_record_icon_size = R.dimen.toolbox_back_record_icon_size;
        public static final int toolbox_back_record_initial_margin = R.dimen.toolbox_back_record_initial_margin;
        public static final int toolbox_back_record_tip_text_size = R.dimen.toolbox_back_record_tip_text_size;
        public static final int toolbox_back_record_tip_view_gap = R.dimen.toolbox_back_record_tip_view_gap;
        public static final int toolbox_back_record_tip_view_height = R.dimen.toolbox_back_record_tip_view_height;
        public static final int toolbox_back_record_tip_view_width = R.dimen.toolbox_back_record_tip_view_width;
        public static final int toolbox_mistouch_guide_expand_button_height = R.dimen.toolbox_mistouch_guide_expand_button_height;
        public static final int toolbox_mistouch_guide_expand_button_width = R.dimen.toolbox_mistouch_guide_expand_button_width;
        public static final int toolbox_mistouch_guide_text_size = R.dimen.toolbox_mistouch_guide_text_size;
        public static final int toolbox_weak_guide_horizontal_padding = R.dimen.toolbox_weak_guide_horizontal_padding;
        public static final int toolbox_weak_guide_icon_height = R.dimen.toolbox_weak_guide_icon_height;
        public static final int toolbox_weak_guide_icon_height_6 = R.dimen.toolbox_weak_guide_icon_height_6;
        public static final int toolbox_weak_guide_icon_height_7 = R.dimen.toolbox_weak_guide_icon_height_7;
        public static final int toolbox_weak_guide_icon_height_7pro = R.dimen.toolbox_weak_guide_icon_height_7pro;
        public static final int toolbox_weak_guide_icon_height_8 = R.dimen.toolbox_weak_guide_icon_height_8;
        public static final int toolbox_weak_guide_icon_height_8pro = R.dimen.toolbox_weak_guide_icon_height_8pro;
        public static final int toolbox_weak_guide_icon_width = R.dimen.toolbox_weak_guide_icon_width;
        public static final int toolbox_weak_guide_icon_width_6 = R.dimen.toolbox_weak_guide_icon_width_6;
        public static final int toolbox_weak_guide_icon_width_7 = R.dimen.toolbox_weak_guide_icon_width_7;
        public static final int toolbox_weak_guide_icon_width_7pro = R.dimen.toolbox_weak_guide_icon_width_7pro;
        public static final int toolbox_weak_guide_icon_width_8 = R.dimen.toolbox_weak_guide_icon_width_8;
        public static final int toolbox_weak_guide_icon_width_8pro = R.dimen.toolbox_weak_guide_icon_width_8pro;
        public static final int toolbox_weak_guide_padding_6 = R.dimen.toolbox_weak_guide_padding_6;
        public static final int toolbox_weak_guide_padding_7 = R.dimen.toolbox_weak_guide_padding_7;
        public static final int toolbox_weak_guide_padding_7pro = R.dimen.toolbox_weak_guide_padding_7pro;
        public static final int toolbox_weak_guide_padding_8 = R.dimen.toolbox_weak_guide_padding_8;
        public static final int toolbox_weak_guide_padding_8pro = R.dimen.toolbox_weak_guide_padding_8pro;
        public static final int toolbox_weak_guide_padding_top_6 = R.dimen.toolbox_weak_guide_padding_top_6;
        public static final int toolbox_weak_guide_padding_top_7 = R.dimen.toolbox_weak_guide_padding_top_7;
        public static final int toolbox_weak_guide_padding_top_7pro = R.dimen.toolbox_weak_guide_padding_top_7pro;
        public static final int toolbox_weak_guide_padding_top_8 = R.dimen.toolbox_weak_guide_padding_top_8;
        public static final int toolbox_weak_guide_padding_top_8pro = R.dimen.toolbox_weak_guide_padding_top_8pro;
        public static final int toolbox_weak_guide_top_padding = R.dimen.toolbox_weak_guide_top_padding;
    }

    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int ft_toolbox_back_record_page_indicator = R.color.ft_toolbox_back_record_page_indicator;
        public static final int back_record_status_view_bg = R.color.back_record_status_view_bg;
        public static final int control_primary_text_color_dark = R.color.control_primary_text_color_dark;
        public static final int control_secondary_text_color_dark = R.color.control_secondary_text_color_dark;
        public static final int op_control_text_color_disable_dark = R.color.op_control_text_color_disable_dark;
        public static final int tool_text_color_dark_disabled = R.color.tool_text_color_dark_disabled;
    }

    public static final class DrawableR {
        private DrawableR() {
        }

        public static final int op_major_a_b = R.drawable.op_major_a_b;
        public static final int op_minor_a_b = R.drawable.op_minor_a_b;
        public static final int op_major_a_b_animation = R.drawable.op_major_a_b_animation;
        public static final int op_major_b_a_animation = R.drawable.op_major_b_a_animation;
        public static final int op_major_b_c_animation = R.drawable.op_major_b_c_animation;
        public static final int op_major_c_b_animation = R.drawable.op_major_c_b_animation;
        public static final int op_minor_a_b_animation = R.drawable.op_minor_a_b_animation;
        public static final int op_minor_b_a_animation = R.drawable.op_minor_b_a_animation;
        public static final int op_minor_b_c_animation = R.drawable.op_minor_b_c_animation;
        public static final int op_minor_c_b_animation = R.drawable.op_minor_c_b_animation;
        public static final int ic_back_record = R.drawable.ic_back_record;
        public static final int ic_back_record_disable = R.drawable.ic_back_record_disable;
        public static final int ic_tool_avoid_mistake_contact = R.drawable.ic_tool_avoid_mistake_contact;
        public static final int ic_tool_battery_pointer_green = R.drawable.ic_tool_battery_pointer_green;
        public static final int ic_tool_battery_pointer_orange = R.drawable.ic_tool_battery_pointer_orange;
        public static final int ic_tool_battery_pointer_red = R.drawable.ic_tool_battery_pointer_red;
        public static final int ic_tool_data_usage = R.drawable.ic_tool_data_usage;
        public static final int ic_tool_fnatic_switch = R.drawable.ic_tool_fnatic_switch;
        public static final int ic_tool_fnatic_switch2 = R.drawable.ic_tool_fnatic_switch2;
        public static final int ic_tool_instagram = R.drawable.ic_tool_instagram;
        public static final int ic_tool_instagram_disable = R.drawable.ic_tool_instagram_disable;
        public static final int ic_tool_notify_block = R.drawable.ic_tool_notify_block;
        public static final int ic_tool_notify_block_disable = R.drawable.ic_tool_notify_block_disable;
        public static final int ic_tool_notify_headup = R.drawable.ic_tool_notify_headup;
        public static final int ic_tool_notify_text = R.drawable.ic_tool_notify_text;
        public static final int ic_tool_temperature_pointer_green = R.drawable.ic_tool_temperature_pointer_green;
        public static final int ic_tool_temperature_pointer_orange = R.drawable.ic_tool_temperature_pointer_orange;
        public static final int ic_tool_temperature_pointer_red = R.drawable.ic_tool_temperature_pointer_red;
        public static final int ic_tool_weak_guide_left_6 = R.drawable.ic_tool_weak_guide_left_6;
        public static final int ic_tool_weak_guide_left_7 = R.drawable.ic_tool_weak_guide_left_7;
        public static final int ic_tool_weak_guide_left_7pro = R.drawable.ic_tool_weak_guide_left_7pro;
        public static final int ic_tool_weak_guide_left_8 = R.drawable.ic_tool_weak_guide_left_8;
        public static final int ic_tool_weak_guide_left_8pro = R.drawable.ic_tool_weak_guide_left_8pro;
        public static final int ic_tool_weak_guide_left_default = R.drawable.ic_tool_weak_guide_left_default;
        public static final int ic_tool_weak_guide_right_6 = R.drawable.ic_tool_weak_guide_right_6;
        public static final int ic_tool_weak_guide_right_7 = R.drawable.ic_tool_weak_guide_right_7;
        public static final int ic_tool_weak_guide_right_7pro = R.drawable.ic_tool_weak_guide_right_7pro;
        public static final int ic_tool_weak_guide_right_8 = R.drawable.ic_tool_weak_guide_right_8;
        public static final int ic_tool_weak_guide_right_8pro = R.drawable.ic_tool_weak_guide_right_8pro;
        public static final int ic_tool_weak_guide_right_default = R.drawable.ic_tool_weak_guide_right_default;
        public static final int img_tool_bg_disable_fnatic = R.drawable.img_tool_bg_disable_fnatic;
        public static final int img_tool_bg_disable_normal = R.drawable.img_tool_bg_disable_normal;
        public static final int img_tool_bg_fnatic_switch_selected = R.drawable.img_tool_bg_fnatic_switch_selected;
        public static final int img_tool_bg_fnatic_switch_selected2 = R.drawable.img_tool_bg_fnatic_switch_selected2;
        public static final int img_tool_bg_fnatnic_normal = R.drawable.img_tool_bg_fnatnic_normal;
        public static final int img_tool_bg_fnatnic_selected = R.drawable.img_tool_bg_fnatnic_selected;
        public static final int img_tool_bg_normal = R.drawable.img_tool_bg_normal;
        public static final int img_tool_bg_selected = R.drawable.img_tool_bg_selected;
        public static final int toolbox_img_guide1 = R.drawable.toolbox_img_guide1;
        public static final int toolbox_img_guide2 = R.drawable.toolbox_img_guide2;
        public static final int toolbox_img_guide4 = R.drawable.toolbox_img_guide4;
        public static final int ic_back_record_done = R.drawable.ic_back_record_done;
        public static final int ic_tool_screen_record = R.drawable.ic_tool_screen_record;
        public static final int ic_tool_screen_record_disable = R.drawable.ic_tool_screen_record_disable;
        public static final int ic_tool_telegram = R.drawable.ic_tool_telegram;
        public static final int ic_tool_telegram_disable = R.drawable.ic_tool_telegram_disable;
        public static final int ic_tool_whatsapp = R.drawable.ic_tool_whatsapp;
        public static final int ic_tool_whatsapp_disable = R.drawable.ic_tool_whatsapp_disable;
    }

    public static final class ThermalConfigIds {
        private ThermalConfigIds() {
        }

        public static final int config_overheat_protector_orange = R.integer.config_overheat_protector_orange;
        public static final int config_overheat_protector_purple = R.integer.config_overheat_protector_purple;
        public static final int config_overheat_protector_red = R.integer.config_overheat_protector_red;
    }

    public static final class StringRes {
        private StringRes() {
        }

        public static final int fnatic_mode_oos = R.string.fnatic_mode_oos;
        public static final int shielding_notification = R.string.shielding_notification;
        public static final int suspension_notice_yijia = R.string.suspension_notice_yijia;
        public static final int temperature_count = R.string.temperature_count;
        public static final int tool_data_usage_name = R.string.tool_data_usage_name;
        public static final int tool_disable_rewind_record_tip = R.string.tool_disable_rewind_record_tip;
        public static final int tool_disable_screen_record_tip_yijia = R.string.tool_disable_screen_record_tip_yijia;
        public static final int tool_fnatic_mode_toast2_oos = R.string.tool_fnatic_mode_toast2_oos;
        public static final int tool_fnatic_mode_toast_oos = R.string.tool_fnatic_mode_toast_oos;
        public static final int tool_name_fnatic_yijia = R.string.tool_name_fnatic_yijia;
        public static final int tool_name_instagram = R.string.tool_name_instagram;
        public static final int tool_name_mis_touch_oos = R.string.tool_name_mis_touch_oos;
        public static final int tool_name_notify = R.string.tool_name_notify;
        public static final int tool_name_rewind_record = R.string.tool_name_rewind_record;
        public static final int tool_name_screen_recorder_yijia = R.string.tool_name_screen_recorder_yijia;
        public static final int tool_name_telegram = R.string.tool_name_telegram;
        public static final int tool_name_whatsapp = R.string.tool_name_whatsapp;
        public static final int tool_rewind_record_guide = R.string.tool_rewind_record_guide;
        public static final int tool_rewind_record_save_failed = R.string.tool_rewind_record_save_failed;
        public static final int tool_rewind_record_saved = R.string.tool_rewind_record_saved;
        public static final int tool_uninstall_toast = R.string.tool_uninstall_toast;
        public static final int toolbox_guide_detail1_yijia = R.string.toolbox_guide_detail1_yijia;
        public static final int toolbox_guide_detail2_yijia = R.string.toolbox_guide_detail2_yijia;
        public static final int toolbox_guide_detail3_yijia = R.string.toolbox_guide_detail3_yijia;
        public static final int toolbox_guide_title1_yijia = R.string.toolbox_guide_title1_yijia;
        public static final int toolbox_guide_title2_yijia = R.string.toolbox_guide_title2_yijia;
        public static final int toolbox_guide_title3_yijia = R.string.toolbox_guide_title3_yijia;
        public static final int weak_text_reminding_yijia = R.string.weak_text_reminding_yijia;
        public static final int tool_mistouch_guide_yijia = R.string.tool_mistouch_guide_yijia;
    }

    public static final class Strings {
        private Strings() {
        }

        public static final int percent_format = R.string.percent_format;
    }

    public static final class Style {
        private Style() {
        }

        public static final int toolbox_WindowAlphaAnimation = R.style.toolbox_WindowAlphaAnimation;
    }

    public static final class ViewIds {
        private ViewIds() {
        }

        public static final int close_left = R.id.close_left;
        public static final int close_right = R.id.close_right;
        public static final int container_tool = R.id.container_tool;
        public static final int content = R.id.content;
        public static final int data_usage_dot_1 = R.id.data_usage_dot_1;
        public static final int data_usage_dot_2 = R.id.data_usage_dot_2;
        public static final int hybrid_webView = R.id.hybrid_webView;
        public static final int img_tool_battery_pointer = R.id.img_tool_battery_pointer;
        public static final int img_tool_temperature_pointer = R.id.img_tool_temperature_pointer;
        public static final int iv_back = R.id.iv_back;
        public static final int iv_guide_img = R.id.iv_guide_img;
        public static final int iv_item_tool = R.id.iv_item_tool;
        public static final int iv_item_tool_dot = R.id.iv_item_tool_dot;
        public static final int layout_data_usage_cpu = R.id.layout_data_usage_cpu;
        public static final int layout_data_usage_fps = R.id.layout_data_usage_fps;
        public static final int layout_data_usage_gpu = R.id.layout_data_usage_gpu;
        public static final int layout_data_usage_root = R.id.layout_data_usage_root;
        public static final int layout_item_tool = R.id.layout_item_tool;
        public static final int layout_item_tool_click = R.id.layout_item_tool_click;
        public static final int layout_toolbox_guide = R.id.layout_toolbox_guide;
        public static final int layout_toolbox_toast = R.id.layout_toolbox_toast;
        public static final int message = R.id.message;
        public static final int pi_guide = R.id.pi_guide;
        public static final int rv_tool_box = R.id.rv_tool_box;
        public static final int tool_tip_mistouch = R.id.tool_tip_mistouch;
        public static final int tool_tip_window_view = R.id.tool_tip_window_view;
        public static final int tool_weak_guide_left = R.id.tool_weak_guide_left;
        public static final int tool_weak_guide_right = R.id.tool_weak_guide_right;
        public static final int tv_data_usage_cpu = R.id.tv_data_usage_cpu;
        public static final int tv_data_usage_cpu_title = R.id.tv_data_usage_cpu_title;
        public static final int tv_data_usage_fps = R.id.tv_data_usage_fps;
        public static final int tv_data_usage_fps_title = R.id.tv_data_usage_fps_title;
        public static final int tv_data_usage_gpu = R.id.tv_data_usage_gpu;
        public static final int tv_data_usage_gpu_title = R.id.tv_data_usage_gpu_title;
        public static final int tv_got_it = R.id.tv_got_it;
        public static final int tv_guide_details = R.id.tv_guide_details;
        public static final int tv_guide_title = R.id.tv_guide_title;
        public static final int tv_item_tool_name = R.id.tv_item_tool_name;
        public static final int tv_item_tool_summary = R.id.tv_item_tool_summary;
        public static final int tv_jump_app = R.id.tv_jump_app;
        public static final int tv_tool_battery = R.id.tv_tool_battery;
        public static final int tv_tool_temperature = R.id.tv_tool_temperature;
        public static final int tv_toolbox_toast = R.id.tv_toolbox_toast;
        public static final int view_record_status = R.id.view_record_status;
        public static final int vp_guide = R.id.vp_guide;
    }

    public static final class Layout2 {
        private Layout2() {
        }

        public static final int layout_toolbox_toast = R.layout.layout_toolbox_toast;
        public static final int toolbox_item_tool = R.layout.toolbox_item_tool;
        public static final int toolbox_layout_toolbox_content = R.layout.toolbox_layout_toolbox_content;
        public static final int toolbox_layout_toolbox_head = R.layout.toolbox_layout_toolbox_head;
        public static final int toolbox_layout_tool_tip = R.layout.toolbox_layout_tool_tip;
        public static final int toolbox_layout_mistouch_guide = R.layout.toolbox_layout_mistouch_guide;
        public static final int toolbox_layout_window_tip_view = R.layout.toolbox_layout_window_tip_view;
        public static final int toolbox_layout_back_record = R.layout.toolbox_layout_back_record;
        public static final int toolbox_layout_data_usage = R.layout.toolbox_layout_data_usage;
        public static final int layout_data_usage = R.layout.layout_data_usage;
        public static final int ft_toolbox_f_strong_guide = R.layout.ft_toolbox_f_strong_guide;
        public static final int ft_toolbox_item_guide = R.layout.ft_toolbox_item_guide;
        public static final int ft_toolbox_f_weak_guide = R.layout.ft_toolbox_f_weak_guide;
        public static final int toolbox_layout_web_window = R.layout.toolbox_layout_web_window;
    }
}
