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
    }

    public static final class Dimen {
        private Dimen() {
        }

        public static final int ft_toolbox_pi_width = R.dimen.ft_toolbox_pi_width;
        public static final int ft_toolbox_pi_height = R.dimen.ft_toolbox_pi_height;
    }

    public static final class ColorRes {
        private ColorRes() {
        }

        public static final int ft_toolbox_back_record_page_indicator = R.color.ft_toolbox_back_record_page_indicator;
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
    }

    public static final class ThermalConfigIds {
        private ThermalConfigIds() {
        }

        public static final int config_overheat_protector_orange = R.integer.config_overheat_protector_orange;
        public static final int config_overheat_protector_purple = R.integer.config_overheat_protector_purple;
        public static final int config_overheat_protector_red = R.integer.config_overheat_protector_red;
    }
}
