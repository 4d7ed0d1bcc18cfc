package com.oplus.physicsengine.dynamics;

import com.oplus.physicsengine.common.Sweep;
import com.oplus.physicsengine.common.Transform;
import com.oplus.physicsengine.common.Vec2;
import com.oplus.physicsengine.dynamics.joints.JointEdge;

import shapes.MassData;

/**
 * A rigid body of a World. Its place is the transform of its origin and the sweep of its centre of
 * mass; it moves by its velocity, slowed by its damping and pulled by its joints.
 */
public class Body {
    public static final int TYPE_STATIC = 0;
    public static final int TYPE_KINEMATIC = 1;
    public static final int TYPE_DYNAMIC = 2;

    private int type;
    private String name;
    World world;
    Body prev;
    Body next;
    boolean awake;
    boolean allowSleep;
    boolean inIsland;
    float sleepTime;

    public final Transform xf = new Transform();
    public final Sweep sweep = new Sweep();
    public final Vec2 linearVelocity = new Vec2();
    public float angularVelocity;
    public float linearDamping;
    public float angularDamping;
    public float mass;
    public float invMass;
    public float I;
    public float invI;
    public int islandIndex;
    /**
     * Whether the body takes part in collisions; helper bodies that only follow others turn it off.
     */
    public boolean collisionEnabled = true;
    public Fixture fixtureList;
    public int fixtureCount;
    /**
     * The definitions this body was made from and last given a fixture by, kept for rebuilding.
     */
    public BodyDef bodyDef;
    public FixtureDef fixtureDef;
    public JointEdge jointList;

    Body(BodyDef def, World world) {
        this.world = world;
        this.bodyDef = def;
        this.type = def.type;
        this.xf.set(def.position, def.angle);
        this.sweep.localCenter.setZero();
        this.sweep.c0.set(this.xf.p);
        this.sweep.c.set(this.xf.p);
        this.sweep.a0 = def.angle;
        this.sweep.a = def.angle;
        this.linearVelocity.set(def.linearVelocity);
        this.angularVelocity = def.angularVelocity;
        this.linearDamping = def.linearDamping;
        this.angularDamping = def.angularDamping;
        this.allowSleep = def.allowSleep;
        this.awake = def.awake;
        if (this.type == TYPE_DYNAMIC) {
            this.mass = 1.0f;
            this.invMass = 1.0f;
        }
    }

    public Fixture createFixture(FixtureDef def) {
        Fixture fixture = new Fixture(this, def);
        fixture.next = fixtureList;
        fixtureList = fixture;
        fixtureCount++;
        fixtureDef = def;
        if (fixture.density > 0.0f) {
            resetMassData();
        }
        return fixture;
    }

    /**
     * Takes the fixture off this body; a fixture of another body (or null) is left alone.
     */
    public void destroyFixture(Fixture fixture) {
        if (fixture == null || fixture.body != this) {
            return;
        }
        Fixture previous = null;
        for (Fixture f = fixtureList; f != null; f = f.next) {
            if (f == fixture) {
                if (previous == null) {
                    fixtureList = f.next;
                } else {
                    previous.next = f.next;
                }
                fixtureCount--;
                break;
            }
            previous = f;
        }
        fixture.body = null;
        fixture.next = null;
        resetMassData();
    }

    /**
     * Mass, centre and inertia from the fixtures. A dynamic body with no mass gets mass 1, as a
     * dynamic body must have some; static and kinematic bodies have none.
     */
    public void resetMassData() {
        mass = 0.0f;
        invMass = 0.0f;
        I = 0.0f;
        invI = 0.0f;
        sweep.localCenter.setZero();
        if (type != TYPE_DYNAMIC) {
            sweep.c0.set(xf.p);
            sweep.c.set(xf.p);
            sweep.a0 = sweep.a;
            return;
        }
        Vec2 localCenter = new Vec2();
        MassData massData = new MassData();
        for (Fixture f = fixtureList; f != null; f = f.next) {
            if (f.density == 0.0f) {
                continue;
            }
            f.getMassData(massData);
            mass += massData.mass;
            localCenter.x += massData.center.x * massData.mass;
            localCenter.y += massData.center.y * massData.mass;
            I += massData.I;
        }
        if (mass > 0.0f) {
            invMass = 1.0f / mass;
            localCenter.mulLocal(invMass);
        } else {
            mass = 1.0f;
            invMass = 1.0f;
        }
        if (I > 0.0f) {
            // inertia about the centre of mass
            I -= mass * Vec2.dot(localCenter, localCenter);
            invI = I > 0.0f ? 1.0f / I : 0.0f;
        } else {
            I = 0.0f;
            invI = 0.0f;
        }
        moveCenter(localCenter);
    }

    /**
     * Gives a dynamic body the mass, scaling its inertia with it so its shape keeps the same
     * spread of mass. Static and kinematic bodies keep no mass.
     */
    public void setMass(float newMass) {
        if (type != TYPE_DYNAMIC) {
            return;
        }
        if (newMass <= 0.0f) {
            newMass = 1.0f;
        }
        if (mass > 0.0f && I > 0.0f) {
            I *= newMass / mass;
            invI = 1.0f / I;
        }
        mass = newMass;
        invMass = 1.0f / newMass;
    }

    private void moveCenter(Vec2 localCenter) {
        Vec2 oldCenter = new Vec2(sweep.c);
        sweep.localCenter.set(localCenter);
        Transform.mulToOut(xf, sweep.localCenter, sweep.c);
        sweep.c0.set(sweep.c);
        // keep the velocity of the origin: v += w x (c - oldCenter)
        Vec2 shift = new Vec2(sweep.c).subLocal(oldCenter);
        Vec2 change = new Vec2();
        Vec2.crossToOut(angularVelocity, shift, change);
        linearVelocity.addLocal(change);
    }

    public float getMass() {
        return mass;
    }

    public float getInertia() {
        return I + mass * Vec2.dot(sweep.localCenter, sweep.localCenter);
    }

    public int getType() {
        return type;
    }

    public Transform getTransform() {
        return xf;
    }

    /**
     * The body origin's world position (live).
     */
    public Vec2 getPosition() {
        return xf.p;
    }

    public float getAngle() {
        return sweep.a;
    }

    /**
     * The centre of mass in world coordinates (live).
     */
    public Vec2 getWorldCenter() {
        return sweep.c;
    }

    public Vec2 getLocalCenter() {
        return sweep.localCenter;
    }

    public void getWorldPointToOut(Vec2 localPoint, Vec2 out) {
        Transform.mulToOut(xf, localPoint, out);
    }

    /**
     * Places the body's origin at position with the given angle; its velocity is kept.
     */
    public void setTransform(Vec2 position, float angle) {
        xf.q.set(angle);
        xf.p.set(position);
        Transform.mulToOut(xf, sweep.localCenter, sweep.c);
        sweep.a = angle;
        sweep.c0.set(sweep.c);
        sweep.a0 = sweep.a;
    }

    void synchronizeTransform() {
        sweep.getTransform(xf);
    }

    /**
     * The linear velocity of the centre of mass (live: changing it changes the body's).
     */
    public Vec2 getLinearVelocity() {
        return linearVelocity;
    }

    /**
     * A static body keeps no velocity; a non-zero velocity wakes the body.
     */
    public void setLinearVelocity(Vec2 v) {
        if (type == TYPE_STATIC) {
            return;
        }
        if (Vec2.dot(v, v) > 0.0f) {
            setAwake(true);
        }
        linearVelocity.set(v);
    }

    public float getAngularVelocity() {
        return angularVelocity;
    }

    public void setAngularVelocity(float w) {
        if (type == TYPE_STATIC) {
            return;
        }
        if (w * w > 0.0f) {
            setAwake(true);
        }
        angularVelocity = w;
    }

    public float getLinearDamping() {
        return linearDamping;
    }

    public void setLinearDamping(float linearDamping) {
        this.linearDamping = linearDamping;
    }

    public boolean isAwake() {
        return awake;
    }

    /**
     * A body put to sleep stops: its velocities are cleared and the world no longer moves it.
     */
    public void setAwake(boolean flag) {
        if (flag) {
            if (!awake) {
                awake = true;
                sleepTime = 0.0f;
            }
        } else {
            awake = false;
            sleepTime = 0.0f;
            linearVelocity.setZero();
            angularVelocity = 0.0f;
        }
    }

    public boolean isSleepingAllowed() {
        return allowSleep;
    }

    public void setSleepingAllowed(boolean flag) {
        allowSleep = flag;
        if (!flag) {
            setAwake(true);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public JointEdge getJointList() {
        return jointList;
    }

    public Body getNext() {
        return next;
    }

    public World getWorld() {
        return world;
    }

    @Override
    public String toString() {
        return "Body{name=" + name + ", type=" + type + ", position=" + xf.p + ", velocity=" + linearVelocity
                + ", mass=" + mass + ", awake=" + awake + "}";
    }
}
