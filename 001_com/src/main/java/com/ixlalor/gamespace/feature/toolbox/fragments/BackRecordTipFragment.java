/*
 * Shows a floating tooltip beside an anchor point given in the fragment arguments. The tooltip
 * points left or right and closes when its close control fires or after ten seconds. onCreate
 * reads the side and anchor coordinates. onViewReady then configures the TooltipView, offsets the
 * root by margins computed from the anchor, and posts the timed dismissal on the main handler.
 * onViewReleased clears every pending callback and message on that handler.
 */
package com.ixlalor.gamespace.feature.toolbox.fragments;

import androidx.annotation.Nullable;

import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.WindowBaseFragment;
import com.ixlalor.gamespace.feature.toolbox.view.TooltipView;

import java.util.Objects;

/**
 * Implement the tool guide for back screen record with a {@link TooltipView}.
 */
public class BackRecordTipFragment extends WindowBaseFragment {
    /**
     * Argument keys read in onCreate; a missing key reads as false or 0 through the Bundle
     * defaults.
     */
    public static final String ARG_IS_LEFT="_is_left";
    public static final String ARG_X="_x";
    public static final String ARG_Y="_y";

    private static final int HIDE_DELAY_MS=10_000;

    private Point position=new Point();
    private boolean isLeft;
    private int anchorX;
    private int anchorY;

    /**
     * Get the x position of the tip view.
     * @return X coordinate
     */
    private int getTipX(){
        // When isLeft the tip's left edge sits on the anchor; otherwise it is shifted left by its
        // width so its right edge touches the anchor, e.g. anchor 500 and width 200 give 300.
        if(isLeft){
            return anchorX;
        }else{
            final int width=getDimensionById(ToolboxResources.Dimen.toolbox_back_record_tip_view_width);
            return anchorX-width;
        }
    }

    /**
     * Get the y position of the tip view.
     * @return Y coordinate
     */
    private int getTipY(){
        final int height=getDimensionById(ToolboxResources.Dimen.toolbox_back_record_tip_view_height);
        // Centers the tip vertically on the anchor, e.g. anchorY 400 and height 100 give a top of
        // 350.
        return anchorY-(height/2);
    }

    /**
     *  Close the tip view.
     */
    private void dismissTip(){
        dismissWindow2(true);
    }

    /**
     * Close the tip view after the delay.
     */
    private void autoDismiss(){
        dismissWindow2(true);
    }

    @Override
    protected int getLayoutResource2(){
        return ToolboxResources.Layout2.toolbox_layout_window_tip_view;
    }

    @Override
    protected void returnToToolboxHome(Configuration newConfig){
        // Does not call the base implementation; on a configuration change it only removes the
        // host.
        host2.removeHost();
    }

    @Override
    protected void onViewReleased(){
        super.onViewReleased();
        final Handler handler=getMainHandler();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onViewReady(View root){
        final TooltipView tipView=root.findViewById(ToolboxResources.ViewIds.tool_tip_window_view);
        tipView.setMessage(getString(ToolboxResources.StringRes.tool_rewind_record_guide));
        tipView.setMessageSize(getDimensionById(ToolboxResources.Dimen.toolbox_back_record_tip_text_size));
        // The direction code is chosen by the same isLeft flag that getTipX uses, so the pointer
        // faces the anchor side.
        if(isLeft){
            tipView.setDirection(1,0.5f);
        }else{
            tipView.setDirection(2,0.5f);
        }
        tipView.setColor(context.getColor(ToolboxResources.ColorRes.back_record_status_view_bg));
        tipView.setOnCloseListener(this::dismissTip);

        position.x=getTipX();
        position.y=getTipY();
        // The root must carry MarginLayoutParams or this cast throws; the margins place the tip at
        // the computed point.
        final ViewGroup.MarginLayoutParams lp=(ViewGroup.MarginLayoutParams)root.getLayoutParams();
        lp.setMarginStart(position.x);
        lp.topMargin=position.y;
        root.setLayoutParams(lp);
        fillParentLayout();

        // If the tip is closed manually first, this callback stays queued until onViewReleased
        // clears the handler.
        getMainHandler().postDelayed(this::autoDismiss,HIDE_DELAY_MS);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        final Bundle args=getArguments();
        // Throws NullPointerException when the fragment was created without arguments.
        Objects.requireNonNull(args);
        isLeft=args.getBoolean(ARG_IS_LEFT);
        anchorX=args.getInt(ARG_X);
        anchorY=args.getInt(ARG_Y);
    }
}
