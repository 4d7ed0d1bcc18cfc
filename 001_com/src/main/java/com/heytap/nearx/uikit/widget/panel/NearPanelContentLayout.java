package com.heytap.nearx.uikit.widget.panel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.heytap.nearx.uikit.R;

/**
 * The root of a panel (R.layout.nx_panel_view_layout): the drag handle on top, the panel's own
 * view in the middle, and under a divider a bar of up to three buttons (android.R.id.button1
 * positive, button2 negative, button3 neutral).
 */
public class NearPanelContentLayout extends LinearLayout {
    private ImageView dragView;
    private FrameLayout panelContainer;
    private LinearLayout btnBarLayout;
    private View divider;

    public NearPanelContentLayout(Context context) {
        this(context, null);
    }

    public NearPanelContentLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NearPanelContentLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dragView = findViewById(R.id.panel_drag_view);
        panelContainer = findViewById(R.id.panel_view_container);
        btnBarLayout = findViewById(R.id.panel_button_bar);
        divider = findViewById(R.id.panel_divider);
    }

    public ImageView getDragView() {
        return dragView;
    }

    public LinearLayout getBtnBarLayout() {
        return btnBarLayout;
    }

    public View getDivider() {
        return divider;
    }

    /**
     * Puts the panel's view into the middle, replacing the one there before.
     */
    public void addPanelView(View panelView) {
        panelContainer.removeAllViews();
        if (panelView != null) {
            panelContainer.addView(panelView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Shows or hides the button bar (with its divider). A button shows only when it has a text;
     * each takes its click listener.
     */
    public void setUpBottomBar(boolean show, String positiveText, View.OnClickListener positiveListener,
            String negativeText, View.OnClickListener negativeListener,
            String neutralText, View.OnClickListener neutralListener) {
        int visibility = show ? View.VISIBLE : View.GONE;
        btnBarLayout.setVisibility(visibility);
        divider.setVisibility(visibility);
        if (!show) {
            return;
        }
        setUpButton((Button) findViewById(android.R.id.button1), positiveText, positiveListener);
        setUpButton((Button) findViewById(android.R.id.button2), negativeText, negativeListener);
        setUpButton((Button) findViewById(android.R.id.button3), neutralText, neutralListener);
    }

    private void setUpButton(Button button, String text, View.OnClickListener listener) {
        if (text == null || text.isEmpty()) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(listener);
    }
}
