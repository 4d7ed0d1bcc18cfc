package com.oplus.physicsengine.dynamics;

import com.oplus.physicsengine.common.Vec2;

/**
 * A body's centre and angle as the solver works on them.
 */
public class Position {
    public final Vec2 center = new Vec2();
    public float angle;
}
