package vsplatform.lib.core.pay;

import android.app.Activity;
import android.util.Log;

/**
 * A game's purchases through the store's billing service. No billing service is reached here
 * (Google Play's billing library is not in the build): nothing is bought, so no order is ever
 * paid, and there are no unconfirmed orders to finish.
 */
public class GooglePayHelper {
    private static final String TAG = "GOOGLE_PAY";

    public static void checkUnconfirmedOrders(Activity activity, int gameId) {
        Log.i(TAG, "no billing service: no unconfirmed orders of game " + gameId);
    }

    public static void launchPurchase(Activity activity, String orderId, String productCode, int gameId) {
        Log.i(TAG, "no billing service: order " + orderId + " (" + productCode + ") of game " + gameId + " is not paid");
    }

    public static void release() {
    }
}
