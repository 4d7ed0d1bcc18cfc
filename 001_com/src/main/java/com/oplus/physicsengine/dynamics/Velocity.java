package com.oplus.physicsengine.dynamics;

import com.oplus.physicsengine.common.Vec2;

/**
 * A body's linear and angular velocity as the solver works on them.
 */
public class Velocity {
    public final Vec2 linear = new Vec2();
    public float angular;
}
