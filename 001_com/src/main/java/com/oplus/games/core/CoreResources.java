package com.oplus.games.core;

/**
 * The resource ids of the core widgets, grouped by resource type (the same values as {@link R}).
 */
public final class CoreResources {
    private CoreResources() {
    }

    public static final class id {
        public static final int dialogCancel = R.id.dialogCancel;
        public static final int dialogOK = R.id.dialogOK;
        public static final int dialogTitle = R.id.dialogTitle;
        public static final int permission_info = R.id.permission_info;
        public static final int alertTitle = R.id.alertTitle;
        public static final int content = R.id.content;
        public static final int contentPanel = R.id.contentPanel;
        public static final int custom = R.id.custom;
        public static final int customPanel = R.id.customPanel;
        public static final int group_divider = R.id.group_divider;
        public static final int item_checkbox = R.id.item_checkbox;
        public static final int scrollIndicatorDown = R.id.scrollIndicatorDown;
        public static final int scrollIndicatorUp = R.id.scrollIndicatorUp;
        public static final int scrollView = R.id.scrollView;
        public static final int shortcut = R.id.shortcut;
        public static final int spacer = R.id.spacer;
        public static final int submenuarrow = R.id.submenuarrow;
        public static final int textSpacerNoButtons = R.id.textSpacerNoButtons;
        public static final int textSpacerNoTitle = R.id.textSpacerNoTitle;
        public static final int title = R.id.title;
        public static final int titleDividerNoCustom = R.id.titleDividerNoCustom;
        public static final int title_template = R.id.title_template;
        public static final int tv_cancel = R.id.tv_cancel;
        public static final int tv_content = R.id.tv_content;
        public static final int tv_ok = R.id.tv_ok;
        public static final int tv_title = R.id.tv_title;
    }

    public static final class layout {
        public static final int op_dialog_permission_inform = R.layout.op_dialog_permission_inform;
        public static final int abc_popup_menu_item_layout = R.layout.abc_popup_menu_item_layout;
        public static final int exp_item_checkbox = R.layout.exp_item_checkbox;
        public static final int op_abc_alert_dialog_button_bar_material = R.layout.op_abc_alert_dialog_button_bar_material;
        public static final int op_abc_alert_dialog_material = R.layout.op_abc_alert_dialog_material;
        public static final int op_abc_alert_dialog_title_material = R.layout.op_abc_alert_dialog_title_material;
        public static final int op_bottom_dialog = R.layout.op_bottom_dialog;
        public static final int op_select_dialog_singlechoice_material = R.layout.op_select_dialog_singlechoice_material;
        public static final int preference_category_material = R.layout.preference_category_material;
        public static final int preference_material = R.layout.preference_material;
        public static final int preference_widget_radiobutton = R.layout.preference_widget_radiobutton;
    }

    public static final class StringRes {
        public static final int permission_dialog_title = R.string.permission_dialog_title;
        public static final int permission_storage_name = R.string.permission_storage_name;
        public static final int read_storage_permission_hint = R.string.read_storage_permission_hint;
    }

    public static final class StyleRes {
        public static final int PermissionAlertDialogTheme = R.style.PermissionAlertDialogTheme;
    }

    public static final class dimen {
        public static final int round_rect_img_radius = R.dimen.round_rect_img_radius;
    }

    public static final class styleable {
        public static final int[] RoundRectImageView = R.styleable.RoundRectImageView;
        public static final int RoundRectImageView_round_width = R.styleable.RoundRectImageView_round_width;
        public static final int RoundRectImageView_round_height = R.styleable.RoundRectImageView_round_height;
        public static final int RoundRectImageView_round_top_left = R.styleable.RoundRectImageView_round_top_left;
        public static final int RoundRectImageView_round_top_right = R.styleable.RoundRectImageView_round_top_right;
        public static final int RoundRectImageView_round_bottom_left = R.styleable.RoundRectImageView_round_bottom_left;
        public static final int RoundRectImageView_round_bottom_right = R.styleable.RoundRectImageView_round_bottom_right;
        public static final int[] DigHoleImageView = R.styleable.DigHoleImageView;
        public static final int DigHoleImageView_center_x = R.styleable.DigHoleImageView_center_x;
        public static final int DigHoleImageView_center_y = R.styleable.DigHoleImageView_center_y;
        public static final int DigHoleImageView_radius = R.styleable.DigHoleImageView_radius;
    }
}
