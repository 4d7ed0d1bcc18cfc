/*
 * Common joint settings: a type code, two bodies starting null and collideConnected starting
 * false.
 */
package com.oplus.physicsengine.dynamics.joints;

import com.oplus.physicsengine.dynamics.Body;

public class JointDef2 {
    public int type;
    public Body bodyA;
    public Body bodyB;
    public boolean collideConnected;

    public JointDef2(int type) {
        this.type = type;
        this.bodyA = null;
        this.bodyB = null;
        this.collideConnected = false;
    }
}
