/*
 * Transparent overlay added to the activity's decor view that places a hint layout next to a
 * target view and removes itself on the first touch. Only the first ViewEntity is laid out. Its
 * target's screen position and half-size are read once in initView, so the target should already
 * be laid out when the overlay is built. The context must be an Activity whose decor view is a
 * FrameLayout. show and dismiss add and remove the overlay and keep mIsShow in step.
 */
package com.ixlalor.gamespace.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.nearme.widget.util.DensityUtils;

/**
 * 自定义蒙层
 */
public class GuideTipsView extends RelativeLayout {
    private Context mContext;
    private boolean mIsShow;
    private ViewEntity[] mViews;
    private static final String TAG = GuideTipsView.class.getSimpleName();
    private OnTouchListener mOnTouchListener;

    public GuideTipsView(Context context) {
        super(context);
    }

    /**
     * @param context        activity
     * @param viewEntities   传入蒙层上的view。即箭头或者提示
     */
    public GuideTipsView(Context context, ViewEntity... viewEntities) {
        // Built with the one-argument and AttributeSet constructors, mContext and mViews stay
        // null, so nothing is shown and show and dismiss would fail.
        super(context);
        mContext = context;
        mViews = viewEntities;

        setBackgroundColor(Color.TRANSPARENT);
        initView();
    }

    public GuideTipsView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initView() {
        if (mViews == null || mViews.length == 0) {
            return;
        }
        // Only the first entity is used; any others passed in are ignored.
        ViewEntity entity = mViews[0];

        // Example: a target at screen position (100, 400) with size 80x60 gives targetW 40,
        // targetH 30 and a center of (140, 430). The top margin is then 430 + 30 = 460, the
        // target's bottom edge, and the right margin is the decor width minus 100. Without a
        // target, the center stays (0, 0) and both halves stay -1.
        if (entity.mTargetView != null) {
            entity.targetW = entity.mTargetView.getWidth() / 2;
            entity.targetH = entity.mTargetView.getHeight() / 2;

            entity.mTargetView.getLocationOnScreen(entity.mCenter);

            entity.mCenter[0] += entity.targetW;
            entity.mCenter[1] += entity.targetH;
        }
        // The custom layout must already carry RelativeLayout.LayoutParams, or this cast throws.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) entity.mCustomLayout.getLayoutParams();
        DensityUtils.dpToPx(mContext, 12.0F);
        // place the custom layout below the target, its right edge at the target's left edge
        layoutParams.setMargins(0, entity.mCenter[1] + entity.targetH, ((Activity) mContext).getWindow().getDecorView().getWidth() - (entity.mCenter[0] - entity.targetW), 0);
        // addViewInLayout does not request a layout by itself, so requestLayout is called
        // explicitly afterwards.
        addViewInLayout(entity.mCustomLayout, -1, layoutParams, true);
        requestLayout();
    }


    public void dismiss() {
        ViewGroup viewGroup = (FrameLayout) ((Activity) mContext).getWindow().getDecorView();
        viewGroup.removeView(this);
        mIsShow = false;
    }

    public boolean isShow() {
        return mIsShow;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dismiss();
        if (mOnTouchListener != null) {
            mOnTouchListener.onTouch();
        }
        return false;
    }

    /**
     * Changes only the flag; it neither adds nor removes the overlay.
     */
    public void setShow(boolean show) {
        mIsShow = show;
    }

    public void setmOnTouchListener(OnTouchListener mOnTouchListener) {
        this.mOnTouchListener = mOnTouchListener;
    }

    public void show() {
        ViewGroup viewGroup = (FrameLayout) ((Activity) mContext).getWindow().getDecorView();
        viewGroup.addView(this);
        mIsShow = true;
    }

    public interface OnTouchListener {
        void onTouch();
    }

    /**
     * Pairs a view to point at with the hint layout placed beside it. initView fills the center
     * and half-size fields, which stay at -1 until then.
     */
    public static class ViewEntity {
        private View mTargetView;
        private View mCustomLayout;
        private int[] mCenter = new int[2];
        private int targetW = -1;
        private int targetH = -1;

        public ViewEntity(View targetView, View customLayout) {
            this.mTargetView = targetView;
            this.mCustomLayout = customLayout;
        }
    }
}
