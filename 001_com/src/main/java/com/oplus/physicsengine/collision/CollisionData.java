package com.oplus.physicsengine.collision;

/**
 * The impulses the solver applied at each point of a contact in one step, along the normal and
 * along the tangent, for the first count points.
 */
public class CollisionData {
    public static final int MAX_POINTS = 2;

    public final float[] normalImpulses = new float[MAX_POINTS];
    public final float[] tangentImpulses = new float[MAX_POINTS];
    public int count;
}
