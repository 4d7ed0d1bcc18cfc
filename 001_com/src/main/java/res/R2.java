package res;

/**
 * The widgets' resource ids, under the names their code reads; each is the packaged id of R.
 */
public final class R2 {

    public static final class id {
        public static final int guide_main_layout = R.id.guide_main_layout;
        public static final int iv_bottom = R.id.iv_bottom;
        public static final int iv_del = R.id.iv_del;
        public static final int iv_top = R.id.iv_top;
        public static final int refresh_loadingview = R.id.refresh_loadingview;
        public static final int refresh_textview = R.id.refresh_textview;
        public static final int tv_desc = R.id.tv_desc;
    }

    public static final class Id {
        public static final int action_bar = R.id.action_bar;
        public static final int action_bar_container = R.id.action_bar_container;
        public static final int action_bar_root = R.id.action_bar_root;
        public static final int action_bar_subtitle = R.id.action_bar_subtitle;
        public static final int action_bar_title = R.id.action_bar_title;
        public static final int actionbar_content = R.id.actionbar_content;
    }

    public static final class layout {
        public static final int color_refresh_header = R.layout.color_refresh_header;
        public static final int view_cdo_popup_guide = R.layout.view_cdo_popup_guide;
    }

    public static final class string {
        public static final int color_refresh_error_label = R.string.color_refresh_error_label;
        public static final int color_refresh_finish_label = R.string.color_refresh_finish_label;
    }

    public static final class String2 {
        public static final int page_view_flight_mode = R.string.page_view_flight_mode;
        public static final int page_view_network_unauto_connect = R.string.page_view_network_unauto_connect;
        public static final int page_view_no_network = R.string.page_view_no_network;
    }

    public static final class dimen {
        public static final int NXcolor_loading_view_default_length = R.dimen.NXcolor_loading_view_default_length;
        public static final int color_circle_loading_strokewidth = R.dimen.color_circle_loading_strokewidth;
        public static final int color_refresh_pull_length = R.dimen.color_refresh_pull_length;
        public static final int theme_icon_size_0 = R.dimen.theme_icon_size_0;
    }

    public static final class Dimen {
        public static final int GcM3 = R.dimen.GcM3;
        public static final int GcM7 = R.dimen.GcM7;
        public static final int GcTD08 = R.dimen.GcTD08;
        public static final int GcTF10 = R.dimen.GcTF10;
        public static final int cdo_colorScrollingTabViewFocusLineHeight = R.dimen.cdo_colorScrollingTabViewFocusLineHeight;
    }

    public static final class Dimen2 {
        public static final int GcTF02 = R.dimen.GcTF02;
    }

    public static final class drawable {
        public static final int card_default_rect_14_66_dp = R.drawable.card_default_rect_14_66_dp;
        public static final int smooth_round_gradient_drawable = R.drawable.smooth_round_gradient_drawable;
    }

    public static final class Drawable2 {
        public static final int progress_default_selector = R.drawable.progress_default_selector;
    }

    public static final class Color2 {
        public static final int C12 = R.color.C12;
        public static final int C17 = R.color.C17;
        public static final int C20 = R.color.C20;
        public static final int C24 = R.color.C24;
        public static final int cdo_colorScrollingTabViewFocusLineColor = R.color.cdo_colorScrollingTabViewFocusLineColor;
        public static final int cdo_colorScrollingTabViewNormalLineColor = R.color.cdo_colorScrollingTabViewNormalLineColor;
        public static final int forum_circle_loading_paintcolor = R.color.forum_circle_loading_paintcolor;
    }

    public static final class Styleable {
        public static final int[] FontAdapterTextView = R.styleable.FontAdapterTextView;
        public static final int FontAdapterTextView_customTextStyle = R.styleable.FontAdapterTextView_customTextStyle;
    }
}
