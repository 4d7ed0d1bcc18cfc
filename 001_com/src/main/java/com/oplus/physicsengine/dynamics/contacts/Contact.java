package com.oplus.physicsengine.dynamics.contacts;

import com.oplus.physicsengine.dynamics.Fixture;

/**
 * Two fixtures of different bodies whose shapes may touch, and whether they touch now. A contact
 * listener (physics.contacts.ContactListener) is told when they start and stop touching.
 */
public class Contact {
    public Fixture fixtureA;
    public Fixture fixtureB;
    public boolean touching;

    public Contact(Fixture fixtureA, Fixture fixtureB) {
        this.fixtureA = fixtureA;
        this.fixtureB = fixtureB;
    }

    public Fixture getFixtureA() {
        return fixtureA;
    }

    public Fixture getFixtureB() {
        return fixtureB;
    }

    public boolean isTouching() {
        return touching;
    }
}
