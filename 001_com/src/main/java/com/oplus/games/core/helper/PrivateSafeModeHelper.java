/*
 * Chooses one SafeModeHelper from the build. Overseas builds get a new ExposureCache on any API
 * level; other builds get the ExposureChecker singleton on API Q or the
 * PrivateSafeModeOSEightHelper singleton above Q. getInstance returns that chosen object itself.
 * Below Q on a build that is not overseas, no helper is chosen and null is returned.
 */
package com.oplus.games.core.helper;

import android.os.Build;

import com.oplus.games.core.utils.FeatureFlags;
import log.Logger;

public class PrivateSafeModeHelper implements SafeModeHelper {
    private static SafeModeHelper instance;
    private static String LOG_TAG = "PrivateSafeModeHelper";

    private PrivateSafeModeHelper() {
    }

    /**
     * Synchronized, so threads making the first call at the same time store a single helper; while
     * the result is null, each call runs the choice again.
     */
    public static synchronized SafeModeHelper getInstance() {
        if (instance == null) {
            // The overseas check comes before the SDK checks, so it decides the helper whatever
            // the API level.
            if (FeatureFlags.isOverseasBuild()) {
                instance = new ExposureCache();
            } else if (Build.VERSION.SDK_INT == Build.VERSION_CODES.Q) {
                Logger.i(LOG_TAG, "Build.VERSION.SDK_INT == Build.VERSION_CODES.Q");
                instance = ExposureChecker.Companion.getInstance();
            } else if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                Logger.i(LOG_TAG, "Build.VERSION.SDK_INT > Build.VERSION_CODES.Q");
                instance = PrivateSafeModeOSEightHelper.Companion.getInstance();
            }
        }
        return instance;
    }

    @Override
    public boolean isGalleryEncrypted() {
        boolean result = false;
        if (instance != null) {
            result = instance.isGalleryEncrypted();
        } else {
            Logger.w(LOG_TAG, "isOplusGalleryEncypted error sHelper is null");
        }
        return result;
    }

    @Override
    public boolean isAppHidden(String packageName) {
        boolean result = false;
        if (instance != null) {
            result = instance.isAppHidden(packageName);
        } else {
            Logger.w(LOG_TAG, "isAppHidden error sHelper is null");
        }
        return result;
    }

    @Override
    public void clear() {
        if (instance != null) {
            instance.clear();
        } else {
            Logger.w(LOG_TAG, "clear error sHelper is null");
        }
    }

    @Override
    public synchronized void init() {
        if (instance != null) {
            instance.init();
        } else {
            Logger.w(LOG_TAG, "init error sHelper is null");
        }
    }
}
