/*
 * A view with the selector_downloading_bg background that fades its alpha from 0 to 1 over 300 ms
 * each time it becomes visible. The notice comes through onVisibilityChanged, which also fires
 * when an ancestor changes visibility. The animator is created once and reused.
 */
package com.nearme.cards.widget.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nearme.card.R;

public class GradientAnimBgView extends View {

    private ObjectAnimator mAnimator;

    public GradientAnimBgView(Context context) {
        this(context, null);
    }

    public GradientAnimBgView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GradientAnimBgView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBackground();
    }

    private void initBackground(){
        setBackgroundResource(R.drawable.selector_downloading_bg);
    }

    private ObjectAnimator getAnimator(){
        if(mAnimator==null){
            // Animates the view's own alpha property, so the view is fully transparent at the
            // start of each fade.
            mAnimator=ObjectAnimator.ofFloat(this,"alpha",0.0f,1.0f).setDuration(300);
        }
        return mAnimator;
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        if(visibility==View.VISIBLE){
            // Cancelling first makes a repeat notice restart the fade from 0 instead of being
            // ignored while a fade is still running.
            getAnimator().cancel();
            getAnimator().start();
        }
        super.onVisibilityChanged(changedView, visibility);
    }

}
