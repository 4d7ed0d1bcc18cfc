package com.oplus.physicsengine.dynamics;

import android.util.Log;

import com.oplus.physicsengine.common.MathUtils2;
import com.oplus.physicsengine.common.Vec2;
import com.oplus.physicsengine.dynamics.joints.Joint2;
import com.oplus.physicsengine.dynamics.joints.JointDef2;
import com.oplus.physicsengine.dynamics.joints.JointEdge;

import java.util.ArrayList;

import pool.WorldPool;

/**
 * Holds bodies and joints and moves them in steps. Each step groups the awake bodies that joints
 * connect into islands and, per island, integrates velocities (gravity and damping), lets the
 * joints correct the velocities, integrates positions and puts an island to sleep once all its
 * bodies have rested long enough. Bodies do not collide here: no contacts are made.
 */
public class World {
    private static final String TAG = "World";
    /** Most a body moves or turns in one step, as Box2D limits it. */
    private static final float MAX_TRANSLATION = 2.0f;
    private static final float MAX_ROTATION = 0.5f * (float) Math.PI;
    private static final float LINEAR_SLEEP_TOLERANCE = 0.01f;
    private static final float ANGULAR_SLEEP_TOLERANCE = 2.0f / 180.0f * (float) Math.PI;
    private static final float TIME_TO_SLEEP = 0.5f;

    private final Vec2 gravity = new Vec2();
    private final WorldPool pool = new WorldPool();
    private final TimeStep step = new TimeStep();
    private final SolverData solverData = new SolverData();
    private final ArrayList<Body> islandBodies = new ArrayList<>();
    private final ArrayList<Joint2> islandJoints = new ArrayList<>();
    private Position[] positions = new Position[0];
    private Velocity[] velocities = new Velocity[0];
    private Body bodyList;
    private Joint2 jointList;
    private int bodyCount;
    private int jointCount;
    private boolean allowSleep = true;
    private boolean warmStarting = true;
    private float invDt0 = 0.0f;

    public World(Vec2 gravity) {
        this.gravity.set(gravity);
    }

    public WorldPool getPool() {
        return pool;
    }

    public Vec2 getGravity() {
        return gravity;
    }

    public void setGravity(Vec2 gravity) {
        this.gravity.set(gravity);
    }

    public boolean isAllowSleep() {
        return allowSleep;
    }

    /**
     * Turning sleep off wakes every body.
     */
    public void setAllowSleep(boolean flag) {
        if (flag == allowSleep) {
            return;
        }
        allowSleep = flag;
        if (!allowSleep) {
            for (Body b = bodyList; b != null; b = b.next) {
                b.setAwake(true);
            }
        }
    }

    public void setWarmStarting(boolean flag) {
        warmStarting = flag;
    }

    public Body createBody(BodyDef def) {
        Body body = new Body(def, this);
        body.prev = null;
        body.next = bodyList;
        if (bodyList != null) {
            bodyList.prev = body;
        }
        bodyList = body;
        bodyCount++;
        return body;
    }

    /**
     * Destroys the body with its joints and fixtures. A body not (or no longer) in this world is
     * left alone.
     */
    public void destroyBody(Body body) {
        if (body == null || body.world != this) {
            return;
        }
        JointEdge edge = body.jointList;
        while (edge != null) {
            JointEdge next = edge.next;
            destroyJoint(edge.joint);
            edge = next;
        }
        body.jointList = null;
        body.fixtureList = null;
        body.fixtureCount = 0;
        if (body.prev != null) {
            body.prev.next = body.next;
        }
        if (body.next != null) {
            body.next.prev = body.prev;
        }
        if (body == bodyList) {
            bodyList = body.next;
        }
        body.prev = null;
        body.next = null;
        body.world = null;
        bodyCount--;
    }

    /**
     * Makes the joint that the definition describes and links it to its two bodies; null when the
     * definition makes none.
     */
    public Joint2 createJoint(JointDef2 def) {
        Joint2 joint = Joint2.create(this, def);
        if (joint == null) {
            return null;
        }
        joint.prev = null;
        joint.next = jointList;
        if (jointList != null) {
            jointList.prev = joint;
        }
        jointList = joint;
        jointCount++;
        Body bodyA = joint.getBodyA();
        Body bodyB = joint.getBodyB();
        joint.edgeA.joint = joint;
        joint.edgeA.body = bodyB;
        joint.edgeA.prev = null;
        if (bodyA != null) {
            joint.edgeA.next = bodyA.jointList;
            if (bodyA.jointList != null) {
                bodyA.jointList.prev = joint.edgeA;
            }
            bodyA.jointList = joint.edgeA;
        }
        joint.edgeB.joint = joint;
        joint.edgeB.body = bodyA;
        joint.edgeB.prev = null;
        if (bodyB != null) {
            joint.edgeB.next = bodyB.jointList;
            if (bodyB.jointList != null) {
                bodyB.jointList.prev = joint.edgeB;
            }
            bodyB.jointList = joint.edgeB;
        }
        return joint;
    }

    /**
     * Unlinks and releases the joint and wakes its bodies. A joint not (or no longer) in this
     * world is left alone.
     */
    public void destroyJoint(Joint2 joint) {
        if (joint == null || (joint.prev == null && jointList != joint)) {
            return;
        }
        if (joint.prev != null) {
            joint.prev.next = joint.next;
        }
        if (joint.next != null) {
            joint.next.prev = joint.prev;
        }
        if (joint == jointList) {
            jointList = joint.next;
        }
        joint.prev = null;
        joint.next = null;
        Body bodyA = joint.getBodyA();
        Body bodyB = joint.getBodyB();
        unlinkEdge(bodyA, joint.edgeA);
        unlinkEdge(bodyB, joint.edgeB);
        if (bodyA != null) {
            bodyA.setAwake(true);
        }
        if (bodyB != null) {
            bodyB.setAwake(true);
        }
        Joint2.destroy(joint);
        jointCount--;
    }

    private void unlinkEdge(Body body, JointEdge edge) {
        if (edge.prev != null) {
            edge.prev.next = edge.next;
        }
        if (edge.next != null) {
            edge.next.prev = edge.prev;
        }
        if (body != null && body.jointList == edge) {
            body.jointList = edge.next;
        }
        edge.prev = null;
        edge.next = null;
    }

    public Body getBodyList() {
        return bodyList;
    }

    public Joint2 getJointList() {
        return jointList;
    }

    public int getBodyCount() {
        return bodyCount;
    }

    public int getJointCount() {
        return jointCount;
    }

    /**
     * Moves the world on by dt seconds, with the given numbers of velocity and position
     * iterations for the joints.
     */
    public void step(float dt, int velocityIterations, int positionIterations) {
        step.dt = dt;
        step.velocityIterations = velocityIterations;
        step.positionIterations = positionIterations;
        step.inv_dt = dt > 0.0f ? 1.0f / dt : 0.0f;
        step.dtRatio = invDt0 * dt;
        step.warmStarting = warmStarting;
        if (step.dt > 0.0f) {
            solve();
            invDt0 = step.inv_dt;
        }
    }

    private void solve() {
        for (Body b = bodyList; b != null; b = b.next) {
            b.inIsland = false;
        }
        for (Joint2 j = jointList; j != null; j = j.next) {
            j.visited = false;
        }
        ArrayList<Body> stack = new ArrayList<>();
        for (Body seed = bodyList; seed != null; seed = seed.next) {
            if (seed.inIsland || !seed.awake || seed.getType() == Body.TYPE_STATIC) {
                continue;
            }
            islandBodies.clear();
            islandJoints.clear();
            stack.clear();
            stack.add(seed);
            seed.inIsland = true;
            while (!stack.isEmpty()) {
                Body b = stack.remove(stack.size() - 1);
                b.islandIndex = islandBodies.size();
                islandBodies.add(b);
                // a static body joins the island but does not carry it on
                if (b.getType() == Body.TYPE_STATIC) {
                    continue;
                }
                b.setAwake(true);
                for (JointEdge je = b.jointList; je != null; je = je.next) {
                    if (je.joint.visited) {
                        continue;
                    }
                    islandJoints.add(je.joint);
                    je.joint.visited = true;
                    Body other = je.body;
                    if (other == null || other.inIsland) {
                        continue;
                    }
                    stack.add(other);
                    other.inIsland = true;
                }
            }
            solveIsland();
            // static bodies may take part in other islands too
            for (Body b : islandBodies) {
                if (b.getType() == Body.TYPE_STATIC) {
                    b.inIsland = false;
                }
            }
        }
    }

    private void solveIsland() {
        int count = islandBodies.size();
        ensureCapacity(count);
        float dt = step.dt;
        for (int i = 0; i < count; i++) {
            Body b = islandBodies.get(i);
            Vec2 v = velocities[i].linear;
            v.set(b.linearVelocity);
            float w = b.angularVelocity;
            b.sweep.c0.set(b.sweep.c);
            b.sweep.a0 = b.sweep.a;
            if (b.getType() == Body.TYPE_DYNAMIC) {
                v.x += dt * gravity.x;
                v.y += dt * gravity.y;
                // damping as Box2D applies it: v *= 1 / (1 + dt * damping)
                v.mulLocal(1.0f / (1.0f + dt * b.linearDamping));
                w *= 1.0f / (1.0f + dt * b.angularDamping);
            }
            positions[i].center.set(b.sweep.c);
            positions[i].angle = b.sweep.a;
            velocities[i].angular = w;
        }
        solverData.step = step;
        solverData.positions = positions;
        solverData.velocities = velocities;
        for (Joint2 joint : islandJoints) {
            joint.initVelocityConstraints(solverData);
        }
        for (int i = 0; i < step.velocityIterations; i++) {
            for (Joint2 joint : islandJoints) {
                joint.solveVelocityConstraints(solverData);
            }
        }
        for (int i = 0; i < count; i++) {
            Vec2 c = positions[i].center;
            Vec2 v = velocities[i].linear;
            float w = velocities[i].angular;
            float tx = dt * v.x;
            float ty = dt * v.y;
            float translationSquared = tx * tx + ty * ty;
            if (translationSquared > MAX_TRANSLATION * MAX_TRANSLATION) {
                v.mulLocal(MAX_TRANSLATION / MathUtils2.sqrt(translationSquared));
            }
            float rotation = dt * w;
            if (rotation * rotation > MAX_ROTATION * MAX_ROTATION) {
                w *= MAX_ROTATION / MathUtils2.abs(rotation);
            }
            c.x += dt * v.x;
            c.y += dt * v.y;
            positions[i].angle += dt * w;
            velocities[i].angular = w;
        }
        for (int i = 0; i < step.positionIterations; i++) {
            boolean jointsOkay = true;
            for (Joint2 joint : islandJoints) {
                jointsOkay &= joint.solvePositionConstraints(solverData);
            }
            if (jointsOkay) {
                break;
            }
        }
        for (int i = 0; i < count; i++) {
            Body b = islandBodies.get(i);
            b.sweep.c.set(positions[i].center);
            b.sweep.a = positions[i].angle;
            b.linearVelocity.set(velocities[i].linear);
            b.angularVelocity = velocities[i].angular;
            b.synchronizeTransform();
        }
        if (allowSleep) {
            float minSleepTime = Float.MAX_VALUE;
            for (int i = 0; i < count; i++) {
                Body b = islandBodies.get(i);
                if (b.getType() == Body.TYPE_STATIC) {
                    continue;
                }
                if (!b.allowSleep
                        || b.angularVelocity * b.angularVelocity > ANGULAR_SLEEP_TOLERANCE * ANGULAR_SLEEP_TOLERANCE
                        || Vec2.dot(b.linearVelocity, b.linearVelocity) > LINEAR_SLEEP_TOLERANCE * LINEAR_SLEEP_TOLERANCE) {
                    b.sleepTime = 0.0f;
                    minSleepTime = 0.0f;
                } else {
                    b.sleepTime += dt;
                    minSleepTime = MathUtils2.min(minSleepTime, b.sleepTime);
                }
            }
            if (minSleepTime >= TIME_TO_SLEEP) {
                for (int i = 0; i < count; i++) {
                    islandBodies.get(i).setAwake(false);
                }
            }
        }
    }

    private void ensureCapacity(int count) {
        if (positions.length >= count) {
            return;
        }
        int size = Math.max(count, positions.length * 2);
        Position[] newPositions = new Position[size];
        Velocity[] newVelocities = new Velocity[size];
        System.arraycopy(positions, 0, newPositions, 0, positions.length);
        System.arraycopy(velocities, 0, newVelocities, 0, velocities.length);
        for (int i = positions.length; i < size; i++) {
            newPositions[i] = new Position();
            newVelocities[i] = new Velocity();
        }
        positions = newPositions;
        velocities = newVelocities;
    }

    /**
     * Logs the world's bodies and joints.
     */
    public void printDebugInfo() {
        Log.d(TAG, "world: " + bodyCount + " bodies, " + jointCount + " joints, allowSleep=" + allowSleep);
        for (Body b = bodyList; b != null; b = b.next) {
            Log.d(TAG, "  " + b);
        }
        for (Joint2 j = jointList; j != null; j = j.next) {
            Log.d(TAG, "  joint type=" + j.getType() + " bodyA=" + j.getBodyA() + " bodyB=" + j.getBodyB());
        }
    }
}
