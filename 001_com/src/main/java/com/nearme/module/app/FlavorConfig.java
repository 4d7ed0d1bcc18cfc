/*
 * Read-only build and environment flags, with getConfigValue returning a typed value for a key and
 * taking a caller-supplied default of that type.
 */
package com.nearme.module.app;

public interface FlavorConfig {
    boolean isOversea();

    boolean isAutoUpdate();

    boolean isTestEnv();

    boolean isDebugBuild();

    boolean isLoginRequired();

    boolean isPrivacyAccepted();

    boolean isLargeScreen();

    <T> T getConfigValue(String key, T defaultValue);
}
