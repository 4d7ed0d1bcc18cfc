package vsbox.sdk.lib.core.host.callback;

/**
 * The instant games' host screen (the home) that the modules' tabs live in.
 */
public interface HostCallback {
}
