/*
 * Spring joint settings with type 0, defaulting to a target at the origin, 5 Hz, damping ratio 0.7
 * and maxForce 0.
 */
package com.oplus.physicsengine.dynamics.joints;

import com.oplus.physicsengine.common.Vec2;

public class JointDef extends JointDef2 {
    public final Vec2 anchor;
    public float maxForce;
    public float frequencyHz;
    public float dampingRatio;

    public JointDef() {
        super(0);
        this.anchor = new Vec2();
        this.anchor.set(0.0f, 0.0f);
        this.maxForce = 0.0f;
        this.frequencyHz = 5.0f;
        this.dampingRatio = 0.7f;
    }
}
