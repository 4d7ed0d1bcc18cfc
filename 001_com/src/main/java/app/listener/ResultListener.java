package app.listener;

/**
 * Hears which config version a response header asks for: onSuccess for a forced pull,
 * onFailure for a plain newer version.
 */
public interface ResultListener {

    void onSuccess(String protocol);

    void onFailure(String protocol);
}
