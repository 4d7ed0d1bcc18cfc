package vsbox.sdk.lib.core.net;

import android.content.Context;

import com.cocos.lib.R;
import com.cocos.vs.core.utils.ToastUtil;

/**
 * Where the instant games' network errors are told to the user: init keeps the screen's
 * application context for the messages.
 */
public class NetErrorHandler {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext();
    }

    public static void handleConnectError(Context ctx) {
        ToastUtil.showCenterToast(ctx.getString(R.string.vs_network_error));
    }

    public static void handleBusinessError(Context ctx, String message) {
        ToastUtil.showCenterToast(message);
    }

    /**
     * Keeps the context and starts the upload of the crash log that the last run left.
     */
    public static void initUploadService(Context ctx, String gameId) {
        init(ctx);
        ctx.startService(new android.content.Intent(ctx, com.cocos.vs.core.service.ErrorUploadIntentSer.class));
    }
}
