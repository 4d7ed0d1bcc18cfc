/*
 * Contract for adding and removing StateListener callbacks.
 */
package listener2;

public interface ListenerRegistry {
    void register(StateListener listener);
    void unregister(StateListener listener);
}
