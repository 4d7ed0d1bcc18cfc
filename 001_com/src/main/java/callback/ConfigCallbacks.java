package callback;

/**
 * Callback types for the remote config managers.
 */
public final class ConfigCallbacks {

    private ConfigCallbacks() {}

    /**
     * Marks a class that follows remote config updates.
     */
    public interface Callback {
    }
}
