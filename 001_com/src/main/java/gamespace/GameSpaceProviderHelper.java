/*
 * Routes calls into a game space content provider through one shared helper object. Each public
 * method picks a provider method name, mostly from InterfaceConstants. It hands that name, with
 * the caller's argument and bundle, to callProvider, which opens an unstable client on
 * PROVIDER_URI, calls it and closes it again. The provider URI is fixed once at class load from
 * FeatureFlags.isLegacyMode(). Failures are logged and reported as a null result.
 */
package gamespace;

import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.nearme.common.util.AppUtil;
import com.oplus.games.core.utils.FeatureFlags;

import log.Logger;

public class GameSpaceProviderHelper {

    private static volatile GameSpaceProviderHelper instance = null;

    private Context context;

    private static final String TAG = "GameSpaceUIProviderHelper";

    private static final Uri OPLUS_PROVIDER_URI = Uri
            .parse("content://com.oplus.cosa.compat.provider.GameServiceProvider");

    private static final Uri COLOROS_PROVIDER_URI = Uri
            .parse("content://com.coloros.gamespace.provider.GameServiceProvider");

    /**
     * Chosen once when the class loads; a later change in legacy mode does not switch the URI.
     */
    private static final Uri PROVIDER_URI =
            FeatureFlags.isLegacyMode() ? COLOROS_PROVIDER_URI : OPLUS_PROVIDER_URI;

    /**
     * Keeps the application context rather than the given one, so the singleton does not hold on
     * to an Activity.
     */
    private GameSpaceProviderHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /**
     * Creates the instance on the first call only; later calls return it and ignore their context
     * argument.
     */
    public static GameSpaceProviderHelper getInstance(Context context) {
        if (instance == null) {
            instance = new GameSpaceProviderHelper(context);
        }
        return instance;
    }

    /**
     * If no instance exists yet, the context comes from AppUtil.getAppContext(); when that is null
     * the context stays null and every provider call returns null.
     */
    public static GameSpaceProviderHelper getInstance() {
        if (instance == null) {
            instance = new GameSpaceProviderHelper();
        }
        return instance;
    }

    /**
     * 调用GameSpaceUI提供的album_function
     *
     * @return result
     */
    public Bundle callAlbumFunction(String method) {
        return callProvider(context, InterfaceConstants.ALBUM_FUNCTION, method, null);
    }


    /**
     * 调用GameSpace UI提供的功能
     * @param method interface name
     * @param arg arg
     * @param bundle parameter
     * @return result
     */
    public Bundle call(String method, String arg, Bundle bundle) {
        return callProvider(context, method, arg, bundle);
    }

    /**
     * 调用GameSpaceUI提供的静默卸载功能
     *
     * @param packageName 包名
     * @return bundle
     */
    public Bundle silentUninstall(String packageName) {
        return callProvider(context, InterfaceConstants.SILENT_UNINSTALL, packageName, null);
    }

    /**
     * 调用GameSpaceUI提供的OPSettingsProvider
     *
     * @return result
     */
    public Bundle callOpSettings(String method, Bundle bundle) {
        return callProvider(context, InterfaceConstants.OP_SETTINGS_PROVIDER, method, bundle);
    }

    /**
     * 调用GameSpaceUI提供的功能
     *
     * @param method 方法名
     * @return result
     */
    public Bundle updateSystemFile(String method, Bundle bundle) {
        return callProvider(context, InterfaceConstants.UPDATE_SYSTEM_FILE, method, bundle);
    }

    /**
     * 调用GameSpaceUI提供的功能
     * @param method 方法名
     * @return result
     */
    public Bundle callUtilsFunction(String method, Bundle bundle) {
        return callProvider(context, InterfaceConstants.UTILS_FUNCTION, method, bundle);
    }

    /**
     * 调用GameSpace主工程进程提供的功能
     *
     * @param context Context
     * @param name    method name
     * @param arg     Extra info
     * @param extras  Extra object
     * @return result, or null on failure
     */
    private Bundle callProvider(Context context, String name, String arg, Bundle extras) {
        if (context == null) {
            return null;
        }
        // An empty bundle is sent instead of null, so the provider always receives extras.
        if (extras == null) {
            extras = new Bundle();
        }

        Bundle result = null;
        ContentProviderClient client = null;
        try {
            // An unstable client is used so that a crash of the provider process surfaces here as
            // an exception, caught below, instead of killing this process.
            client = context.getContentResolver().acquireUnstableContentProviderClient(PROVIDER_URI);
            if (client != null) {
                Logger.debug(TAG, "contentProviderClient call : " + name);
                result = client.call(name, arg, extras);
            }
        } catch (Exception exception) {
            Logger.error(TAG, "Exception:" + exception);
            Logger.debug(TAG, "getBundleFromGameSpaceUI -- e: " + extras);
        } finally {
            // Closing in finally releases the client whether the call succeeded or threw.
            if (client != null) {
                client.close();
            }
        }

        return result;
    }

    private GameSpaceProviderHelper() {
        if (AppUtil.getAppContext() != null) {
            this.context = AppUtil.getAppContext();
        }
    }
}
