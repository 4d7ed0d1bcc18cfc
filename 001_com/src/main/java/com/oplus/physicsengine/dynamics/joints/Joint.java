/*
 * Implements a soft spring that pulls a point fixed on body B toward a world-space target, working
 * only in the velocity solver. initVelocityConstraints caches body B's island index, mass data and
 * lever arm, derives softness and bias from frequency, damping ratio and mass, inverts the 2x2
 * constraint matrix and warm-starts. solveVelocityConstraints reads those cached fields, so it
 * needs initVelocityConstraints to have run first. Pooled temporaries go back before each method
 * returns.
 */
package com.oplus.physicsengine.dynamics.joints;

import com.oplus.physicsengine.common.Mat22;
import com.oplus.physicsengine.common.Rot;
import com.oplus.physicsengine.common.Transform;
import com.oplus.physicsengine.common.Vec2;
import com.oplus.physicsengine.dynamics.Body;
import com.oplus.physicsengine.dynamics.SolverData;
import com.oplus.physicsengine.dynamics.TimeStep;

import pool.WorldPool;

public class Joint extends Joint2 {
    private final Vec2 localAnchor = new Vec2();
    private final Vec2 anchor = new Vec2();
    /**
     * Running impulse over the solver iterations, kept between steps for warm starting and capped
     * in length at dt times maxForce.
     */
    private final Vec2 accumulatedImpulse = new Vec2();
    private final Vec2 relativeAnchor = new Vec2();
    private final Vec2 centerOffset = new Vec2();
    private final Mat22 massMatrix = new Mat22();
    /**
     * Attachment point minus target, already multiplied by gamma, used as the velocity bias in
     * each solve.
     */
    private final Vec2 separation = new Vec2();
    private float maxForce;
    private float frequencyHz;
    private float dampingRatio;
    private float gamma;
    /**
     * Despite its name this holds the inverted softness term, while gamma holds stiffness times
     * it, the factor turning position error into velocity bias.
     */
    private float effectiveMass;
    private float inverseMass;
    private float inverseInertia;
    private int bodyIndex;

    protected Joint(WorldPool pool, JointDef jointDef) {
        super(pool, jointDef);
        // On an invalid anchor or any negative parameter the constructor stops after the base
        // setup, leaving anchors, maxForce, frequency and damping at zero.
        if (!jointDef.anchor.isValid()) {
            return;
        }
        if (jointDef.frequencyHz < 0.0f || jointDef.maxForce < 0.0f || jointDef.dampingRatio < 0.0f) {
            return;
        }
        this.anchor.set(jointDef.anchor);
        // Stores the anchor in body B's local frame, so that point moves with the body while
        // anchor stays the target.
        Transform.mulTransToOut(this.bodyB.getTransform(), this.anchor, this.localAnchor);
        this.maxForce = jointDef.maxForce;
        this.accumulatedImpulse.setZero();
        this.frequencyHz = jointDef.frequencyHz;
        this.dampingRatio = jointDef.dampingRatio;
        this.gamma = 0.0f;
        this.effectiveMass = 0.0f;
    }

    @Override
    public void getAnchorA(Vec2 out) {
        out.set(this.anchor);
    }

    @Override
    public void getAnchorB(Vec2 out) {
        this.bodyB.getWorldPointToOut(this.localAnchor, out);
    }

    @Override
    public void getReactionForce(float inverseDt, Vec2 out) {
        out.set(this.accumulatedImpulse).mulLocal(inverseDt);
    }

    @Override
    public float getReactionTorque(float inverseDt) {
        return inverseDt * 0.0f;
    }

    @Override
    public void initVelocityConstraints(SolverData solverData) {
        Body body = this.bodyB;
        int index = body.islandIndex;
        this.bodyIndex = index;
        this.centerOffset.set(body.sweep.localCenter);
        this.inverseMass = body.invMass;
        this.inverseInertia = body.invI;
        Vec2 position = solverData.positions[index].center;
        float angle = solverData.positions[index].angle;
        Vec2 velocity = solverData.velocities[index].linear;
        float angularVelocity = solverData.velocities[index].angular;
        Rot rot = this.world.popRot();
        rot.set(angle);
        float mass = body.getMass();
        // soft constraint terms derived from the spring frequency and damping ratio
        float omega = this.frequencyHz * 6.2831855f;
        float dt = solverData.step.dt;
        // Example with mass 1, 5 Hz, ratio 0.7 and dt 1/60: omega 31.42, stiffness 16.45, damping
        // term 43.98, sum 60.43, softness 1.007, inverted 0.993, gamma about 16.33.
        float stiffness = mass * (omega * omega) * dt;
        float sum = (2.0f * mass * this.dampingRatio * omega) + stiffness;
        this.effectiveMass = 0.0f;
        // The float epsilon guard keeps a near-zero sum, such as zero mass, from being inverted;
        // effectiveMass and gamma then stay zero and the constraint has no softness or bias.
        if (sum > 1.1920929E-7f) {
            this.effectiveMass = dt * sum;
        }
        float softness = this.effectiveMass;
        if (softness != 0.0f) {
            this.effectiveMass = 1.0f / softness;
        }
        this.gamma = stiffness * this.effectiveMass;
        Rot.mulToOut(rot, this.world.popVec2().set(this.localAnchor).subLocal(this.centerOffset), this.relativeAnchor);
        Mat22 matrix = this.world.popMat22();
        Vec2 ex = matrix.ex;
        float invMass = this.inverseMass;
        float invInertia = this.inverseInertia;
        Vec2 rB = this.relativeAnchor;
        float ry = rB.y;
        float rx = rB.x;
        float effective = this.effectiveMass;
        // Fills the symmetric matrix with inverse mass plus lever-arm terms (invInertia·ry²,
        // invInertia·rx², off-diagonal -invInertia·rx·ry) and the softness on the diagonal, then
        // inverts it into massMatrix.
        ex.x = (invInertia * ry * ry) + invMass + effective;
        float offDiagonal = (-invInertia) * rx * ry;
        ex.y = offDiagonal;
        Vec2 ey = matrix.ey;
        ey.x = offDiagonal;
        ey.y = invMass + (invInertia * rx * rx) + effective;
        matrix.invertToOut(this.massMatrix);
        this.separation.set(position).addLocal(this.relativeAnchor).subLocal(this.anchor);
        this.separation.mulLocal(this.gamma);
        // Each call reduces angular velocity by 2 percent, apart from any spring impulse.
        float newAngular = angularVelocity * 0.98f;
        TimeStep step = solverData.step;
        if (step.warmStarting) {
            // Rescales last step's impulse by dtRatio for the new step length and applies it
            // before the iterations start.
            this.accumulatedImpulse.mulLocal(step.dtRatio);
            float vx = velocity.x;
            Vec2 impulse = this.accumulatedImpulse;
            velocity.x = vx + (impulse.x * invMass);
            velocity.y += impulse.y * invMass;
            newAngular += this.inverseInertia * Vec2.cross(this.relativeAnchor, impulse);
        } else {
            this.accumulatedImpulse.setZero();
        }
        // Linear velocity was changed in place through its Vec2, but the angular value is a float
        // copy and must be written back.
        solverData.velocities[this.bodyIndex].angular = newAngular;
        this.world.pushVec2(1);
        this.world.pushRot(1);
        this.world.pushMat22(1);
    }

    /**
     * Solves for the impulse cancelling point velocity v + w×r plus bias and softness, adds it to
     * the running total, clamps the total, and applies only the change in the total.
     */
    @Override
    public void solveVelocityConstraints(SolverData solverData) {
        Vec2 velocity = solverData.velocities[this.bodyIndex].linear;
        float angularVelocity = solverData.velocities[this.bodyIndex].angular;
        Vec2 cdot = this.world.popVec2();
        Vec2.crossToOut(angularVelocity, this.relativeAnchor, cdot);
        cdot.addLocal(velocity);
        Vec2 impulse = this.world.popVec2();
        Vec2 oldImpulse = this.world.popVec2();
        oldImpulse.set(this.accumulatedImpulse).mulLocal(this.effectiveMass).addLocal(this.separation).addLocal(cdot).negateLocal();
        Mat22.mulToOut(this.massMatrix, oldImpulse, impulse);
        oldImpulse.set(this.accumulatedImpulse);
        this.accumulatedImpulse.addLocal(impulse);
        // clamp the accumulated impulse to what the maximum force allows in one step
        float maxImpulse = solverData.step.dt * this.maxForce;
        // Example: maxForce 1000 and dt 1/60 give a cap of 16.67, so a total of length 20 is
        // scaled by 0.833. With maxForce 0 any nonzero total becomes zero; an exact zero total
        // skips the branch and the division.
        if (this.accumulatedImpulse.lengthSquared() > maxImpulse * maxImpulse) {
            Vec2 accumulated = this.accumulatedImpulse;
            accumulated.mulLocal(maxImpulse / accumulated.length());
        }
        impulse.set(this.accumulatedImpulse).subLocal(oldImpulse);
        float vx = velocity.x;
        float invMass = this.inverseMass;
        velocity.x = vx + (invMass * impulse.x);
        velocity.y += invMass * impulse.y;
        solverData.velocities[this.bodyIndex].angular = angularVelocity + (this.inverseInertia * Vec2.cross(this.relativeAnchor, impulse));
        this.world.pushVec2(3);
    }

    public float getDampingRatio() {
        return this.dampingRatio;
    }

    public float getFrequencyHz() {
        return this.frequencyHz;
    }

    public float getMaxForce() {
        return this.maxForce;
    }

    @Override
    public boolean solvePositionConstraints(SolverData solverData) {
        return true;
    }

    public Vec2 getAnchor() {
        return this.anchor;
    }

    public void setDampingRatio(float dampingRatio) {
        this.dampingRatio = dampingRatio;
    }

    public void setFrequencyHz(float frequencyHz) {
        this.frequencyHz = frequencyHz;
    }

    public void setMaxForce(float maxForce) {
        this.maxForce = maxForce;
    }

    public void setAnchorCoords(float x, float y) {
        Vec2 anchor = this.anchor;
        anchor.x = x;
        anchor.y = y;
    }

    /**
     * Wakes body B so a sleeping body follows the new target; setAnchorCoords does not.
     */
    public void setAnchor(Vec2 target) {
        this.bodyB.setAwake(true);
        this.anchor.set(target);
    }
}
