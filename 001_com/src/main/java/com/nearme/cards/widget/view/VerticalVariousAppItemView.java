/*
 * A vertical app-item card view that picks one of many layouts from an integer type. It then lets
 * the base class bind the shared child views and adjusts a few of them. The type is read once, in
 * initViews: from the view's XML type attribute, or from getViewType when the view is built
 * without attributes. The switch inflates the matching layout into this view, sets padding for
 * that type and binds the optional size, rank-number and selector views. The same type later
 * steers isOverseaStyle and refreshBtnStatus, so a type's layout and its download-button handling
 * are chosen together.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.cardlib.AppResources;
import com.nearme.cardlib.download.DownloadButtonManager;
import app.config.AppConfig;
import com.nearme.cardlib.model.AppItemInfo;
import com.nearme.cardlib.model.DownloadStatus;
import com.nearme.card.util.DrawableUtil;
import com.nearme.network.util.LogUtility;
import com.nearme.widget.util.ColorUtils;

public class VerticalVariousAppItemView extends BaseVariousAppItemView {
    /**
     * Layout type codes matched by the switch in initViews and by the checks in isOverseaStyle and
     * refreshBtnStatus; each code must stay distinct, and a code with no case in the switch
     * inflates nothing.
     */
    public static final int TYPE_RANK_FIRST_NUMBER = 1;
    public static final int TYPE_FOR_WREC = 2;
    private static final int TYPE_FOR_WHITE = 3;
    protected static final int TYPE_HOT_SEARCH = 4;
    public static final int TYPE_RANK_SECOND = 5;
    public static final int TYPE_CHOOSY_RECOMMEND = 6;
    public static final int TYPE_RANK_THIRD = 7;
    private static final int TYPE_RANK_FIRST_ITEM = 8;
    private static final int TYPE_RANK_OTHER_ITEM = 9;
    private static final int TYPE_180PX_ICON = 13;
    protected static final int TYPE_HOT_SEARCH_INSTALL = 15;
    public static final int TYPE_FIRST_PUBLISH_SCROLL = 16;
    private static final int TYPE_FIRST_PUBLISH_SINGLE = 17;
    private static final int TYPE_OPTIMIZED_VERTICAL = 20;
    public static final int TYPE_SINGLE_RESOURCE = 21;
    public static final int TYPE_WITH_POINT = 22;
    public static final int TYPE_SCROLL_NORMAL = 23;
    public static final int TYPE_ONE_KEY_INSTALL = 25;
    public static final int TYPE_SCROLL_BIG_ICON = 29;
    private static final int TYPE_240PX_ICON = 30;
    public static final int TYPE_SIX_APP = 31;
    private static final int TYPE_SINGLE_BEAUTY = 32;
    private static final int TYPE_OPTIMIZED_FOR_FOUR = 33;
    private static final int TYPE_180PX = 34;
    private static final int TYPE_COLOR = 35;
    private static final int TYPE_TODAY = 36;

    /**
     * Fallback when the XML attribute is absent, and the only type whose name view gets the 7dp
     * top margin after super.initViews.
     */
    private static final int TYPE_VERTICAL = 0;

    public VerticalVariousAppItemView(Context context) {
        super(context);


    }

    public VerticalVariousAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        // A view built from XML takes its type from the styled attribute, defaulting to
        // TYPE_VERTICAL (0); the TypedArray is recycled right after that single read.
        if (attrs != null) {//通过TypedArray获取自定义属性里的值
            TypedArray typedArray = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.VariousAppItemView, 0, 0);
            type = typedArray.getInt(AppResources.StyleableRes.VariousAppItemView_type, TYPE_VERTICAL);
            typedArray.recycle();
        } else {
            // Without attributes getViewType is asked, which here returns the type already held,
            // so a subclass that overrides getViewType can pick its own layout.
            type = getViewType();
        }
        // Each case inflates into this view itself, so the children exist before super.initViews
        // runs below; a code without a case, such as 10, falls to default and adds no children.
        switch (type) {
            case TYPE_FOR_WREC:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_app_item_for_wrec, this);
                break;
            case TYPE_FOR_WHITE:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_app_item_for_white, this);
                 break;
            case TYPE_HOT_SEARCH:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_app_item_hot_search, this);
                break;
            case TYPE_OPTIMIZED_VERTICAL:
                // Bottom padding from vertical_four_app_bottom_margin replaces any bottom padding
                // set before while left, top and right are kept; several cases below repeat this
                // pattern.
                this.setPadding(getPaddingLeft(),getPaddingTop(),getPaddingRight(),
                        getResources().getDimensionPixelSize(AppResources.DimenRes.vertical_four_app_bottom_margin));
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_optimized_vertical_app_item, this);
                break;
            case TYPE_OPTIMIZED_FOR_FOUR:
                this.setPadding(getPaddingLeft(),getPaddingTop(),getPaddingRight(),
                        getResources().getDimensionPixelSize(AppResources.DimenRes.vertical_four_app_bottom_margin));
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_optimized_vertical_app_item_for_four, this);
                break;
            case TYPE_COLOR:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_color_vertical_app_item, this);
                this.setPadding(getPaddingLeft(),getPaddingTop(),getPaddingRight(),
                        getResources().getDimensionPixelSize(AppResources.DimenRes.vertical_four_app_bottom_margin));
                // tvSize is bound only in the cases that assign it; in every other case it keeps
                // whatever value it already had.
                tvSize = (TextView) findViewById(AppResources.IdRes.tv_size);
                break;
            case TYPE_TODAY:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_app_today, this);
                break;
            case TYPE_180PX_ICON:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_app_item_180px_icon, this);
                break;
            case TYPE_240PX_ICON:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_app_item_240px_icon, this);
                break;
            case TYPE_RANK_FIRST_ITEM:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_rank_first_app_item, this);
                break;
            case TYPE_RANK_OTHER_ITEM:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_rank_other_app_item, this);
                break;
            // The second and third rank types share one layout and differ only in the digit and
            // colour written to tvRankNum; the first rank uses a layout of its own.
            case TYPE_RANK_SECOND:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_rank_with_num_other_app_item, this);
                tvRankNum = (TextView) findViewById(AppResources.IdRes.game_info_number);
                tvRankNum.setTextColor(context.getResources().getColor(AppResources.ColorRes.rank_two_color_v));
                tvRankNum.setText("2");
                break;
           case TYPE_RANK_THIRD:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_rank_with_num_other_app_item, this);
                tvRankNum = (TextView) findViewById(AppResources.IdRes.game_info_number);

                tvRankNum.setTextColor(context.getResources().getColor(AppResources.ColorRes.rank_third_color_v));
                tvRankNum.setText("3");
                break;
            case TYPE_RANK_FIRST_NUMBER:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_rank_with_num_first_app_item, this);
                tvRankNum = (TextView) findViewById(AppResources.IdRes.game_info_number);
                tvRankNum.setTextColor(context.getResources().getColor(AppResources.ColorRes.rank_first_h));
                tvRankNum.setText("1");
                break;
            case TYPE_HOT_SEARCH_INSTALL:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_app_item_hot_search_install, this);
                break;
            case TYPE_FIRST_PUBLISH_SCROLL:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_app_first_publish_scroll, this);
                break;
            case TYPE_FIRST_PUBLISH_SINGLE:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_app_first_publish_single_item, this);
                break;
            case TYPE_CHOOSY_RECOMMEND:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_choosy_recommend_item, this);
                break;
            case TYPE_SINGLE_RESOURCE:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_single_resource_app_item, this);
                this.setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), getResources().getDimensionPixelSize(AppResources.DimenRes.vertical_app_bottom_margin));
                tvSize = (TextView) findViewById(AppResources.IdRes.tv_size);
                break;
            case  TYPE_SINGLE_BEAUTY:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_single_resource_beauty_item, this);
                // Horizontal padding comes from the beauty dimension, and top and bottom are
                // forced to 0, discarding any vertical padding from XML.
                this.setPadding(getResources().getDimensionPixelSize(AppResources.DimenRes.single_resource_beauty_padding_horizontal),0,
                        getResources().getDimensionPixelSize(AppResources.DimenRes.single_resource_beauty_padding_horizontal),0);
                break;
            case TYPE_WITH_POINT:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_app_item_with_point, this);
                // Here tvSize is bound to the tv_desc view, so text written through tvSize lands
                // in this layout's description view.
                tvSize = (TextView) findViewById(AppResources.IdRes.tv_desc);
                break;
            case TYPE_180PX:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_app_item_180px, this);
                this.setPadding(getPaddingLeft(),getPaddingTop(),getPaddingRight(),
                        getResources().getDimensionPixelSize(AppResources.DimenRes.vertical_four_app_bottom_margin));
                tvSize = (TextView) findViewById(AppResources.IdRes.tv_size);
                break;
            case TYPE_SCROLL_NORMAL:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_scroll_normal_app_item, this);
                // The install-count text gets style 2, and the padding then sets left, top and
                // right to 0 instead of keeping them.
                ColorUtils.applyTextStyle(context, (TextView) findViewById(AppResources.IdRes.tv_install_num), 2);
                this.setPadding(0,0,0,
                        getResources().getDimensionPixelSize(AppResources.DimenRes.vertical_four_app_bottom_margin));

                break;
            case TYPE_ONE_KEY_INSTALL:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_app_item_one_key_install, this);
                // ivSelector is bound only for this type, which matches refreshBtnStatus touching
                // it only in the one-key-install branch.
                ivSelector = (ImageView) findViewById(AppResources.IdRes.iv_selector);
                tvSize = (TextView) findViewById(AppResources.IdRes.tv_size);
                break;
            case TYPE_SCROLL_BIG_ICON:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_scroll_big_icon_app_item, this);
                ColorUtils.applyTextStyle(context, (TextView) findViewById(AppResources.IdRes.tv_install_num), 2);
                this.setPadding(0,0,0,
                        getResources().getDimensionPixelSize(AppResources.DimenRes.vertical_four_app_bottom_margin));
                break;
            case TYPE_SIX_APP:
                // Top and bottom padding both come from six-app dimensions and are set before the
                // layout is inflated.
                this.setPadding(getPaddingLeft(),getResources().getDimensionPixelSize(AppResources.DimenRes.vertical_six_app_padding_top),
                        getPaddingRight(),getResources().getDimensionPixelSize(AppResources.DimenRes.vertical_six_app_padding_bottom));
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_six_app_item, this);
                break;
            case TYPE_VERTICAL:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_app_item, this);
                this.setPadding(getPaddingLeft(),getPaddingTop(),getPaddingRight(),
                        getResources().getDimensionPixelSize(AppResources.DimenRes.vertical_four_app_bottom_margin));
                tvSize = (TextView) findViewById(AppResources.IdRes.tv_size);
                break;
            default:
                break;
        }

        // Runs after inflation so the shared views it binds can be found in the layout just added;
        // tvName is checked only after this call.
        super.initViews(context, attrs);

        if(tvName != null) {
            ColorUtils.applyTextStyle(context, tvName, 2);
            ViewGroup.LayoutParams layoutParams = tvName.getLayoutParams();
            // The margin change applies only when the parent gave RelativeLayout params;
            // setMargins also zeroes left, right and bottom, so for TYPE_VERTICAL the name ends up
            // with just a 7dp top margin, converted to pixels by dip2px.
            if (layoutParams instanceof RelativeLayout.LayoutParams) {
                RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) layoutParams;
                if(type == TYPE_VERTICAL){
                    layoutParams2.setMargins(0,DrawableUtil.dip2px(context, 7.0F),0,0);
                }
            }
        }
        // Only the three rank-number types assign tvRankNum in this class; style and font 4 are
        // applied after the colour set in the switch.
        if(tvRankNum != null){
            ColorUtils.applyTextStyle(context, tvRankNum, 4);
            ColorUtils.applyFont(context, tvRankNum, 4);
        }
    }

    @Override
    public int getViewType() {
        return type;
    }

    @Override
    public boolean isHorizontalType() {
        return false;
    }

    @Override
    public boolean isOverseaStyle() {
        // Twenty types count as oversea style; the rank item types 8 and 9, WITH_POINT,
        // ONE_KEY_INSTALL, 240PX_ICON, SINGLE_BEAUTY and TODAY return false, as does any code not
        // listed.
        return type == TYPE_VERTICAL || type == TYPE_FOR_WREC || type == TYPE_FOR_WHITE
                || type == TYPE_HOT_SEARCH || type == TYPE_CHOOSY_RECOMMEND || type == TYPE_180PX_ICON
                || type == TYPE_HOT_SEARCH_INSTALL || type == TYPE_FIRST_PUBLISH_SCROLL
                || type == TYPE_FIRST_PUBLISH_SINGLE || type == TYPE_OPTIMIZED_VERTICAL || type == TYPE_SINGLE_RESOURCE
                || type == TYPE_SCROLL_NORMAL || type == TYPE_SCROLL_BIG_ICON || type == TYPE_SIX_APP
                || type == TYPE_RANK_FIRST_NUMBER || type == TYPE_RANK_SECOND || type == TYPE_RANK_THIRD
                || type == TYPE_180PX || type == TYPE_OPTIMIZED_FOR_FOUR || type == TYPE_COLOR;
    }

    @Override
    public void refreshBtnStatus(final AppItemInfo dto) {
        // The debug message is built only when AppConfig.DEBUG is set, so other builds skip the
        // string concatenation.
        if (AppConfig.DEBUG) {
            LogUtility.debug("nearme.cards", "VerticalTypeAppItemView::refreshBtnStatus  type = " + type);
        }
        // The white and first-publish types skip the base logic and draw btMultiFunc in
        // DownloadButtonManager's SPECIAL_STYLE from the item's status, progress and status text.
        if ((TYPE_FOR_WHITE == type || TYPE_FIRST_PUBLISH_SCROLL == type || TYPE_FIRST_PUBLISH_SINGLE == type)) {
            DownloadButtonManager.getInstance().updateButton(getContext(), dto.status, dto.progress, dto.statusText, btMultiFunc, DownloadButtonManager.SPECIAL_STYLE);
        } else if (type == TYPE_ONE_KEY_INSTALL) {
            // Once the item leaves the UNINITIALIZED state, the selector is hidden and the whole
            // view is disabled; nothing in this method shows or re-enables them again.
            if (dto.status != DownloadStatus.UNINITIALIZED.getIndex()) {
                ivSelector.setVisibility(View.GONE);
                setEnabled(false);
            }
            // This branch calls the base class's setBtnStatus rather than its refreshBtnStatus.
            super.setBtnStatus(dto);
        } else {
            super.refreshBtnStatus(dto);
        }
    }
}
