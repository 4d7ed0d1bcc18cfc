package com.heytap.nearx.uikit.widget.seekbar;

import com.oplus.physicsengine.engine.Mover;

/**
 * The physics settings that the seek bars share for their thumb: its shape, the damping that
 * slows it after a fling, and the spring of the joint that drags it after the finger (the same
 * values the physics world starts its drag joint with, so resetting restores them).
 */
final class PhysicsConfig {
    static final Mover.Shape SHAPE = Mover.Shape.CIRCLE;
    static final float LINEAR_DAMPING = 15.0f;
    static final float DRAG_FREQUENCY = 6.0f;
    static final float DRAG_DAMPING_RATIO = 0.8f;

    private PhysicsConfig() {
    }
}
