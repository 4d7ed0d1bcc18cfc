/*
 * Shows a tooltip window that explains the mistouch feature and places it at the vertical centre
 * of the screen. If a display cutout overlaps that centred button area, the window is pushed down
 * by the top cutout inset. onViewReady fills in the tooltip, makes the close button dismiss the
 * window, schedules a dismissal after the delay on the main handler and sets the root top margin.
 * onViewReleased clears the main handler queue, so a pending dismissal cannot run against a
 * released window.
 */
package com.ixlalor.gamespace.feature.toolbox.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.view.DisplayCutout;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;
import com.ixlalor.gamespace.feature.toolbox.WindowBaseFragment;
import com.ixlalor.gamespace.feature.toolbox.view.TooltipView;
import com.ixlalor.gamespace.utils.ScreenUtils;
import com.nearme.widget.util.DisplayUtil;

import java.util.List;

public class MistouchGuideFragment
        extends WindowBaseFragment {
    /**
     * Time in milliseconds before onAutoDismiss closes the window if the user has not closed it.
     */
    private static final int AUTO_DISMISS_DELAY_MS = 10000;

    /**
     * Returns the top margin for the root view. This is the top of an expand-button rectangle
     * centred on the screen, plus the cutout safe inset only if some cutout bounding rect overlaps
     * that rectangle. Example: a 2400x1080 screen with a 200x100 button gives top (1080-100)>>1 =
     * 490 and left 1200-100 = 1100, so the rect is (1100, 490, 1300, 590); with no overlapping
     * cutout the result is 490.
     */
    private int calculateTopMargin() {
        final int screenWidth = DisplayUtil.getScreenWidth(context);
        final int screenHeight = DisplayUtil.getScreenHeight(context);
        final int expandHeight = getDimensionById(
                ToolboxResources.Dimen.toolbox_mistouch_guide_expand_button_height);
        final int expandWidth = getDimensionById(
                ToolboxResources.Dimen.toolbox_mistouch_guide_expand_button_width);

        int getGameButtonTop = ((screenHeight - expandHeight) >> 1);
        int getGameButtonLeft = ((screenWidth >> 1) - (expandWidth >> 1));
        Rect expandButtonRect = new Rect(getGameButtonLeft, getGameButtonTop,
                getGameButtonLeft + expandWidth, getGameButtonTop + expandHeight);
        // Stays 0 when the display has no cutout, no bounding rects, or no rect that intersects
        // the button rect.
        int cutoutHeight = 0;

        WindowManager windowManager =
                (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayCutout cutout = windowManager.getDefaultDisplay().getCutout();

        if (cutout != null) {
            List<Rect> cutoutsRect = cutout.getBoundingRects();
            if (cutoutsRect != null && cutoutsRect.size() > 0) {
                for (Rect getCutoutRect : cutoutsRect) {
                    if (Rect.intersects(getCutoutRect, expandButtonRect)) {
                        // One overlapping cutout is enough, so the top safe inset is added once
                        // rather than once per cutout.
                        cutoutHeight = cutout.getSafeInsetTop();
                        break;
                    }
                }
            }
        }


        return getGameButtonTop + cutoutHeight;
    }

    private void onCloseClicked() {
        dismissWindow2(true);
    }

    private void onAutoDismiss() {
        dismissWindow2(true);
    }

    @Override
    protected int getLayoutResource2() {
        return ToolboxResources.Layout2.toolbox_layout_mistouch_guide;
    }

    @Override
    protected void onViewReleased() {
        // Remove all auto dismiss tasks
        getMainHandler().removeCallbacksAndMessages(null);
    }

    @Override
    protected void onViewReady(View rootView) {
        TooltipView tooltipView = rootView.findViewById(ToolboxResources.ViewIds.tool_tip_mistouch);
        tooltipView.setMessage(context.getString(ToolboxResources.StringRes
                .tool_mistouch_guide_yijia));
        tooltipView.setMessageSize(getDimensionById(
                ToolboxResources.Dimen.toolbox_mistouch_guide_text_size));
        tooltipView.setDirection(3, 0.5f);
        tooltipView.setOnCloseListener(this::onCloseClicked);

        // Auto dismiss
        getMainHandler().postDelayed(this::onAutoDismiss, AUTO_DISMISS_DELAY_MS);

        // calculate top margin here

        ViewGroup.MarginLayoutParams layoutParams =
                (ViewGroup.MarginLayoutParams) rootView.getLayoutParams();
        // The root's layout params must be MarginLayoutParams, or the cast above throws.
        layoutParams.topMargin = calculateTopMargin();
        rootView.setLayoutParams(layoutParams);

        fillParentLayout();
    }
}
