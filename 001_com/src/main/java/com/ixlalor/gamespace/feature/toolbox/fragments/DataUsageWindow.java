/*
 * Floating, draggable overlay that shows a periodically refreshed game info string and remembers
 * its position per orientation. setupView restores the saved style and position from shared
 * preferences and places the view by margins. Drag moves save each position and push it to the
 * host. Release or expansion snaps the view back inside the screen with animators guarded by
 * isAnimating. startUpdates begins a loop in which each updateHandler message triggers a
 * background fetch that posts the text back and queues the next message two seconds later.
 */
package com.ixlalor.gamespace.feature.toolbox.fragments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.animation.ValueAnimator;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.ixlalor.gamespace.feature.toolbox.FpsManager;
import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;
import com.ixlalor.gamespace.feature.toolbox.WindowBaseFragment;
import com.ixlalor.gamespace.feature.toolbox.view.DataUsageView;
import com.ixlalor.gamespace.utils.SharedPrefHelper;
import com.ixlalor.gamespace.utils.ThreadUtils2;

/**
 * Floating window showing data usage.
 */
public class DataUsageWindow extends WindowBaseFragment implements DataUsageView.DragListener{
    /**
     * handleMessage ignores msg.what, so any message on updateHandler triggers a fetch.
     */
    private static final int MSG_UPDATE=10;
    /**
     * Stored under "data_usage_window_style"; full is the default when nothing is saved.
     */
    private static final int STYLE_FULL=0;
    private static final int STYLE_SIMPLE=1;
    private static final long ANIMATION_DURATION_MS=225L;

    private DataUsageView usageView;
    private int width;
    private int miniWidth;
    private int height;
    /**
     * Set when a snap starts; it blocks new snaps and text updates and is cleared again by the
     * animation update listeners.
     */
    private boolean isAnimating=false;
    private Point position=new Point();

    /**
     * Snap the position of data usage view to the screen edges.
     * Initially to set x or y to -1,which indicate no adjustment will be made.
     * @param viewWidth Snapping magnetic width
     */
    private void snapToEdge(int viewWidth){
        if(isAnimating){
            return;
        }
        // A value of -1 means that axis needs no adjustment.
        int adjustedX=-1;
        int adjustedY=-1;
        final int screenWidth=ToolboxUtils.getDisplayLongSide(context);
        final int screenHeight=ToolboxUtils.getDisplayShortSide(context);
        if(position.x<0){
            adjustedX=0;
        }
        if(position.y<0){
            adjustedY=0;
        }
        // The right and bottom checks run after the left and top ones, e.g. screen 2400, viewWidth
        // 300, x 2200: 2400-2200=200<300 so x snaps to 2100.
        if((screenWidth-position.x)<viewWidth){
            adjustedX=screenWidth-viewWidth;
        }
        if((screenHeight-position.y)<height){
            adjustedY=screenHeight-height;
        }
        // Already fully on screen, so nothing is animated.
        if(adjustedX==-1 && adjustedY==-1){
            return;
        }

        // If x needs no snap the else branch clears the flag before the y animator starts; either
        // listener clears it again on its first frame.
        isAnimating=true;
        if(adjustedX>-1){
            final ValueAnimator animator=ValueAnimator.ofFloat(position.x,adjustedX);
            animator.setDuration(ANIMATION_DURATION_MS);
            animator.setInterpolator(new FastOutSlowInInterpolator());
            animator.addUpdateListener(this::onSnapXUpdate);
            animator.start();
        }else{
            isAnimating=false;
        }
        if(adjustedY>-1){
            final ValueAnimator animator=ValueAnimator.ofFloat(position.y,adjustedY);
            animator.setDuration(ANIMATION_DURATION_MS);
            animator.setInterpolator(new FastOutSlowInInterpolator());
            // Passes the y animator itself as the first argument; onSnapYUpdate reads only that
            // one.
            animator.addUpdateListener((anim)->onSnapYUpdate(animator,anim));
            animator.start();
        }else{
            isAnimating=false;
        }
    }

    /**
     * Get the initial x position of this data usage window.
     * @return x position
     */
    private int getInitialX(){
        // The key follows the current rotation; -1 means unsaved. The fallback centers on the long
        // side, e.g. (2400-600)>>1 = 900.
        final int x=SharedPrefHelper.getInt(context,ToolboxUtils.isLandscapeRotation(context)?"data_usage_window_land_x":"data_usage_window_port_x",-1);
        if(x>-1){
            return x;
        }else{
            return (ToolboxUtils.getDisplayLongSide(context)-width)>>1;
        }
    }

    /**
     * Get the initial y position of this data usage window.
     * @return y position
     */
    private int getInitialY(){
        final int y;
        if(ToolboxUtils.isLandscapeRotation(context)){
            y=SharedPrefHelper.getInt(context,"data_usage_window_land_y",-1);
            if(y>-1){
                return y;
            }
            // Fallback top offset comes from an orientation-specific dimension, truncated to whole
            // pixels.
            return (int) context.getResources().getDimension(ToolboxResources.Dimen.tool_data_usage_init_land_y);
        }else{
            y=SharedPrefHelper.getInt(context,"data_usage_window_port_y",-1);
            if(y>-1){
                return y;
            }
            return (int) context.getResources().getDimension(ToolboxResources.Dimen.tool_data_usage_init_port_y);
        }
    }

    private void setupView(View root){
        usageView=(DataUsageView)root;
        final int style=SharedPrefHelper.getInt(context,"data_usage_window_style",STYLE_FULL);
        // Only STYLE_SIMPLE changes the view; any other stored value leaves the full style.
        if(style==STYLE_SIMPLE){
            usageView.setSimpleStyle();
        }
        usageView.setDragListener(this);
        usageView.setOnSizeChangedListener(new DataUsageView.SizeChangedListener(){
            @Override
            public void onSizeSettled(boolean isExpanded,int viewWidth){

            }

            @Override
            public void onSizeChanged(boolean isExpanded,int viewWidth){
                // Expanding snaps with the reported width so the wider view stays on screen;
                // collapsing only records the simple style, and every change is persisted.
                int style=STYLE_FULL;
                if(isExpanded){
                    snapToEdge(viewWidth);
                }else{
                    style=STYLE_SIMPLE;
                }
                SharedPrefHelper.putIntAsync(context,"data_usage_window_style",style);
            }
        });
        position.x=getInitialX();
        position.y=getInitialY();
        // Requires MarginLayoutParams; the margins place the view at the restored position.
        final ViewGroup.MarginLayoutParams lp=(ViewGroup.MarginLayoutParams)usageView.getLayoutParams();
        lp.setMarginStart(position.x);
        lp.topMargin=position.y;
        usageView.setLayoutParams(lp);
        fillParentLayout();
    }

    /**
     * Callback invoked every time when x coordinate is changed.
     * @param animation Animator
     */
    private void onSnapXUpdate(ValueAnimator animation){
        // Runs on every frame, so each frame writes prefs and moves the host window.
        savePosition((float)animation.getAnimatedValue(),position.y);
        isAnimating=false;
    }

    /**
     * Callback invoked every time when y coordinate is changed.
     * @param animation Animator
     */
    private void onSnapYUpdate(ValueAnimator animation,ValueAnimator animationX){
        // Combines with position.x, which a concurrent x animation may be updating, so both axes
        // move together.
        final float y=(float)animation.getAnimatedValue();
        savePosition(position.x,y);
        isAnimating=false;
    }

    /**
     * Refresh data usage, run in background.
     */
    private void refreshUsage(){
        // Calls FpsManager.writePidToSysfs; startUpdates runs it on a background thread.
        FpsManager.writePidToSysfs(context);
    }

    /**
     * Save new x & y coordinate for this window.
     * @param x New x coordinate
     * @param y New y coordinate
     */
    private void savePosition(float x,float y){
        // Coordinates are truncated to int; the keys follow the rotation at call time, and the
        // host window is moved to match.
        position.x=(int)x;
        position.y=(int)y;
        if(ToolboxUtils.isLandscapeRotation(context)){
            SharedPrefHelper.putIntAsync(context,"data_usage_window_land_x",position.x);
            SharedPrefHelper.putIntAsync(context,"data_usage_window_land_y",position.y);
        }else{
            SharedPrefHelper.putIntAsync(context,"data_usage_window_port_x",position.x);
            SharedPrefHelper.putIntAsync(context,"data_usage_window_port_y",position.y);
        }
        host2.setPosition(position.x,position.y);
    }

    @Override
    protected int getLayoutResource2(){
        return ToolboxResources.Layout2.toolbox_layout_data_usage;
    }

    /**
     * Update handler used to update content in data usage fragment in the background.
     */
    private final Handler updateHandler=new Handler(){
        /**
         * Update the text displayed in data usage view.
         * @param usage Data usage text just fetched
         */
        private void updateText(String usage){
            // Text updates are skipped while a snap is starting.
            if(!isAnimating){
                usageView.setUsageText(usage);
            }
        }

        /**
         * Fetch the data usage text from system and update the UI.
         */
        private void fetchUsage(){
            // Runs on a background thread; the text is posted back to the handler's thread, then
            // the next fetch is queued two seconds later.
            final String usage=FpsManager.readGameInfo();
            updateHandler.post(()->updateText(usage));
            sendEmptyMessageDelayed(MSG_UPDATE,2_000L);
        }

        @Override
        public void handleMessage(@NonNull Message msg){
            ThreadUtils2.postToBackground(this::fetchUsage);
        }
    };

    /**
     * Start periodic updates of the content in data usage view.
     */
    public void startUpdates(){
        ThreadUtils2.postToBackground(this::refreshUsage);
        // The first fetch comes one second after start, while refreshUsage runs separately in the
        // background.
        updateHandler.sendEmptyMessageDelayed(MSG_UPDATE,1_000L);
    }

    @Override
    protected void onViewReleased(){
        super.onViewReleased();
        updateHandler.removeMessages(MSG_UPDATE);
        // Also drops pending updateText posts; removeCallbacksAndMessages(null) already covers
        // MSG_UPDATE.
        updateHandler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onViewReady(View root){
        setupView(root);
        startUpdates();
    }

    @Override
    public void onDragMove(float x,float y){
        // Positions are saved unclamped while dragging; edges are enforced only on release.
        savePosition(x,y);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        // Dimensions are truncated to whole pixels and read once per fragment creation.
        width=(int)context.getResources().getDimension(ToolboxResources.Dimen.tool_data_usage_width);
        miniWidth=(int)context.getResources().getDimension(ToolboxResources.Dimen.tool_data_usage_mini_width);
        height=(int)context.getResources().getDimension(ToolboxResources.Dimen.tool_data_usage_height);
    }

    @Override
    public void onDragRelease(MotionEvent event){
        // The snap width follows the current expanded state, the full width when expanded and the
        // mini width otherwise.
        snapToEdge(usageView.isExpanded()?width:miniWidth);
    }
}
