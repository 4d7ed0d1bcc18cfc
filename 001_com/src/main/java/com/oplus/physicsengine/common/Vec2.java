package com.oplus.physicsengine.common;

/**
 * A two-dimensional vector of the physics world (units are physics units, not pixels). The *Local
 * methods change this vector and return it, so calls chain.
 */
public class Vec2 {
    public float x;
    public float y;

    public Vec2() {
        this(0.0f, 0.0f);
    }

    public Vec2(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public Vec2(Vec2 other) {
        this(other.x, other.y);
    }

    public final Vec2 set(Vec2 other) {
        this.x = other.x;
        this.y = other.y;
        return this;
    }

    public final Vec2 set(float x, float y) {
        this.x = x;
        this.y = y;
        return this;
    }

    public final Vec2 setFrom(Vec2 other) {
        return set(other);
    }

    public final void setZero() {
        this.x = 0.0f;
        this.y = 0.0f;
    }

    public final Vec2 addLocal(Vec2 v) {
        this.x += v.x;
        this.y += v.y;
        return this;
    }

    public final Vec2 subLocal(Vec2 v) {
        this.x -= v.x;
        this.y -= v.y;
        return this;
    }

    public final Vec2 mulLocal(float a) {
        this.x *= a;
        this.y *= a;
        return this;
    }

    public final Vec2 negateLocal() {
        this.x = -this.x;
        this.y = -this.y;
        return this;
    }

    public final float length() {
        return MathUtils2.sqrt(this.x * this.x + this.y * this.y);
    }

    public final float lengthSquared() {
        return this.x * this.x + this.y * this.y;
    }

    /**
     * Neither coordinate is NaN or infinite.
     */
    public final boolean isValid() {
        return !Float.isNaN(this.x) && !Float.isInfinite(this.x) && !Float.isNaN(this.y) && !Float.isInfinite(this.y);
    }

    public final Vec2 copy() {
        return new Vec2(this.x, this.y);
    }

    public static float cross(Vec2 a, Vec2 b) {
        return a.x * b.y - a.y * b.x;
    }

    /**
     * out = s x a, the cross product of a scalar (an angular velocity) and a vector.
     */
    public static void crossToOut(float s, Vec2 a, Vec2 out) {
        float tempY = s * a.x;
        out.x = -s * a.y;
        out.y = tempY;
    }

    public static float dot(Vec2 a, Vec2 b) {
        return a.x * b.x + a.y * b.y;
    }

    @Override
    public String toString() {
        return "(" + this.x + "," + this.y + ")";
    }
}
