package com.oplus.games.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oplus.common.view.RoundImageView;

/**
 * The explore pages' top bar: the page title, an icon at its end (hidden until a page shows it)
 * and a divider line below.
 */
public class ExpTopBarLayout extends LinearLayout {

    private final TextView titleView;
    private final View line;
    public final RoundImageView endIconImg;

    public ExpTopBarLayout(Context context) {
        this(context, null);
    }

    public ExpTopBarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExpTopBarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        titleView = new TextView(context);
        bar.addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        endIconImg = new RoundImageView(context);
        endIconImg.setVisibility(GONE);
        bar.addView(endIconImg, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        line = new View(context);
        addView(line, new LayoutParams(LayoutParams.MATCH_PARENT, 1));
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public int getLineVisibility() {
        return line.getVisibility();
    }

    public void setLineVisibility(int visibility) {
        line.setVisibility(visibility);
    }

    public void setEndIconVisibility(int visibility) {
        endIconImg.setVisibility(visibility);
    }
}
