package com.oplus.physicsengine.dynamics;

/**
 * One world step: its length dt, 1/dt, dt over the previous step's dt, the solver's iteration
 * counts, and whether last step's impulses warm-start this one.
 */
public class TimeStep {
    public float dt;
    public float inv_dt;
    public float dtRatio;
    public int velocityIterations;
    public int positionIterations;
    public boolean warmStarting;
}
