/*
 * Shows a floating badge made of a number label and a Lottie animation, both inflated from
 * layout_buoy_view into this RelativeLayout. Each constructor runs initViews, so the child views
 * are bound whichever way the view is created. startAnimation loads the animation asset and loops
 * it forever; stopAnimation and isAnimating query that same animation view.
 */
package com.ixlalor.gamespace.ui.main;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.ixlalor.gamespace.R;

/**
 * 发现游戏空间悬浮球
 */
public class BuoyView extends RelativeLayout {
    private LottieAnimationView animView;
    private TextView numberText;


    public BuoyView(Context context) {
        super(context);
        initViews(context);
    }

    public BuoyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public BuoyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        // Passing this as the root attaches the inflated children directly to the badge.
        LayoutInflater.from(context).inflate(R.layout.layout_buoy_view, this);
        numberText = findViewById(R.id.tv_buoy_number);
        animView = findViewById(R.id.anim_buoy);
    }

    /**
     * 显示数量
     */
    public void setNumber(int number) {
        numberText.setText(String.valueOf(number));
    }

    public void startAnimation() {
        // The composition arrives through the callback, so looping playback begins only after the
        // asset has loaded.
        LottieComposition.Factory.fromAssetFileName(getContext(), "anim_explore_buoy.json", composition -> {
            animView.setComposition(composition);
            animView.setRepeatCount(ValueAnimator.INFINITE);
            animView.playAnimation();
        });
    }

    public void setOffset(int y) {
    }

    public void stopAnimation() {
        // Cancels only when an animation is running; if it is already stopped, nothing happens.
        if (animView != null && animView.isAnimating()) {
            animView.cancelAnimation();
        }
    }

    public boolean isAnimating() {
        return animView != null && animView.isAnimating();
    }
}
