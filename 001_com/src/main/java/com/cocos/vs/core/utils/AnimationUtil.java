/*
 * Builds and starts property animations on a View using keyframes spaced every tenth of the
 * duration. PKAnim and VictoryDefeatAnim animate scale X/Y together with alpha, and moveLine
 * animates translationX with alpha through a custom interpolator. startShakeByPropertyAnim
 * enlarges and rocks the view, then returns the animator. Every method does nothing when the view
 * is null, and each one starts its animator before returning.
 */
package com.cocos.vs.core.utils;

import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

import com.cocos.vs.core.widget.SpringScaleInterpolatorextends;

import java.util.ArrayList;
import java.util.List;

public class AnimationUtil {

    public static final String TAG = "AnimationUtil";

    /**
     * Shrinks the view from 2.5× to 1.0×, bounces back up, then settles. With duration 1000, scale
     * is 2.3 at 100 ms, 1.0 at 600 ms, 1.4 at 800 ms and 1.0 at 1000 ms.
     */
    public static void PKAnim(View v, long duration) {
        if (v == null) {
            return;
        }

        // Fractions run from 0 to 1 in steps of 0.1, and the same table goes into keyScaleY so the
        // view scales evenly on both axes.
        PropertyValuesHolder keyScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 2.5f),
                Keyframe.ofFloat(0.1f, 2.3f),
                Keyframe.ofFloat(0.2f, 2.0f),
                Keyframe.ofFloat(0.3f, 1.7f),
                Keyframe.ofFloat(0.4f, 1.4f),
                Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.6f, 1.0f),
                Keyframe.ofFloat(0.7f, 1.2f),
                Keyframe.ofFloat(0.8f, 1.4f),
                Keyframe.ofFloat(0.9f, 1.2f),
                Keyframe.ofFloat(1.0f, 1.0f));
        PropertyValuesHolder keyScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 2.5f),
                Keyframe.ofFloat(0.1f, 2.3f),
                Keyframe.ofFloat(0.2f, 2.0f),
                Keyframe.ofFloat(0.3f, 1.7f),
                Keyframe.ofFloat(0.4f, 1.4f),
                Keyframe.ofFloat(0.5f, 1.1f),
                Keyframe.ofFloat(0.6f, 1.0f),
                Keyframe.ofFloat(0.7f, 1.2f),
                Keyframe.ofFloat(0.8f, 1.4f),
                Keyframe.ofFloat(0.9f, 1.2f),
                Keyframe.ofFloat(1.0f, 1.0f));
        // Fades the view in from 0 to fully opaque at fraction 0.9, then holds there for the last
        // tenth.
        PropertyValuesHolder keyAlp = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                Keyframe.ofFloat(0f, 0.0f),
                Keyframe.ofFloat(0.1f, 0.2f),
                Keyframe.ofFloat(0.2f, 0.3f),
                Keyframe.ofFloat(0.3f, 0.4f),
                Keyframe.ofFloat(0.4f, 0.5f),
                Keyframe.ofFloat(0.5f, 0.6f),
                Keyframe.ofFloat(0.6f, 0.7f),
                Keyframe.ofFloat(0.7f, 0.8f),
                Keyframe.ofFloat(0.8f, 0.9f),
                Keyframe.ofFloat(0.9f, 1.0f),
                Keyframe.ofFloat(1.0f, 1.0f));

        // All three holders run on a single animator, so scale and alpha share the same timing.
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v,
                keyScaleX,keyScaleY,keyAlp);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Mirrors PKAnim but grows instead: scale rises from 0.2 to 1.2 at fraction 0.8, drops to 1.1,
     * and ends at 1.0 while the alpha fades in.
     */
    public static void VictoryDefeatAnim(View v, long duration) {
        if (v == null) {
            return;
        }

        // With duration 500, scale is 0.7 at 250 ms and 1.2 at 400 ms.
        PropertyValuesHolder keyScaleX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 0.2f),
                Keyframe.ofFloat(0.1f, 0.3f),
                Keyframe.ofFloat(0.2f, 0.4f),
                Keyframe.ofFloat(0.3f, 0.5f),
                Keyframe.ofFloat(0.4f, 0.6f),
                Keyframe.ofFloat(0.5f, 0.7f),
                Keyframe.ofFloat(0.6f, 0.9f),
                Keyframe.ofFloat(0.7f, 1.1f),
                Keyframe.ofFloat(0.8f, 1.2f),
                Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1.0f, 1.0f));
        PropertyValuesHolder keyScaleY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 0.2f),
                Keyframe.ofFloat(0.1f, 0.3f),
                Keyframe.ofFloat(0.2f, 0.4f),
                Keyframe.ofFloat(0.3f, 0.5f),
                Keyframe.ofFloat(0.4f, 0.6f),
                Keyframe.ofFloat(0.5f, 0.7f),
                Keyframe.ofFloat(0.6f, 0.9f),
                Keyframe.ofFloat(0.7f, 1.1f),
                Keyframe.ofFloat(0.8f, 1.2f),
                Keyframe.ofFloat(0.9f, 1.1f),
                Keyframe.ofFloat(1.0f, 1.0f));
        PropertyValuesHolder keyAlp = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                Keyframe.ofFloat(0f, 0.0f),
                Keyframe.ofFloat(0.1f, 0.2f),
                Keyframe.ofFloat(0.2f, 0.3f),
                Keyframe.ofFloat(0.3f, 0.4f),
                Keyframe.ofFloat(0.4f, 0.5f),
                Keyframe.ofFloat(0.5f, 0.6f),
                Keyframe.ofFloat(0.6f, 0.7f),
                Keyframe.ofFloat(0.7f, 0.8f),
                Keyframe.ofFloat(0.8f, 0.9f),
                Keyframe.ofFloat(0.9f, 1.0f),
                Keyframe.ofFloat(1.0f, 1.0f));

        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v,
                keyScaleX, keyScaleY, keyAlp);
        animator.setDuration(duration);
        animator.start();
    }

    /**
     * Slides the view horizontally from translationX 0.1 to the value passed as startX while it
     * fades in.
     */
    public static void moveLine(View v, long duration, float startX) {
        if (v == null) {
            return;
        }

        // startX is the ending keyframe value, not the starting one. Two keyframes mean a straight
        // interpolation between them, which the interpolator then reshapes.
        PropertyValuesHolder keyX = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0.1f),
                Keyframe.ofFloat(1.0f, startX));
        PropertyValuesHolder keyAlp = PropertyValuesHolder.ofKeyframe(View.ALPHA,
                Keyframe.ofFloat(0f, 0.0f),
                Keyframe.ofFloat(0.1f, 0.2f),
                Keyframe.ofFloat(0.2f, 0.3f),
                Keyframe.ofFloat(0.3f, 0.4f),
                Keyframe.ofFloat(0.4f, 0.5f),
                Keyframe.ofFloat(0.5f, 0.6f),
                Keyframe.ofFloat(0.6f, 0.7f),
                Keyframe.ofFloat(0.7f, 0.8f),
                Keyframe.ofFloat(0.8f, 0.9f),
                Keyframe.ofFloat(0.9f, 1.0f),
                Keyframe.ofFloat(1.0f, 1.0f));
        // The holders go into a list that is turned into an array for the varargs call. The result
        // is the same as passing keyX and keyAlp directly.
        List<PropertyValuesHolder> arrAnim=new ArrayList<PropertyValuesHolder>();
        arrAnim.add(keyX);
        arrAnim.add(keyAlp);
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(v,
                arrAnim.toArray(new PropertyValuesHolder[arrAnim.size()]));
        animator.setDuration(duration);
        // The interpolator changes how elapsed time maps to progress for both holders together.
        animator.setInterpolator(new SpringScaleInterpolatorextends());

        animator.start();
    }

    //Property动画实现
    public static ObjectAnimator startShakeByPropertyAnim(View view, float startDegrees, float endDegrees, float shakeDegrees, long duration) {
        // Returns null for a null view. Otherwise it returns the running animator so the caller
        // can cancel it.
        if(view == null){
            return null;
        }
        //前半段保持原状作为过渡，后半段放大并左右摇摆
        PropertyValuesHolder keyX = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.1f, 1f),
                Keyframe.ofFloat(0.2f, 1f),
                Keyframe.ofFloat(0.3f, 1f),
                Keyframe.ofFloat(0.4f, 1f),
                Keyframe.ofFloat(0.5f, 1.2f),
                Keyframe.ofFloat(0.6f, 1.2f),
                Keyframe.ofFloat(0.7f, 1.2f),
                Keyframe.ofFloat(0.8f, 1.2f),
                Keyframe.ofFloat(0.9f, 1.2f),
                Keyframe.ofFloat(1.0f, 1.0f));
        PropertyValuesHolder keyY = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(0.1f, 1f),
                Keyframe.ofFloat(0.2f, 1f),
                Keyframe.ofFloat(0.3f, 1f),
                Keyframe.ofFloat(0.4f, 1f),
                Keyframe.ofFloat(0.5f, 1.2f),
                Keyframe.ofFloat(0.6f, 1.2f),
                Keyframe.ofFloat(0.7f, 1.2f),
                Keyframe.ofFloat(0.8f, 1.2f),
                Keyframe.ofFloat(0.9f, 1.2f),
                Keyframe.ofFloat(1.0f, 1.0f));
        // Rotation swings -s, +s, -s, +s at fractions 0.5 to 0.8, then returns to 0. With
        // shakeDegrees 10, the view reaches -10° at half time and +10° at 0.8.
        PropertyValuesHolder keyRotation = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(0.1f, 0),
                Keyframe.ofFloat(0.2f, 0),
                Keyframe.ofFloat(0.3f, 0),
                Keyframe.ofFloat(0.4f, 0),
                Keyframe.ofFloat(0.5f, -shakeDegrees),
                Keyframe.ofFloat(0.6f, shakeDegrees),
                Keyframe.ofFloat(0.7f, -shakeDegrees),
                Keyframe.ofFloat(0.8f, shakeDegrees),
                Keyframe.ofFloat(0.9f, 0),
                Keyframe.ofFloat(1.0f, 0));
        ObjectAnimator objectAnimator= ObjectAnimator.ofPropertyValuesHolder(view, keyX, keyY,keyRotation);
        // A repeat count of 2 gives three passes in total, so duration 500 runs for 1500 ms.
        objectAnimator.setDuration(duration);
        // 重复执行两次
        objectAnimator.setRepeatCount(2);
        objectAnimator.start();
        return objectAnimator;
    }

}
