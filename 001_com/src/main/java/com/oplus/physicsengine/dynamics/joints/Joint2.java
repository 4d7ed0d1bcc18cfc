/*
 * Base for the engine's joints, holding both bodies, the world pool, list links and the
 * collideConnected flag, and declaring the anchor, reaction and solver methods each joint type
 * implements. create builds a joint from its definition, and destroy hands it to release, which
 * does nothing here.
 */
package com.oplus.physicsengine.dynamics.joints;

import com.oplus.physicsengine.common.Vec2;
import com.oplus.physicsengine.dynamics.Body;
import com.oplus.physicsengine.dynamics.SolverData;
import com.oplus.physicsengine.dynamics.World;

import pool.WorldPool;

public abstract class Joint2 {
    /**
     * Type code 0, the only value create accepts.
     */
    public static final int TYPE_SPRING = 0;
    protected Body bodyA;
    protected Body bodyB;
    protected WorldPool world;
    /**
     * Neighbours in a doubly linked list of joints; both start null.
     */
    public Joint2 next;
    public Joint2 prev;
    /**
     * Both edges start with every field null, so the joint links to no body until they are filled
     * in.
     */
    public JointEdge edgeA;
    public JointEdge edgeB;
    private final boolean collideConnected;
    private final int type;
    public boolean visited;

    protected Joint2(WorldPool pool, JointDef2 jointDef2) {
        this.world = pool;
        this.type = jointDef2.type;
        this.prev = null;
        this.next = null;
        this.bodyA = jointDef2.bodyA;
        this.bodyB = jointDef2.bodyB;
        this.collideConnected = jointDef2.collideConnected;
        this.visited = false;
        this.edgeA = new JointEdge();
        this.edgeA.joint = null;
        this.edgeA.body = null;
        this.edgeA.next = null;
        this.edgeA.prev = null;
        this.edgeB = new JointEdge();
        this.edgeB.joint = null;
        this.edgeB.body = null;
        this.edgeB.next = null;
        this.edgeB.prev = null;
    }

    /**
     * Returns null for any type other than 0; for type 0 the definition must be a JointDef, or the
     * cast throws ClassCastException.
     */
    public static Joint2 create(World world, JointDef2 jointDef2) {
        if (jointDef2.type != 0) {
            return null;
        }
        return new Joint(world.getPool(), (JointDef) jointDef2);
    }

    public static void destroy(Joint2 joint2) {
        joint2.release();
    }

    public abstract void getAnchorA(Vec2 out);

    public abstract void getAnchorB(Vec2 out);

    public final Body getBodyA() {
        return this.bodyA;
    }

    public final Body getBodyB() {
        return this.bodyB;
    }

    public final boolean isCollideConnected() {
        return this.collideConnected;
    }

    public abstract void getReactionForce(float inverseDt, Vec2 out);

    public abstract float getReactionTorque(float inverseDt);

    public Joint2 getNext() {
        return next;
    }

    public int getType() {
        return type;
    }

    public abstract void initVelocityConstraints(SolverData solverData);

    public abstract void solveVelocityConstraints(SolverData solverData);

    public boolean areBodiesAwake() {
        return this.bodyA.isAwake() && this.bodyB.isAwake();
    }

    public abstract boolean solvePositionConstraints(SolverData solverData);

    public void release(){}
}
