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
    }

    public static final class layout {
        public static final int op_dialog_permission_inform = R.layout.op_dialog_permission_inform;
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
