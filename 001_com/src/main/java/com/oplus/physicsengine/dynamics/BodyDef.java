package com.oplus.physicsengine.dynamics;

import com.oplus.physicsengine.common.Vec2;

/**
 * What a new body starts with. Type 0 is static (never moves), 2 dynamic (moved by its velocity
 * and joints); static is the default.
 */
public class BodyDef {
    public int type = Body.TYPE_STATIC;
    public final Vec2 position = new Vec2();
    public float angle = 0.0f;
    public final Vec2 linearVelocity = new Vec2();
    public float angularVelocity = 0.0f;
    public float linearDamping = 0.0f;
    public float angularDamping = 0.0f;
    public boolean allowSleep = true;
    public boolean awake = true;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Returns the live position, so callers may set it in place.
     */
    public Vec2 getPosition() {
        return position;
    }

    public void setPosition(Vec2 position) {
        this.position.set(position);
    }
}
