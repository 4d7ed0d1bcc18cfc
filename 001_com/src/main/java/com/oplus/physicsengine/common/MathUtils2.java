package com.oplus.physicsengine.common;

/**
 * Float helpers of the physics engine.
 */
public final class MathUtils2 {
    public static final float EPSILON = 1.1920929E-7f;

    private MathUtils2() {
    }

    public static float abs(float x) {
        return x > 0.0f ? x : -x;
    }

    public static float min(float a, float b) {
        return a < b ? a : b;
    }

    public static float max(float a, float b) {
        return a > b ? a : b;
    }

    public static float sqrt(float x) {
        return (float) Math.sqrt(x);
    }

    /**
     * Equal within float epsilon; two Float.MAX_VALUE compare equal.
     */
    public static boolean floatEquals(float a, float b) {
        return a == b || abs(a - b) < EPSILON;
    }
}
