package com.oplus.physicsengine.dynamics;

/**
 * What joints see while the world solves one island: the step, and the positions and velocities
 * of its bodies, indexed by each body's islandIndex.
 */
public class SolverData {
    public TimeStep step;
    public Position[] positions;
    public Velocity[] velocities;
}
