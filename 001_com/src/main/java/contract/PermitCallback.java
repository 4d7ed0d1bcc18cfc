package contract;

/**
 * Told how the user answered a request for a permission: {@link #onGrant()} when the user chose
 * to grant it (the caller then opens the system setting), {@link #onCancel()} when the user
 * declined.
 */
public interface PermitCallback {
    void onCancel();

    void onGrant();
}
