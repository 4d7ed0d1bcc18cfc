/*
 * Stand-in for the device vendor's framework class com.color.inner.net.wifi.WifiManagerWrapper,
 * which only exists on the vendor's devices. Hotspot state and configuration, connecting,
 * forgetting, dual band, Wi-Fi 6 and passpoint support go to the platform's WifiManager. The
 * vendor's own features do not exist here: no dual STA, MPTCP, SLA acceleration, pre-installed
 * certificates, second STA connection or hotspot clients; the sharing configuration and the
 * blocked clients are kept here.
 */
package com.color.inner.net.wifi;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WifiManagerWrapper {
    private static WifiConfiguration sharingConfiguration;
    private static final List<Object> BLOCKED_CLIENTS = new ArrayList<>();

    public interface ActionListenerWrapper {
        void onSuccess();

        void onFailure(int reason);
    }

    private static WifiManager.ActionListener toPlatform(final ActionListenerWrapper listener) {
        if (listener == null) {
            return null;
        }
        return new WifiManager.ActionListener() {
            @Override
            public void onSuccess() {
                listener.onSuccess();
            }

            @Override
            public void onFailure(int reason) {
                listener.onFailure(reason);
            }
        };
    }

    public static int getWifiApState(WifiManager wifiManager) {
        return wifiManager.getWifiApState();
    }

    public static boolean setWifiApConfiguration(WifiManager wifiManager, WifiConfiguration config) {
        return wifiManager.setWifiApConfiguration(config);
    }

    public static WifiConfiguration getWifiApConfiguration(WifiManager wifiManager) {
        return wifiManager.getWifiApConfiguration();
    }

    public static boolean isWIFI6Supported(WifiManager wifiManager) {
        return wifiManager.isWifiStandardSupported(ScanResult.WIFI_STANDARD_11AX);
    }

    public static Map<String, String> passpointANQPScanResults(WifiManager wifiManager, List<ScanResult> results) {
        return new HashMap<>();
    }

    public static boolean isPasspointFeatureSupport(WifiManager wifiManager) {
        return wifiManager.isPasspointSupported();
    }

    public static void connect(WifiManager wifiManager, int netId, ActionListenerWrapper listener) {
        wifiManager.connect(netId, toPlatform(listener));
    }

    public static void connect(WifiManager wifiManager, WifiConfiguration config, ActionListenerWrapper listener) {
        wifiManager.connect(config, toPlatform(listener));
    }

    public static void forget(WifiManager wifiManager, int netId, ActionListenerWrapper listener) {
        wifiManager.forget(netId, toPlatform(listener));
    }

    public static boolean isDualBandSupported(WifiManager wifiManager) {
        return wifiManager.is5GHzBandSupported();
    }

    public static boolean isDualStaSupported(WifiManager wifiManager) {
        return false;
    }

    public static boolean enableDualSta(WifiManager wifiManager) {
        return false;
    }

    public static boolean enableDualStaByForce(WifiManager wifiManager, boolean enable) {
        return false;
    }

    public static void disableDualSta(WifiManager wifiManager) {
    }

    public static boolean isMptcpSupported(WifiManager wifiManager) {
        return false;
    }

    public static synchronized void setWifiSharingConfiguration(WifiManager wifiManager, WifiConfiguration config) {
        sharingConfiguration = config;
    }

    public static synchronized WifiConfiguration getWifiSharingConfiguration(WifiManager wifiManager) {
        return sharingConfiguration;
    }

    public static boolean isSlaSupported(WifiManager wifiManager) {
        return false;
    }

    public static boolean setSlaAppState(WifiManager wifiManager, String pkg, boolean enable) {
        return false;
    }

    public static boolean getSlaAppState(WifiManager wifiManager, String pkg) {
        return false;
    }

    public static String[] getAllSlaAcceleratedApps(WifiManager wifiManager) {
        return new String[0];
    }

    public static String[] getAllSlaAppsAndStates(WifiManager wifiManager) {
        return new String[0];
    }

    public static String[] getAllDualStaApps(WifiManager wifiManager) {
        return new String[0];
    }

    public static boolean setPasspointCertifiedState(WifiManager wifiManager, String certName) {
        return false;
    }

    public static boolean isCertificatePreInstalled(WifiManager wifiManager, String certName) {
        return false;
    }

    public static boolean isCertificateExist(WifiManager wifiManager, String certName) {
        return false;
    }

    public static boolean isCertificateExpired(WifiManager wifiManager, String certName) {
        return false;
    }

    public static WifiInfo getOppoSta2ConnectionInfo(WifiManager wifiManager) {
        return null;
    }

    public static synchronized Boolean blockClient(WifiManager wifiManager, Object client) {
        return !BLOCKED_CLIENTS.contains(client) && BLOCKED_CLIENTS.add(client);
    }

    public static synchronized Boolean unblockClient(WifiManager wifiManager, Object client) {
        return BLOCKED_CLIENTS.remove(client);
    }

    public static List<Object> getHotspotClients(WifiManager wifiManager) {
        return new ArrayList<>();
    }

    public static synchronized List<Object> getBlockedHotspotClients(WifiManager wifiManager) {
        return new ArrayList<>(BLOCKED_CLIENTS);
    }
}
