/*
 * Core initializer that keeps the Application in a static field for getApplication, sets Log2 to
 * info level and loads AppConfig; getApplication throws until onCreate2 has run.
 */
package com.ixlalor.gamespace.feature.core;

import android.app.Application;

/**
 * Initializer for application core.
 */
public class CoreApplication implements CoreInitializer {

    private static Application application;

    public static Application getApplication() {
        if (application == null)
            throw new IllegalStateException("CoreApplicationInterface.onCreate(Application) not called.");
        return application;
    }

    @Override
    public void onCreate2(Application app) {
        CoreApplication.application = app;

        Log2.setLevel(Log2.LEVEL_INFO);
        AppConfig.loadConfigs2(app);

        // Dropped by Log2, because the level set above is higher than debug.
        Log2.debug("CoreApplicationInterface", "onCreate()");
    }
}
