/*
 * Predicate that tests whether a single int value matches.
 */
package physics.contacts;

public interface IntFilter {
    boolean matches(int v);
}
