package com.oplus.physicsengine.dynamics;

import shapes.Shape;

/**
 * What a new fixture starts with: its shape and the material of the body's part it makes.
 */
public class FixtureDef {
    public Shape shape = null;
    public float friction = 0.2f;
    public float restitution = 0.0f;
    public float density = 0.0f;
    public boolean isSensor = false;
}
