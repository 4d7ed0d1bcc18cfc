package com.oplus.physicsengine.common;

/**
 * Where a body's centre of mass is: localCenter in the body's frame, c (and the angle a) in the
 * world, with c0/a0 their values at the start of the step.
 */
public class Sweep {
    public final Vec2 localCenter = new Vec2();
    public final Vec2 c0 = new Vec2();
    public final Vec2 c = new Vec2();
    public float a0;
    public float a;

    /**
     * Writes the body origin's transform for the current centre and angle.
     */
    public final void getTransform(Transform out) {
        out.q.set(this.a);
        Rot.mulToOut(out.q, this.localCenter, out.p);
        out.p.x = this.c.x - out.p.x;
        out.p.y = this.c.y - out.p.y;
    }
}
