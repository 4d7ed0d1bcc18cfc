package vsbox.sdk.lib.core.login;

/**
 * Handed to a tab's module when the home asks for its fragment (FragmentRouter); the module may
 * call back through it.
 */
public interface ProviderCallback {
}
