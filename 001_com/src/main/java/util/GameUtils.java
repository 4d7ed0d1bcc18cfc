package util;

import android.content.Context;

import com.ixlalor.gamespace.manager.AccountManager2;
import com.oplus.games.core.cdorouter.CdoRouter;

import java.util.Map;

/**
 * What a web page asks of the app: the optional game engines, the sign-in state, and opening an
 * app page by its url.
 */
public class GameUtils {

    /** The app ships without the Cocos engine, as its exported entry (com.ixlalor.gamespace.A) says too. */
    public static boolean isCocosAvailable(Context context) {
        return false;
    }

    /** The app ships without the Epic games module, as com.ixlalor.gamespace.A says too. */
    public static boolean isEpicAvailable(Context context) {
        return false;
    }

    public static boolean isSignedIn(Context context) {
        return AccountManager2.isLoggedIn(context);
    }

    /** Opens the page that the url names, through the app's router. */
    public static boolean jumpByUrl(Context context, String url, Map<String, String> params) {
        return CdoRouter.INSTANCE.jump(context, url, params);
    }
}
