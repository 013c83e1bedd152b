/*
 * Box2D calls these four methods during each world step: begin and end as two fixtures start or
 * stop touching, pre and post around the solver for each touching pair. Left empty, an event that
 * a subclass does not override is dropped.
 */
package com.pelmevex;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * A ContactListener that ignores every contact, so a subclass overrides only what it needs.
 */
public class ContactAdapter implements ContactListener {

    @Override
    public void beginContact(Contact contact) {
    }

    @Override
    public void endContact(Contact contact) {
    }

    @Override
    public void preSolve(Contact contact, Manifold oldManifold) {
    }

    @Override
    public void postSolve(Contact contact, ContactImpulse impulse) {
    }
}
