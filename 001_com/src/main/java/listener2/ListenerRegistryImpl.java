/*
 * Process-wide singleton for StateListener registration, created on the first getInstance call.
 * The private constructor routes all access through that synchronized method, so concurrent first
 * calls still get one shared instance.
 */
package listener2;

import annotation.Injected;

public class ListenerRegistryImpl implements ListenerRegistry {
    @Injected
    private static ListenerRegistryImpl instance;

    private ListenerRegistryImpl() {}

    public static synchronized ListenerRegistryImpl getInstance() {
        if (null == instance) {
            instance = new ListenerRegistryImpl();
        }
        return instance;
    }

    @Override
    public void register(StateListener listener) {}

    @Override
    public void unregister(StateListener listener) {}
}
