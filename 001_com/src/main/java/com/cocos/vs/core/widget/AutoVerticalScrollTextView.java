/*
 * Shows text in a TextSwitcher that swaps lines with a vertical slide. makeView supplies each
 * single-line white TextView, and init installs a pair of Rotate3dAnimation instances as the in
 * and out animations. The incoming view starts one switcher height away and slides to rest. The
 * outgoing view slides one height further in the same direction, so the two move together. next
 * only restores that animation pair if other animations were set, and it does not change the text.
 */
package com.cocos.vs.core.widget;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Color;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

public class AutoVerticalScrollTextView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    public Rotate3dAnimation mInUp, mOutUp;
    public Context mContext;
    public AutoVerticalScrollTextView(Context context) {
        this(context, null);
    }

    public AutoVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * 初始化动画
     */
    private Rotate3dAnimation createAnim(boolean turnIn, boolean turnUp) {
        Rotate3dAnimation anim = new Rotate3dAnimation(turnIn, turnUp);
        // 700 ms with an accelerating interpolator, so the slide starts slowly and ends fast.
        // Fill-after is off, so the view keeps no transform once the animation ends.
        anim.setDuration(700);
        anim.setFillAfter(false);
        anim.setInterpolator(new AccelerateInterpolator());
        return anim;
    }

    /**
     * 初始化配置
     */
    private void init() {
        // The factory builds both child views the switcher alternates between, so it is set before
        // the animations are installed.
        setFactory(this);
        mInUp = createAnim(true, true);
        mOutUp = createAnim(false, true);
        setInAnimation(mInUp);
        setOutAnimation(mOutUp);
    }

    @Override
    public View makeView() {
        final TextView t = new TextView(mContext);
        t.setGravity(Gravity.LEFT);
        // The single-argument setTextSize uses scaled pixels.
        t.setTextSize(9);
        t.setSingleLine(true);
        // This second setGravity call replaces the LEFT gravity set above, so the text ends up
        // vertically centred with no horizontal flag.
        t.setGravity(Gravity.CENTER_VERTICAL);
        t.setEllipsize(TextUtils.TruncateAt.END);
        t.setTextColor(Color.WHITE);
        return t;
    }

    /**
     * Despite the name, only a vertical Camera translation is applied. mTurnIn picks entering
     * versus leaving, and mTurnUp picks the sign of the movement.
     */
    class Rotate3dAnimation extends Animation{

        public final boolean mTurnIn, mTurnUp;
        public Camera mCamera;
        public float mCenterX, mCenterY;

        public Rotate3dAnimation(boolean turnIn, boolean turnUp){
            mTurnIn = turnIn;
            mTurnUp = turnUp;
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            mCamera = new Camera();
            // Animation has no size getters, so these calls resolve to the enclosing switcher's
            // getHeight and getWidth. The slide distance is therefore the switcher's full height.
            mCenterY = getHeight();
            mCenterX = getWidth();
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation t) {
            final float centerX = mCenterX;
            final float centerY = mCenterY;
            final Camera camera = mCamera;

            final int derection = mTurnUp ? 1 : -1;

            final Matrix matrix = t.getMatrix();

            camera.save();
            if (mTurnIn) {
                // Entering: the offset goes from minus one height at time 0 to 0 at time 1. For
                // example, with height 40 and time 0.5 it is -20 times the direction sign.
                camera.translate(0.0f, derection * mCenterY * (interpolatedTime - 1.0f), 0.0f);
            } else {
                // Leaving: the offset grows from 0 to one full height, in the same direction as
                // the incoming view.
                camera.translate(0.0f, derection * mCenterY * interpolatedTime, 0.0f);
            }
            // save and restore around the translation keep the Camera's state from building up
            // across frames. The result is written straight into the transformation's matrix.
            camera.getMatrix(matrix);
            camera.restore();

            // Shifts the pivot to (width, height) before the camera transform and back after it,
            // so the transform is applied relative to that point.
            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }
    }

    /**
     * 设置下一个
     */
    public void next() {

        // Each animation is only re-installed when something else replaced it, so repeated calls
        // change nothing while the pair is in place.
        Animation inA = getInAnimation();
        if(inA != mInUp){
            setInAnimation(mInUp);
        }

        Animation outA = getOutAnimation();
        if(outA != mOutUp){
            setOutAnimation(mOutUp);
        }
    }
}
