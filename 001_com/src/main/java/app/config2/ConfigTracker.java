/*
 * Records each stage of the config request, merge, pull and cache-update flow as log lines under
 * the ConfigTracker label. Request start, request failure, merge failure and both cache-update
 * outcomes also send a stat event through ConfigStatReporter. Every method is static and keeps no
 * state, so callers just invoke the one matching the stage they reached. Messages go out at warn
 * level, except the no-new-version case at debug and logError at error.
 */
package app.config2;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.cdo.config.domain.model.ConfigDto;
import com.heytap.cdo.config.domain.model.ModuleConfigDto;
import com.nearme.common.util.AppUtil;
import com.nearme.common.util.NetworkUtil;
import com.nearme.config.ConfigService;

import app.config2.stat.ConfigStatReporter;

/**
 * Tracker for the config request process and config callback
 */
public class ConfigTracker {

    private static final String TAG = "ConfigTracker";

    /**
     * With an exception, logs its message and prints its stack trace; with null, only the
     * operation name is logged.
     */
    public static void logError(String op, @Nullable Exception e) {
        if (e != null) {
            ConfigLogger.error(TAG, op + ": " + e.getMessage());
            e.printStackTrace();
        } else {
            ConfigLogger.error(TAG, op);
        }
    }

    public static void logForcePullVersion(String version, String newCacheVersion) {
        ConfigLogger.warn(TAG, "onForcePull_oldVersion:" + version + ",newVersion:" + newCacheVersion);
    }

    public static void logLoadError(String msg) {
        ConfigLogger.warn(TAG, "load config error : " + msg);
    }

    /**
     * configDto must be non-null; the line pairs the loaded version with the one ConfigService
     * currently holds so the two can be compared.
     */
    public static void logLoadSuccess(ConfigDto configDto) {
        ConfigLogger.warn(TAG, "load config success: "+configDto.getConfigVersion()+", sp config version: "+ConfigService.getInstance().getConfigVersion());
    }

    /**
     * The stat event carries both the old and new version, so a failed merge can be matched to
     * them.
     */
    public static void logMergeError(String configVersion, String newVersion, String msg) {
        ConfigStatReporter.getInstance().report(configVersion, newVersion, ConfigStatReporter.MERGE_FAILED);
        ConfigLogger.warn(TAG, "config merge error:" + msg);
    }

    public static void logMergeSuccess() {
        ConfigLogger.warn(TAG, "config merge success");
    }

    public static void logModuleChange(@NonNull ModuleConfigDto moduleConfigDto) {
        ConfigLogger.warn(TAG, "module config change : "+moduleConfigDto.getModule() + ", thread is " + Thread.currentThread());
    }

    public static void logNoNewVersion() {
        ConfigLogger.debug(TAG, "there is no new version");
    }

    public static void logPullError(String pullName) {
        ConfigLogger.warn(TAG, "pull error :" + pullName);
    }

    public static void logPullSuccess() {
        ConfigLogger.warn(TAG, "pull success");
    }

    /**
     * Picks the stat code from connectivity at the moment of failure: REQUEST_FAILED when a
     * network is available, otherwise NO_NETWORK, each with an empty new version.
     */
    public static void logRequestFailed(String configVersion) {
        ConfigLogger.warn(TAG, "config request failed");
        if (NetworkUtil.isNetworkAvailable(AppUtil.getAppContext())) {
            ConfigStatReporter.getInstance().report(configVersion, "", ConfigStatReporter.REQUEST_FAILED);
        } else {
            ConfigStatReporter.getInstance().report(configVersion, "", ConfigStatReporter.NO_NETWORK);
        }
    }

    public static void logRequestSuccess() {
        ConfigLogger.warn(TAG, "config request success");
    }

    public static void logSimplePullVersion(String version, String newCacheVersion) {
        ConfigLogger.warn(TAG, "onSimplePull_oldVersion:" + version + ",newVersion:" + newCacheVersion);
    }

    public static void logStartLoadCache() {
        ConfigLogger.warn(TAG, "start load cache");
    }

    public static void logStartPull(String oldVersion, String latestVersion) {
        ConfigLogger.warn(TAG, "start pull config, old version:" + oldVersion + ",newVersion:" + latestVersion);
    }

    /**
     * Besides logging, sends the start stat event with the current and remote versions.
     */
    public static void logStartRequest(String current, String remote) {
        ConfigLogger.warn(TAG, "start request, old version:" + current + ",new version:" + remote);
        ConfigStatReporter.getInstance().reportStart(current, remote);
    }

    public static void logCacheUpdateException(Exception e) {
        ConfigLogger.warn(TAG, "config cache update exception : " + e.getMessage());
    }

    /**
     * configDto must be non-null; its version is reported as the new version beside the old one,
     * and the whole DTO is logged through its toString.
     */
    public static void logCacheUpdateFailed(String version, ConfigDto configDto) {
        ConfigStatReporter.getInstance().report(version, configDto.getConfigVersion(), ConfigStatReporter.CACHE_UPDATE_FAILED);
        ConfigLogger.warn(TAG, "config cache update failed : " + configDto);
    }

    public static void logStartUpdateCache(ConfigDto configDto) {
        ConfigLogger.warn(TAG, "start update cache");
    }

    /**
     * Reports CACHE_UPDATE_SUCCESS with the same version pair that the failure path uses.
     */
    public static void logCacheUpdateSuccess(String version, ConfigDto configDto) {
        ConfigStatReporter.getInstance().report(version, configDto.getConfigVersion(), ConfigStatReporter.CACHE_UPDATE_SUCCESS);
        ConfigLogger.warn(TAG, "config cache update success");
    }
}
