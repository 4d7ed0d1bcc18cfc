package com.oplus.physicsengine.common;

/**
 * A body's place: its origin p and its rotation q.
 */
public class Transform {
    public final Vec2 p = new Vec2();
    public final Rot q = new Rot();

    public Transform() {
    }

    public final Transform set(Vec2 position, float angle) {
        this.p.set(position);
        this.q.set(angle);
        return this;
    }

    public final Transform set(Transform other) {
        this.p.set(other.p);
        this.q.set(other.q);
        return this;
    }

    /**
     * out = T * v, a local point in world coordinates. out may be v.
     */
    public static void mulToOut(Transform t, Vec2 v, Vec2 out) {
        float tempY = t.q.s * v.x + t.q.c * v.y + t.p.y;
        out.x = t.q.c * v.x - t.q.s * v.y + t.p.x;
        out.y = tempY;
    }

    /**
     * out = T^-1 * v, a world point in the transform's local coordinates. out may be v.
     */
    public static void mulTransToOut(Transform t, Vec2 v, Vec2 out) {
        float px = v.x - t.p.x;
        float py = v.y - t.p.y;
        out.x = t.q.c * px + t.q.s * py;
        out.y = -t.q.s * px + t.q.c * py;
    }

    @Override
    public String toString() {
        return "Transform{p=" + this.p + ", angle=" + this.q.getAngle() + "}";
    }
}
