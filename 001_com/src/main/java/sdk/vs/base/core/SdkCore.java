package sdk.vs.base.core;

import android.app.Application;
import android.content.Context;

import com.google.gson.Gson;
import com.nearme.common.util.AppUtil;

/**
 * The instant games' core: the application that the home and game screens hand in at their start
 * (the app's own until then) and the one Gson of the requests and answers.
 */
public class SdkCore {
    public static final Gson gson = new Gson();

    private static final SdkCore INSTANCE = new SdkCore();
    private static Application application;

    public static SdkCore getInstance() {
        return INSTANCE;
    }

    public static void init(Application app) {
        application = app;
    }

    public static Application getApplication() {
        if (application != null) {
            return application;
        }
        return (Application) AppUtil.getAppContext().getApplicationContext();
    }

    public static Context getContext() {
        return getApplication().getApplicationContext();
    }

    public static Gson getGson() {
        return gson;
    }
}
