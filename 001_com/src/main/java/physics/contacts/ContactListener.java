/*
 * Receives contact events: a contact's start and end, plus hooks before and after it is solved.
 */
package physics.contacts;

import com.oplus.physicsengine.collision.CollisionData;
import com.oplus.physicsengine.dynamics.contacts.Contact;

/** Listener for contact events. */
public interface ContactListener {

	void beginContact(Contact contact);

	void endContact(Contact contact);

	void preSolve(Contact contact, ContactPoint oldManifold);

	void postSolve(Contact contact, CollisionData impulse);
}
