package platform.sdk.main.core;

import android.content.Context;

/**
 * Told when the instant games' SDK has been set up.
 */
public interface SdkInitCallback {
    void onInit(Context context);
}
