package com.oplus.physicsengine.common;

/**
 * A 2x2 matrix given by its columns ex and ey.
 */
public class Mat22 {
    public final Vec2 ex = new Vec2();
    public final Vec2 ey = new Vec2();

    public Mat22() {
    }

    public final void setZero() {
        this.ex.setZero();
        this.ey.setZero();
    }

    /**
     * Writes the inverse into out; a singular matrix gives the zero matrix.
     */
    public final Mat22 invertToOut(Mat22 out) {
        float a = this.ex.x;
        float b = this.ey.x;
        float c = this.ex.y;
        float d = this.ey.y;
        float det = a * d - b * c;
        if (det != 0.0f) {
            det = 1.0f / det;
        }
        out.ex.x = det * d;
        out.ey.x = -det * b;
        out.ex.y = -det * c;
        out.ey.y = det * a;
        return out;
    }

    /**
     * out = m * v. out may be v.
     */
    public static void mulToOut(Mat22 m, Vec2 v, Vec2 out) {
        float tempY = m.ex.y * v.x + m.ey.y * v.y;
        out.x = m.ex.x * v.x + m.ey.x * v.y;
        out.y = tempY;
    }
}
