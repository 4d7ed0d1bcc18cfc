/*
 * Provides static build and feature switches. Most of them return fixed constants, and the rest
 * compare the BuildConfig flavor channel or region against the tag constants. Callers read these
 * flags and do not set them.
 */
package com.oplus.games.core.utils;

import app.bridge.DebugFlags;
import com.oplus.games.BuildConfig;

public class FeatureFlags {

    private static final String EUEX_TAG = "euex";

    private static final String EXP_TAG = "exp";

    private static final String GLOBAL_TAG = "global";

    private static final String OOS_TAG = "oos";

    private static final String GAMESPACE_UI_TAG = "gamespaceui";

    /**
     * Computed once when the class initializes, so later changes in DebugFlags are not seen.
     */
    private static final boolean featureEnabled = computeFeatureEnabled();


    private static boolean computeFeatureEnabled() {
        // isEnabledAlways returns true, so the result equals DebugFlags.isEnabled() at load time.
        return isEnabledAlways() && DebugFlags.isEnabled();
    }

    public static boolean isFeatureEnabled() {
        return featureEnabled;
    }

    /** Upgrades are left to the store on overseas builds. */
    public static boolean shouldDisableUpgrade() {
        // Because isOverseasBuild returns false, this currently returns false.
        return isOverseasBuild();
    }

    public static boolean isOverseasBuild() {
        return false;
    }

    public static boolean isTestBuild() {
        return false;
    }

    public static boolean isEnabledAlways() {
        return true;
    }

    public static boolean isLegacyMode() {
        return false;
    }

    public static boolean isDebugBuild() {
        return false;
    }

    public static boolean isReleaseBuild() {
        return true;
    }

    public static boolean isGamesApp() {
        // True for every flavor channel except the gamespace UI one.
        return !isGamespaceHost();
    }

    public static boolean isGamespaceHost() {
        return GAMESPACE_UI_TAG.equals(BuildConfig.FLAVOR_channel);
    }

    public static boolean isInboxSupported() {
        // Same test as isSecondaryPrivacyRegion: both are true only when the region flavor is the
        // exp tag.
        return EXP_TAG.equals(BuildConfig.FLAVOR_region);
    }

    public static boolean isPrimaryPrivacyRegion() {
        return false;
    }

    public static boolean isSecondaryPrivacyRegion() {
        return EXP_TAG.equals(BuildConfig.FLAVOR_region);
    }

    public static boolean usesDirectUninstall() {
        return OOS_TAG.equals(BuildConfig.FLAVOR_channel);
    }

}
