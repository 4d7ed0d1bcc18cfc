package com.heytap.nearx.uikit.widget.cardlist;

import android.content.Context;
import android.util.AttributeSet;

import com.heytap.nearx.uikit.widget.preference.NearListSelectedItemLayout;

/**
 * Card list item whose selected state follows its preference.
 */
public class NearCardListSelectedItemLayout extends NearListSelectedItemLayout {

    public NearCardListSelectedItemLayout(Context context) {
        super(context);
    }

    public NearCardListSelectedItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NearCardListSelectedItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setIsSelected(boolean selected) {
        setSelected(selected);
    }
}
