/*
 * Resizes the activity's root content view when the visible window area shrinks by more than a
 * quarter of the root height, as when a soft keyboard opens, and restores the saved height when it
 * grows back. The constructor registers a global layout listener, so every layout pass calls
 * adjustForKeyboard, which acts only when the visible frame height differs from the last one it
 * handled.
 */
package com.oplus.games.explore.webview;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.platform.usercenter.tools.ui.BarUtils;

public class ImmersionLayoutHelper {

    private View contentView;
    private boolean immersionEnabled;
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentParams;
    private int originalHeight;
    private Activity activity;

    public static ImmersionLayoutHelper attach(Activity activity){
        return new ImmersionLayoutHelper(activity,true);
    }

    public static ImmersionLayoutHelper attachWith(Activity activity , boolean immersionEnabled){
        return new ImmersionLayoutHelper(activity,immersionEnabled);
    }

    /**
     * The content FrameLayout must already hold a child with FrameLayout.LayoutParams; otherwise
     * getChildAt(0) or the casts fail.
     */
    public ImmersionLayoutHelper(Activity activity, boolean immersionEnabled){
        this.activity = activity;
        this.immersionEnabled = immersionEnabled;
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                adjustForKeyboard();
            }
        });
        contentParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
        // The declared height, which may be a constant such as MATCH_PARENT rather than pixels, is
        // written back once the keyboard closes.
        originalHeight = contentParams.height;
    }

    private int getVisibleFrameHeight() {
        Rect r = new Rect();
        contentView.getWindowVisibleDisplayFrame(r);
        return r.bottom - r.top;
    }

    private void adjustForKeyboard() {
        int currVisibleHeight = getVisibleFrameHeight();
        // lastVisibleHeight starts at 0, so the first layout pass always runs this. Later the
        // check keeps the pass caused by requestLayout from repeating the work.
        if (currVisibleHeight != lastVisibleHeight) {
            int contentHeight = contentView.getRootView().getHeight();
            int keyboardHeight = contentHeight - currVisibleHeight;
            // 软键盘弹出来的 1/4
            if (keyboardHeight > (contentHeight/4)) {
                contentParams.height = (contentHeight - keyboardHeight);
                if (immersionEnabled) {
                    // When immersionEnabled, the status bar height from BarUtils is added on top
                    // of the visible height.
                    contentParams.height = contentParams.height + BarUtils.getStatusBarHeight();
                }
            } else {
                contentParams.height = originalHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = currVisibleHeight;
        }
    }
}
