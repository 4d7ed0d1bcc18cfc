package com.ixlalor.gamespace.feature.toolbox.fragments;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.ixlalor.compat.os.SystemPropertiesCompat;
import com.ixlalor.gamespace.feature.toolbox.BackScreenRecordManager;
import com.ixlalor.gamespace.feature.toolbox.FloatToolboxManager;
import com.ixlalor.gamespace.feature.toolbox.ToolboxResources;
import com.ixlalor.gamespace.feature.toolbox.ToolboxUtils;
import com.ixlalor.gamespace.feature.toolbox.WindowBaseFragment;
import com.ixlalor.gamespace.feature.toolbox.WindowFragmentHost;
import com.ixlalor.gamespace.feature.toolbox.view.BackRecordStatusView;
import com.ixlalor.gamespace.feature.toolbox.view.DragView;
import com.ixlalor.gamespace.utils.SharedPrefHelper;
import com.ixlalor.gamespace.utils.ThreadUtils2;

import org.json.JSONObject;

/**
 * Implementation of system back screen record.
 */
public class BackRecordWindow extends WindowBaseFragment implements DragView.DragCallback{
    private static final String TAG="BackRecordWindow";

    /**
     * The hide message fades the status view two seconds after the last interaction.
     */
    private static final int MSG_HIDE=1;
    private static final int HIDE_DELAY_MS=2_000;
    /**
     * These gaps and margin are passed straight to startBackRecord on every (re)start.
     */
    private static final int ICON_GAP_TOP=30;
    private static final int ICON_GAP_LEFT=30;
    private static final int ICON_MARGIN=24;
    private static final long ANIMATION_DURATION_MS=225L;

    /**
     * Whether to show more logs.
     * This flag is loaded from system property 'persist.sys.assert.panic'.
     */
    private static boolean DEBUG=false;

    private int iconWidth;
    private int iconHeight;
    private boolean isLandscape;
    private DragView dragView;
    private BackRecordStatusView statusView;
    private Point position=new Point();
    private BackScreenRecordManager recordManager;

    /**
     * Shortcut method to show a short toast.
     * @param message Message text
     */
    private void showToast(String message){
        Toast.makeText(context,message,Toast.LENGTH_SHORT).show();
    }

    /**
     * Get initial x position of this view, restored from shared preference if saved.
     * @return x coordinate
     */
    private int getInitialX(){
        final int x;
        if(isLandscape){
            // A stored value of -1 or below means no position was saved, so a default is used.
            x=SharedPrefHelper.getInt(context,"back_record_window_land_x",-1);
            if(x>-1){
                return x;
            }else{
                // Default landscape x is one sixth of the long side, e.g. 2400 px gives 400.
                return ToolboxUtils.getDisplayLongSide(context)/6;
            }
        }else{
            x=SharedPrefHelper.getInt(context,"back_record_window_port_x",-1);
            if(x>-1){
                return x;
            }else{
                // Default portrait x puts the icon against the far end of the long side, inset by
                // the initial margin.
                return ToolboxUtils.getDisplayLongSide(context)-iconWidth-getDimensionById(ToolboxResources.Dimen.toolbox_back_record_initial_margin);
            }
        }
    }

    /**
     * Get initial y position of this view, restored from the position saved for the current orientation if any,
     *  center of the short side otherwise.
     * @return y coordinate
     */
    private int getInitialY(){
        // Reads the y key of the current orientation, as savePosition writes it.
        final int y=SharedPrefHelper.getInt(context,isLandscape?"back_record_window_land_y":"back_record_window_port_y",-1);
        if(y>-1){
            return y;
        }else{
            // Default y is half the short side, e.g. 1080 gives 540, which places the icon's top
            // edge there rather than its centre.
            return ToolboxUtils.getDisplayShortSide(context)/2;
        }
    }

    /**
     * Hide the record status if necessary.
     */
    private void hideIfIdle(){
        if(statusView.isFullyVisible()){
            statusView.fadeOut();
        }
    }

    /**
     * Show a tip about back record beside this view, only once.
     */
    private void showGuideTip(){
        final Context appContext=context;
        // The guide is shown at most once; the flag is set right after the tip is requested.
        if(SharedPrefHelper.getBoolean(appContext,"back_record_guide_showed",false)){
            return;
        }
        final int screenWidth=ToolboxUtils.getDisplayLongSide(appContext);
        final int tipGap=getDimensionById(ToolboxResources.Dimen.toolbox_back_record_tip_view_gap);
        final int centerY=position.y+(iconHeight/2);
        // The tip goes on the left only in landscape with the icon in the left half; in portrait
        // it always goes on the other side.
        final boolean isLeft=(isLandscape && position.x<(screenWidth/2));
        // On the left the anchor is just past the icon's right edge plus the gap; otherwise just
        // before its left edge.
        final int centerX=isLeft?position.x+iconWidth+tipGap:position.x-tipGap;

        final BackRecordTipFragment tipFragment=new BackRecordTipFragment();
        final Bundle args=new Bundle();
        args.putBoolean(BackRecordTipFragment.ARG_IS_LEFT,isLeft);
        args.putInt(BackRecordTipFragment.ARG_X,centerX);
        args.putInt(BackRecordTipFragment.ARG_Y,centerY);
        tipFragment.setArguments(args);
        FloatToolboxManager.getInstance().showFragmentWithOptions(
                tipFragment,
                new WindowFragmentHost.HostOptions.HostOptionsBuilder()
                        .withAlternateLayout()
                        .withShowForAllUsers()
                        .build());
        // Stored even if the tip was never actually shown, so a failure is never retried.
        SharedPrefHelper.putBoolean(appContext,"back_record_guide_showed",true);
    }

    /**
     * Hide the back screen record tip view.
     */
    private void dismissGuideTip(){
        FloatToolboxManager.getInstance().dismissFragmentsOfClassCounted(BackRecordTipFragment.class,true);
    }

    /**
     * Parse the result of stopping the record.
     * @param response Result string
     * @return TRUE only if the result has status 200
     */
    private boolean parseRecordResult(@Nullable String response){
        if(DEBUG){
            Log.d(TAG,"handleRecordResult:"+response);
        }
        // A null or empty result counts as a failed save.
        if(TextUtils.isEmpty(response)){
            return false;
        }
        int status=-1;
        try{
            final JSONObject result=new JSONObject(response);
            // A missing "status" yields 0 and unparsable JSON leaves -1; both read as failure.
            status=result.optInt("status");
        }catch(Exception ex){
            ex.printStackTrace();
        }
        // Only status 200 counts as a successful save.
        return status==200;
    }

    /**
     * Load {@link #DEBUG} flag from system property.
     */
    private static void loadDebugFlag(){
        // Any value other than the exact string "true" disables debug logs.
        DEBUG="true".equals(SystemPropertiesCompat.get("persist.sys.assert.panic"));
    }

    /**
     * Initialize the content view of this window,called after content view is inflated.
     * @param root Inflated content view
     */
    private void setupView(View root){
        dragView=((DragView)root);
        dragView.setDragCallback(this);
        statusView=dragView.findViewById(ToolboxResources.ViewIds.view_record_status);
        // Status 0 is the idle state in which a click may stop and save the recording.
        statusView.setStatus(0);
        statusView.setOnClickListener(this::onStatusClick);
        position.x=getInitialX();
        position.y=getInitialY();

        final ViewGroup.MarginLayoutParams lp=(ViewGroup. MarginLayoutParams)dragView.getLayoutParams();
        lp.setMarginStart(position.x);
        lp.topMargin=position.y;
        dragView.setLayoutParams(lp);
        // Position must be set on the layout params before the parent layout is filled.
        fillParentLayout();
    }

    /**
     * Callback invoked when user clicks the status view in this window. Stops and saves
     *  the current recording session, only if the view is in its initial status and
     *  recording is running.
     * @param view Click view
     */
    private void onStatusClick(View view){
        Log.d(TAG,"OnClick isBackRecordRunning "+recordManager.isRecording()+" status:"+statusView.getCurrentStatus());
        dismissGuideTip();
        // A click cancels the pending fade; a new fade is scheduled only after the save result
        // comes back.
        hideHandler.removeMessages(MSG_HIDE);
        // Ignores clicks while a save is in progress or when nothing is recording, so stop runs
        // once per session.
        if(statusView.getCurrentStatus()!=0
                || !recordManager.isRecording()){
            return;
        }
        // Status 1 marks saving in progress and blocks further clicks until resetStatus.
        statusView.setStatus(1);
        recordManager.stopBackRecord(true,recordCallback);
    }

    /**
     * Callback invoked every time when x coordinate is changed.
     * @param animation Animator
     */
    private void onAnimateX(ValueAnimator animation){
        savePosition((float)animation.getAnimatedValue(),position.y);
    }

    /**
     * Callback invoked every time when y coordinate is changed.
     * @param animation Animator
     */
    private void onAnimateY(ValueAnimator animation,ValueAnimator animationX){
        final float y=(float)animation.getAnimatedValue();
        savePosition(position.x,y);
    }

    /**
     * Start back screen recording with the given recorder.
     * @param recorder Recorder
     */
    public static void configureRecorder(BackScreenRecordManager recorder){
        // Static so the stop callback can restart recording with the same parameters.
        recorder.startBackRecord(ICON_MARGIN,ICON_GAP_LEFT,ICON_GAP_TOP,true);
    }

    /**
     * Record new x & y coordinate for this window.
     * @param x New x coordinate
     * @param y New y coordinate
     */
    private void savePosition(float x,float y){
        // Floats are truncated, not rounded, toward zero.
        position.x=(int)x;
        position.y=(int)y;
        if(isLandscape){
            SharedPrefHelper.putIntAsync(context,"back_record_window_land_x",position.x);
            SharedPrefHelper.putIntAsync(context,"back_record_window_land_y",position.y);
        }else{
            SharedPrefHelper.putIntAsync(context,"back_record_window_port_x",position.x);
            SharedPrefHelper.putIntAsync(context,"back_record_window_port_y",position.y);
        }
        // Every animation frame and drag step writes prefs and moves the host window.
        host2.setPosition(position.x,position.y);
    }

    @Override
    protected int getLayoutResource2(){
        return ToolboxResources.Layout2.toolbox_layout_back_record;
    }

    @Override
    protected void returnToToolboxHome(Configuration newConfig){
        // Orientation is refreshed before anything else so later positions go to the right
        // preference keys.
        isLandscape= ToolboxUtils.isLandscapeRotation(context);
        dismissGuideTip();
        super.returnToToolboxHome(newConfig);
    }

    @Override
    public void onTouchUp(MotionEvent event){
        hideHandler.removeMessages(MSG_HIDE);
        hideHandler.sendEmptyMessageDelayed(MSG_HIDE,HIDE_DELAY_MS);
        // The touch point is treated as the icon's centre, so half the icon size is subtracted to
        // get its top-left.
        int x=((int)event.getRawX())-(iconWidth/2);
        int y=((int)event.getRawY())-(iconHeight/2);
        int screenWidth=ToolboxUtils.getDisplayLongSide(context);
        int screenHeight=ToolboxUtils.getDisplayShortSide(context);
        boolean isOverEdge=false;
        // Clamps the icon inside the screen, e.g. x -20 becomes 0; both axes use long and short
        // sides, matching landscape.
        if(x<0){
            x=0;
            isOverEdge=true;
        }else if(x>(screenWidth-iconWidth)){
            x=screenWidth-iconWidth;
            isOverEdge=true;
        }
        if(y<0){
            y=0;
            isOverEdge=true;
        }else if(y>(screenHeight-iconHeight)){
            y=screenHeight-iconHeight;
            isOverEdge=true;
        }
        // A drop fully inside the screen keeps the dragged position with no snap animation.
        if(!isOverEdge){
            return;
        }
        final ValueAnimator animatorX=ValueAnimator.ofFloat(position.x,x);
        animatorX.setDuration(ANIMATION_DURATION_MS);
        animatorX.setInterpolator(new FastOutSlowInInterpolator());
        animatorX.addUpdateListener(this::onAnimateX);
        final ValueAnimator animatorY=ValueAnimator.ofFloat(position.y,y);
        animatorY.setDuration(ANIMATION_DURATION_MS);
        animatorY.setInterpolator(new FastOutSlowInInterpolator());
        // onAnimateY reads only its first argument, which is animatorY.
        animatorY.addUpdateListener((anim)->onAnimateY(animatorY,anim));
        animatorX.start();
        animatorY.start();
    }

    @Override
    protected void onViewReleased(){
        super.onViewReleased();
        hideHandler.removeCallbacksAndMessages(null);
        final BackScreenRecordManager recorder=recordManager;
        // Recording is stopped without saving, and the service is unbound only after that.
        recorder.stopBackRecord(false,null);
        recorder.unbindRecordService();
    }

    @Override
    protected void onViewReady(View root){
        setupView(root);

        final BackScreenRecordManager recorder=recordManager;
        // The service is bound before recording is configured and started.
        recorder.bindRecordService();
        configureRecorder(recorder);
        showGuideTip();
        hideHandler.removeMessages(MSG_HIDE);
        hideHandler.sendEmptyMessageDelayed(MSG_HIDE,HIDE_DELAY_MS);
    }

    private final Handler hideHandler=new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg){
            switch(msg.what){
                case MSG_HIDE:{
                    hideIfIdle();
                }
                break;
                default:{
                    return;
                }
            }
        }

    };

    private final BackScreenRecordManager.StopCallback recordCallback=new BackScreenRecordManager.StopCallback(){
        /**
         * Helper method used for update the UI of status view and show toast message.
         * @param success Whether the saving task was success
         */
        private void showSaveResult(boolean success){
            if(success){
                showToast(context.getString(ToolboxResources.StringRes.tool_rewind_record_saved));
            }else{
                showToast(context.getString(ToolboxResources.StringRes.tool_rewind_record_save_failed));
            }
            // Status 2 is shown until resetStatus returns the view to 0 about 500 ms later.
            statusView.setStatus(2);
        }

        /**
         * Shortcut method to start next recording session.
         */
        private void startNextRecord(){
            configureRecorder(recordManager);
        }

        /**
         * Reset the status view to its initial status, schedule hiding it after delay
         *  and start next recording session in background.
         */
        private void resetStatus(){
            statusView.setStatus(0);

            final Handler hideHandler=BackRecordWindow.this.hideHandler;
            hideHandler.removeMessages(MSG_HIDE);
            hideHandler.sendEmptyMessageDelayed(MSG_HIDE,HIDE_DELAY_MS);
            // The restart is posted off the main thread.
            ThreadUtils2.postToBackground(this::startNextRecord);
        }

        @Override
        public void onStopResult(@Nullable String result){
            // Runs on whatever thread delivers the callback; UI changes go through the main thread
            // or hideHandler.
            final boolean success=parseRecordResult(result);
            Log.i(TAG,"back screen record success:"+success);
            ThreadUtils2.postToMain(()->{
                showSaveResult(success);
            });
            // The reset is queued on hideHandler; onViewReleased clears all of its pending work.
            hideHandler.postDelayed(this::resetStatus,500L);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        loadDebugFlag();
        recordManager=BackScreenRecordManager.getInstance(context);
        isLandscape=ToolboxUtils.isLandscapeRotation(context);
        iconWidth=getDimensionById(ToolboxResources.Dimen.toolbox_back_record_icon_size);
        // The icon is square, so both sizes come from the same dimension.
        iconHeight=getDimensionById(ToolboxResources.Dimen.toolbox_back_record_icon_size);
    }

    @Override
    public void onTouchDown(MotionEvent event){
        dismissGuideTip();
        final BackRecordStatusView statusView=BackRecordWindow.this.statusView;
        // Any touch makes a faded status view fully visible again.
        if(!statusView.isFullyVisible()){
            statusView.resetAlpha();
        }
    }

    @Override
    public void onDragMove(MotionEvent event,float x,float y){
        dismissGuideTip();
        if(!statusView.isFullyVisible()){
            statusView.resetAlpha();
        }
        savePosition(x,y);
    }
}
