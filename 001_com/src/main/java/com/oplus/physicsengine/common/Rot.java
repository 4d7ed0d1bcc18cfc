package com.oplus.physicsengine.common;

/**
 * A rotation by an angle, kept as its sine and cosine.
 */
public class Rot {
    public float s;
    public float c;

    public Rot() {
        setIdentity();
    }

    public Rot(float angle) {
        set(angle);
    }

    public final Rot set(float angle) {
        this.s = (float) Math.sin(angle);
        this.c = (float) Math.cos(angle);
        return this;
    }

    public final Rot set(Rot other) {
        this.s = other.s;
        this.c = other.c;
        return this;
    }

    public final Rot setIdentity() {
        this.s = 0.0f;
        this.c = 1.0f;
        return this;
    }

    public final float getAngle() {
        return (float) Math.atan2(this.s, this.c);
    }

    /**
     * out = q * v, v rotated by q. out may be v.
     */
    public static void mulToOut(Rot q, Vec2 v, Vec2 out) {
        float tempY = q.s * v.x + q.c * v.y;
        out.x = q.c * v.x - q.s * v.y;
        out.y = tempY;
    }

    /**
     * out = q^T * v, v rotated back by q. out may be v.
     */
    public static void mulTransToOut(Rot q, Vec2 v, Vec2 out) {
        float tempY = -q.s * v.x + q.c * v.y;
        out.x = q.c * v.x + q.s * v.y;
        out.y = tempY;
    }
}
