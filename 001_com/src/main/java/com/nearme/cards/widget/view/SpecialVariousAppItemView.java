/*
 * Picks one of three item layouts from a numeric type, inflates it into this view, and for the two
 * selectable types also binds the selection checkbox. The type comes from the VariousAppItemView
 * styleable attribute when XML attributes are present. Inflation happens before the base class's
 * initViews runs, and the name text is scaled afterwards. The view always reports itself as
 * neither horizontal nor overseas style.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nearme.cardlib.R;
import com.nearme.cardlib.model.AppItemInfo;
import com.nearme.widget.util.ColorUtils;

public class SpecialVariousAppItemView extends BaseVariousAppItemView {
    /**
     * Values matched against the styleable type attribute; 14 is also the default when the
     * attribute is absent.
     */
    private static final int TYPE_VERTICAL_SELECTABLE = 14;
    private static final int TYPE_MULTI_RESOURCE_90PX = 18;
    private static final int TYPE_VERTICAL_SELECTABLE_GC = 37;

    @Override
    public int getViewType() {
        return type;
    }

    public SpecialVariousAppItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpecialVariousAppItemView(Context context) {
        super(context);
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        // Without attributes the type keeps whatever value it already holds, because getViewType
        // returns that same field.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VariousAppItemView, 0, 0);
            type = a.getInt(R.styleable.VariousAppItemView_type, TYPE_VERTICAL_SELECTABLE);
            a.recycle();
        } else {
            type = getViewType();
        }
        // Types 14 and 37 inflate selectable layouts and bind the checkbox, type 18 inflates a
        // layout with no checkbox, and any other value inflates nothing and leaves cbAppItemSelect
        // unassigned here.
        switch (type) {
            case TYPE_VERTICAL_SELECTABLE:
                RelativeLayout.inflate(context, R.layout.layout_vertical_app_item_selectable, this);
                cbAppItemSelect = (CheckBox)findViewById(R.id.cb_app_item_select);
                break;
            case TYPE_MULTI_RESOURCE_90PX:
                RelativeLayout.inflate(context, R.layout.layout_multi_resource_app_item_90px_icon, this);
                break;
            case TYPE_VERTICAL_SELECTABLE_GC:
                RelativeLayout.inflate(context, R.layout.layout_vertical_app_item_selectable_gc, this);
                cbAppItemSelect = (CheckBox)findViewById(R.id.cb_app_item_select);
                break;
            default:
        }

        // Runs after inflation, so the inflated children are already attached when the base class
        // sets up its views.
        super.initViews(context, attrs);
        TextView tvName = this.tvName;
        // The null check covers a name view that was never assigned, such as when nothing was
        // inflated.
        if (tvName != null) {
            ColorUtils.applyTextScale(context, tvName, 2);
        }
    }

    @Override
    public boolean isHorizontalType() {
        return false;
    }

    @Override
    public boolean isOverseaStyle() {
        return false;
    }

    @Override
    public void refreshBtnStatus(AppItemInfo appResourceInfo) {
        super.refreshBtnStatus(appResourceInfo);
    }
}
