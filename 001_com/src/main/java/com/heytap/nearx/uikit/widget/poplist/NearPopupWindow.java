/*
 * Styles a PopupWindow with a theme-provided background, zero elevation, no platform transitions
 * and a fixed animation style, and gives its content rounded corners. Every constructor path ends
 * in initStyle, and setContentView adds a rounded outline clip to any non-null content view.
 */
package com.heytap.nearx.uikit.widget.poplist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Outline;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.PopupWindow;

import com.heytap.nearx.uikit.R;

public class NearPopupWindow extends PopupWindow {

    public NearPopupWindow(Context context) {
        this(context, null);
    }

    public NearPopupWindow(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.popupWindowStyle);
    }

    public NearPopupWindow(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public NearPopupWindow(View contentView, int width, int height) {
        this(contentView, width, height, false);
    }

    public NearPopupWindow(View contentView, int width, int height, boolean focusable) {
        super(contentView, width, height, focusable);
        initStyle(contentView.getContext());
    }

    public NearPopupWindow(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initStyle(context);
    }

    private void initStyle(Context context) {
        TypedArray ta = context.getTheme()
                .obtainStyledAttributes(new int[]{R.attr.nxPopupWindowBackground});
        Drawable bg = ta.getDrawable(0);
        if (bg == null) {
            bg = context.getResources().getDrawable(R.drawable.nx_popup_window_bg);
        }
        setBackgroundDrawable(bg);
        ta.recycle();

        // With clipping off, the window may extend past the screen edges instead of being pushed
        // back inside them.
        setClippingEnabled(false);

        setElevation(0);
        // Clearing the transitions from API 24 on leaves the animation style set below to animate
        // showing and hiding.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M) {
            setExitTransition(null);
            setEnterTransition(null);
        }
        setAnimationStyle(R.style.Animation_Near_PopupListWindow);
    }

    public void setInteractive(boolean interactive) {
        // Turning interaction off leaves the touchable flag as it was. The update() call pushes
        // the new flags to a window that is already showing.
        if (interactive) {
            setTouchable(true);
            setFocusable(true);
            setOutsideTouchable(true);
        } else {
            setFocusable(false);
            setOutsideTouchable(false);
        }
        update();
    }

    @Override
    public void setContentView(View contentView) {
        super.setContentView(contentView);
        if (contentView != null) {
            contentView.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    // The radius is read from resources each time the outline is computed, and the
                    // rectangle follows the view's current size.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(),
                            contentView.getContext().getResources()
                                    .getDimensionPixelOffset(R.dimen.nx_popup_list_window_content_radius));
                }
            });
            // Clipping to the outline makes the children's drawing respect the rounded corners,
            // not only the shadow shape.
            contentView.setClipToOutline(true);
        }
    }
}
