package sdk.vs.core.platform.login;

/**
 * What runs once the user is logged in to the instant games' platform.
 */
public interface LoginCallback {
    void onLoginSucceeded();
}
