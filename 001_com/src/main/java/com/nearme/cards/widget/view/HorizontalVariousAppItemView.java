/*
 * An app item view whose layout is chosen by an integer type code. initViews takes the type from
 * the VariousAppItemView_type XML attribute (default 11), or from getViewType when no attributes
 * are given. It then inflates the matching layout and only then calls super.initViews, so the base
 * lookups find the inflated children. Subclasses override getViewType to fix the type when the
 * view is built in code.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.cardcore.AppResources;
import app.config.AppConfig;
import com.nearme.cardlib.model.AppItemInfo;
import com.nearme.network.util.LogUtility;
import com.nearme.widget.util.ColorUtils;

public class HorizontalVariousAppItemView extends BaseVariousAppItemView {
    /**
     * Type codes matched in the initViews switch; each value must stay distinct, or the cases
     * would clash.
     */
    public static final int TYPE_120PX_ICON_HORIZON = 11;
    private static final int TYPE_90PX_ICON_HORIZON = 12;
    public static final int TYPE_150PX_ICON_HORIZON = 13;
    public static final int TYPE_FOUR_APP_RECOMMEND_HORIZONTAL_ITEM = 24;
    /** 横版120模糊卡片item*/
    private static final int TYPE_120PX_ICON_HORIZON_BLUR = 19;
    private static final int TYPE_ICON_NAME_SAME_HORIZON_ITEM = 10;
    /**
     * item是横滑展示*/
    public static final int TYPE_120PX_ICON_HORIZON_SCROLL = 27;
    public static final int TYPE_VERTICAL_SCROLL_MULTI_APP_ITEM = 26;
    public static final int TYPE_VERTICAL_SCROLL_MULTI_APP_ITEM_ITEM = 28;
    public static final int TYPE_BEAUTY_ALBUM_ITEM = 29;
    public static final int TYPE_120PX_ICON_HORIZON_WEEKLY_ITEM = 32;

    /**
     * 带序号*/
    public static final int TYPE_VERTICAL_SCROLL_MULTI_SERIAL_APP_ITEM = 30;
    /**
     * 带序号，横向滑动*/
    public static final int TYPE_VERTICAL_SCROLL_MULTI_SERIAL_APP_ITEM_ITEM = 31;

    public static final int TYPE_COMMENT_DETAIL_RELATED_APP_ITEM = 33;


    public HorizontalVariousAppItemView(Context context) {
        super(context);
    }
    public HorizontalVariousAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getViewType() {
        return type;
    }

    @Override
    public void initMaxTextLevel(Context context,TextView text) {
        // Type 26 skips the base text-level setup; every other type uses it.
        if(TYPE_VERTICAL_SCROLL_MULTI_APP_ITEM != type){
            super.initMaxTextLevel(context,text);
        }
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // The TypedArray is recycled right after the single read.
            TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.StyleableRes.VariousAppItemView, 0,
                    0);
            this.type = ta.getInt(AppResources.StyleableRes.VariousAppItemView_type,
                    TYPE_120PX_ICON_HORIZON);
            ta.recycle();
        } else {
            type = getViewType();
        }

        // An unknown type inflates nothing but still runs super.initViews.
        switch (type) {
            case TYPE_VERTICAL_SCROLL_MULTI_APP_ITEM:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_item_three_apps, this);
                break;
            case TYPE_ICON_NAME_SAME_HORIZON_ITEM:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_app_item_for_3img, this);
                break;
            case TYPE_120PX_ICON_HORIZON:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_horizontal_app_item_120px_icon, this);
                break;

            case TYPE_120PX_ICON_HORIZON_WEEKLY_ITEM:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_horizontal_120_px_weekly_item, this);
                break;
            case TYPE_120PX_ICON_HORIZON_SCROLL:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_horizontal_app_scroll_item_120px_icon, this);
                break;
            case TYPE_FOUR_APP_RECOMMEND_HORIZONTAL_ITEM:
                // Type 24 drops bottom padding, then reuses the same 120px layout as type 11.
                setPadding(getPaddingLeft(), getPaddingTop(), getPaddingRight(), 0);
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_horizontal_app_item_120px_icon, this);
            	break;
            case TYPE_90PX_ICON_HORIZON:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_horizontal_app_item_90px_icon, this);
                break;
            case TYPE_150PX_ICON_HORIZON:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_horizontal_app_item_150px_icon, this);
                break;
            case TYPE_120PX_ICON_HORIZON_BLUR:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_horizontal_app_blur_item_120px_icon, this);
                ColorUtils.setMaxTextLevel(context,(TextView) findViewById(AppResources.IdRes.tv_install_num),2);
                break;
            case TYPE_VERTICAL_SCROLL_MULTI_APP_ITEM_ITEM:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_horizontal_scroll_multi_app_item, this);
                break;
            case TYPE_BEAUTY_ALBUM_ITEM:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_beauty_album_horizontal_app_item_120px_icon, this);
                break;

            case TYPE_VERTICAL_SCROLL_MULTI_SERIAL_APP_ITEM://带序号
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_vertical_item_three_serial_apps, this);
                break;
            case TYPE_VERTICAL_SCROLL_MULTI_SERIAL_APP_ITEM_ITEM://带序号，横滑
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_horizontal_scroll_multi_serial_app_item, this);
                // tvSerialNumber is looked up only for type 31, so other types leave it unset
                // here.
                tvSerialNumber = (TextView) findViewById(AppResources.IdRes.tv_serial_number);
                ColorUtils.applyFont(context, tvSerialNumber, 4);
                break;
            case TYPE_COMMENT_DETAIL_RELATED_APP_ITEM:
                RelativeLayout.inflate(context, AppResources.LayoutRes.layout_comment_related_app_item, this);
                break;
            default:
                break;
        }

        // Runs after inflation so the base class can find the children of the chosen layout.
        super.initViews(context, attrs);
    }

    @Override
    public boolean isHorizontalType() {
        // True only for types 10, 11, 19 and 12; for example, 13 and 27 count as not horizontal.
        return type == TYPE_ICON_NAME_SAME_HORIZON_ITEM || type == TYPE_120PX_ICON_HORIZON || type == TYPE_120PX_ICON_HORIZON_BLUR || type == TYPE_90PX_ICON_HORIZON;
    }

    @Override
    public boolean isOverseaStyle() {
        return false;
    }

    @Override
    public void refreshBtnStatus(AppItemInfo appItemInfo) {
        // The type is logged only when AppConfig.DEBUG is set; the refresh itself always goes to
        // the base class.
        if(AppConfig.DEBUG) {
            LogUtility.debug("nearme.cards", "VerticalTypeAppItemView::refreshBtnStatus  type = " + type);
        }
       super.refreshBtnStatus(appItemInfo);
    }


}
