package physics.contacts;

/**
 * Callback that takes two untyped arguments.
 */
public interface BinaryCallback {
    /**
     * Receives the two arguments as given.
     */
    void invoke(Object p0,Object p1);
}
