/*
 * Shows a preference row drawn entirely from the view_divider layout. Each of the three
 * constructors calls initView, so the layout is set whether the preference is built in code or
 * inflated from XML.
 */
package com.ixlalor.gamespace.widget.preference;

import android.content.Context;
import android.util.AttributeSet;

import com.ixlalor.gamespace.R;

/*
 * A Preference that shows a divider view.
 */
public class DividerPreference extends MPreference {
    public DividerPreference(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public DividerPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public DividerPreference(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        setLayoutResource(R.layout.view_divider);
    }
}
