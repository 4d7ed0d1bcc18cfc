/*
 * Stand-in for the device vendor's framework class com.ixlalor.inner.animation.ValueAnimatorWrapper,
 * which only exists on the vendor's devices. It passes the calls to the platform's own ValueAnimator.
 */
package com.ixlalor.inner.animation;

import android.animation.ValueAnimator;

public class ValueAnimatorWrapper {

    public static float getDurationScale() {
        return ValueAnimator.getDurationScale();
    }

    public static void setDurationScale(float durationScale) {
        ValueAnimator.setDurationScale(durationScale);
    }
}
