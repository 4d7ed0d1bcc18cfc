package com.oplus.physicsengine.dynamics;

import shapes.MassData;
import shapes.Shape;

/**
 * A shape fixed to a body with its material. A body's fixtures form a list through next.
 */
public class Fixture {
    public Body body;
    public Fixture next;
    public Shape shape;
    public float density;
    public float friction;
    public float restitution;
    public boolean isSensor;

    Fixture(Body body, FixtureDef def) {
        this.body = body;
        this.shape = def.shape;
        this.density = def.density;
        this.friction = def.friction;
        this.restitution = def.restitution;
        this.isSensor = def.isSensor;
    }

    public Body getBody() {
        return body;
    }

    public Shape getShape() {
        return shape;
    }

    public Fixture getNext() {
        return next;
    }

    public void getMassData(MassData massData) {
        shape.computeMass(massData, density);
    }
}
