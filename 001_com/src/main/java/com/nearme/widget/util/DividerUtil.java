/*
 * Reads divider sizes from the UI library's DividerHelper, either its default or the instance a
 * view holds.
 */
package com.nearme.widget.util;

import android.view.View;

import com.heytap.nearx.uikit.internal.utils.DividerHelper;
import com.nearme.common.util.ReflectHelp;

/**
 * @see DividerHelper
 */
public class DividerUtil {

    public static int getDividerDefaultSize() {
        return DividerHelper.r.b();
    }

    public static int getDividerSize(View v) {
        // Requires the view to hold a DividerHelper in a field named mDividerHelper.
        DividerHelper dividerHelper = (DividerHelper) ReflectHelp.getFieldValue(v, "mDividerHelper");
        return dividerHelper.d();
    }
}
