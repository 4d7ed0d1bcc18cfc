/*
 * Tells a component reached through the platform route manager when a named job starts and stops
 * using the network, by invoking one of two fixed route strings with the job name as the only
 * argument. ConfigComponent pairs each start with an end under the same job name.
 */
package com.nearme.platform.config;

import com.nearme.common.util.AppUtil;
import com.nearme.platform.PlatformService;

public class DeepSleepNotifier {
    private static final String START_ROUTE = "cdo://DeepSleepNetAccessHelper/Void_notify_use_network_start_string_jobName";
    private static final String END_ROUTE = "cdo://DeepSleepNetAccessHelper/Void_notify_use_network_end_string_jobName";

    public static void notifyNetworkEnd(String jobName){
        PlatformService.getInstance(AppUtil.getAppContext()).getRouteManager().invokeRouteMethod(END_ROUTE,null,new Object[]{jobName},null);
    }

    public static void notifyNetworkStart(String jobName){
        PlatformService.getInstance(AppUtil.getAppContext()).getRouteManager().invokeRouteMethod(START_ROUTE,null,new Object[]{jobName},null);
    }
}
