/*
 * Static bridges from WifiManager operations (soft-AP state and configuration, Wi-Fi 6, Passpoint,
 * dual STA, MPTCP, SLA, certificates and hotspot clients) to WifiManagerWrapper. Most methods call
 * the wrapper directly and return its result as Object for the caller to cast. Four hotspot-client
 * calls instead go through ReflectMethod fields in a nested holder that RefClass fills when the
 * holder is first used. Connect and forget calls turn a Runnable and an Integer Consumer into a
 * wrapper listener. Three init methods return fixed values without touching the wrapper. The only
 * shared state is the holder's static fields, which are set once during class initialization.
 */
package com.oplus.compat.net.wifi;

import annotation.RequiresApiLevel;

import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import com.color.inner.net.wifi.WifiManagerWrapper;
import com.oplus.utils.reflect.RefClass;
import com.oplus.utils.reflect.ReflectMethod;

import java.util.List;
import java.util.function.Consumer;

/**
 * @hide
 */
public class WifiManagerNativeOplusCompat {

    private static class ReflectWrapperInfo {
        public static ReflectMethod<Boolean> blockClient;

        public static ReflectMethod<Boolean> unblockClient;

        public static ReflectMethod<List<Object>> getHotspotClients;

        public static ReflectMethod<List<Object>> getBlockedHotspotClients;

        static {
            // RefClass.load runs once during class initialization and is responsible for filling
            // the four static fields above from WifiManagerWrapper; if it leaves one null, the
            // matching call below fails with NullPointerException.
            RefClass.load(ReflectWrapperInfo.class, WifiManagerWrapper.class);
        }
    }

    /**
     * @see WifiManagerWrapper#getWifiApState(android.net.wifi.WifiManager)
     */
    public static Object getWifiApStateCompat(WifiManager wifiManager) {
        return WifiManagerWrapper.getWifiApState(wifiManager);
    }

    /**
     * @see WifiManagerWrapper#setWifiApConfiguration(android.net.wifi.WifiManager, WifiConfiguration)
     */
    public static Object setWifiApConfigurationCompat(WifiManager wifiManager, WifiConfiguration wifiConfiguration) {
        return WifiManagerWrapper.setWifiApConfiguration(wifiManager, wifiConfiguration);
    }

    /**
     * @see WifiManagerWrapper#getWifiApConfiguration(android.net.wifi.WifiManager)
     */
    public static Object getWifiApConfigurationCompat(WifiManager wifiManager) {
        return WifiManagerWrapper.getWifiApConfiguration(wifiManager);
    }

    /**
     * @see WifiManagerWrapper#isWIFI6Supported(android.net.wifi.WifiManager)
     */
    public static Object isWIFI6SupportedCompat(WifiManager wifiManager) {
        return WifiManagerWrapper.isWIFI6Supported(wifiManager);
    }

    /**
     * @see WifiManagerWrapper#passpointANQPScanResults(android.net.wifi.WifiManager, List)
     */
    public static Object passpointANQPScanResultsCompat(WifiManager wifiManager, List<ScanResult> list) {
        return WifiManagerWrapper.passpointANQPScanResults(wifiManager, list);
    }

    /**
     * @see WifiManagerWrapper#isPasspointFeatureSupport(android.net.wifi.WifiManager)
     */
    public static Object isPasspointFeatureSupportCompat(WifiManager wifiManager) {
        return WifiManagerWrapper.isPasspointFeatureSupport(wifiManager);
    }

    /**
     * @see WifiManagerWrapper#connect(android.net.wifi.WifiManager, int, WifiManagerWrapper.ActionListenerWrapper)
     */
    public static void connectCompat(WifiManager wifiManager, int netId, final Runnable onSuccess,
                                     final Consumer<Integer> onFailure) {
        // The listener stays null unless both callbacks are supplied. If only one is given, the
        // wrapper receives null and neither callback runs.
        WifiManagerWrapper.ActionListenerWrapper listener = null;
        if (onSuccess != null && onFailure != null) {
            listener = new WifiManagerWrapper.ActionListenerWrapper() {
                @Override
                public void onSuccess() {
                    onSuccess.run();
                }

                // The reason int is autoboxed into an Integer for the Consumer.
                @RequiresApiLevel(api = Build.VERSION_CODES.N)
                @Override
                public void onFailure(int reason) {
                    onFailure.accept(reason);
                }
            };
        }
        // The call is made whether or not a listener was built.
        WifiManagerWrapper.connect(wifiManager, netId, listener);
    }

    /**
     * @see WifiManagerWrapper#connect(android.net.wifi.WifiManager, WifiConfiguration,
     * WifiManagerWrapper.ActionListenerWrapper)
     */
    public static void connectCompat(WifiManager wifiManager, WifiConfiguration wifiConfiguration,
                                     final Runnable onSuccess, final Consumer<Integer> onFailure) {
        // Same pattern as the netId overload: a listener exists only when both callbacks are
        // non-null, and otherwise null is passed.
        WifiManagerWrapper.ActionListenerWrapper listener = null;
        if (onSuccess != null && onFailure != null) {
            listener = new WifiManagerWrapper.ActionListenerWrapper() {
                @Override
                public void onSuccess() {
                    onSuccess.run();
                }

                @RequiresApiLevel(api = Build.VERSION_CODES.N)
                @Override
                public void onFailure(int reason) {
                    onFailure.accept(reason);
                }
            };
        }
        WifiManagerWrapper.connect(wifiManager, wifiConfiguration, listener);
    }

    /**
     * @see WifiManagerWrapper#forget(android.net.wifi.WifiManager, int, WifiManagerWrapper.ActionListenerWrapper)
     */
    public static void forgetCompat(WifiManager wifiManager, int netId, final Runnable onSuccess,
                                    final Consumer<Integer> onFailure) {
        // forget uses the same both-or-neither rule for its callbacks, so passing a single
        // callback gives no notification at all.
        WifiManagerWrapper.ActionListenerWrapper listener = null;
        if (onSuccess != null && onFailure != null) {
            listener = new WifiManagerWrapper.ActionListenerWrapper() {
                @Override
                public void onSuccess() {
                    onSuccess.run();
                }

                @RequiresApiLevel(api = Build.VERSION_CODES.N)
                @Override
                public void onFailure(int reason) {
                    onFailure.accept(reason);
                }
            };
        }
        WifiManagerWrapper.forget(wifiManager, netId, listener);
    }

    /**
     * Returns a fixed boxed Integer constant instead of reading it from the wrapper or the
     * platform, so the value is the same on every release.
     */
    public static Object initWifiApStateEnabled() {
        return 13;
    }

    /**
     * Also a fixed Integer constant that does not depend on the device or release.
     */
    public static Object initWifiApStateFailed() {
        return 14;
    }

    /**
     * Returns a fixed String used as an extra key, boxed as Object like the other init values.
     */
    public static Object initExtraWifiApState() {
        return "wifi_state";
    }

    /**
     * @see WifiManagerWrapper#isDualBandSupported(android.net.wifi.WifiManager)
     */
    public static Object isDualBandSupportedCompat(WifiManager wifiManager) {
        return WifiManagerWrapper.isDualBandSupported(wifiManager);
    }

    /**
     * @see WifiManagerWrapper#isDualStaSupported(android.net.wifi.WifiManager)
     */
    public static Object isDualStaSupportedCompat(WifiManager wifiManager) {
        return WifiManagerWrapper.isDualStaSupported(wifiManager);
    }

    /**
     * @see WifiManagerWrapper#enableDualSta(android.net.wifi.WifiManager)
     */
    public static Object enableDualStaCompat(WifiManager wifiManager) {
        // Returns the wrapper's result as Object; the force variant below adds an explicit enable
        // flag.
        return WifiManagerWrapper.enableDualSta(wifiManager);
    }

    /**
     * @see WifiManagerWrapper#enableDualStaByForce(android.net.wifi.WifiManager, boolean)
     */
    public static Object enableDualStaByForceCompat(WifiManager wifiManager, boolean enable) {
        return WifiManagerWrapper.enableDualStaByForce(wifiManager, enable);
    }

    /**
     * @see WifiManagerWrapper#disableDualSta(android.net.wifi.WifiManager)
     */
    public static void disableDualStaCompat(WifiManager wifiManager) {
        // The only dual-STA call with no result; nothing is returned to signal success or failure.
        WifiManagerWrapper.disableDualSta(wifiManager);
    }

    /**
     * @see WifiManagerWrapper#isMptcpSupported(android.net.wifi.WifiManager)
     */
    public static Object isMptcpSupportedCompat(WifiManager wifiManager) {
        return WifiManagerWrapper.isMptcpSupported(wifiManager);
    }

    /**
     * @see WifiManagerWrapper#setWifiSharingConfiguration(android.net.wifi.WifiManager, WifiConfiguration)
     */
    public static void setWifiSharingConfigurationCompat(WifiManager wifiManager, WifiConfiguration wifiConfiguration) {
        // The configuration is forwarded unchanged, null included; the matching getter returns the
        // wrapper's value as Object.
        WifiManagerWrapper.setWifiSharingConfiguration(wifiManager, wifiConfiguration);
    }

    /**
     * @see WifiManagerWrapper#getWifiSharingConfiguration(android.net.wifi.WifiManager)
     */
    public static Object getWifiSharingConfigurationCompat(WifiManager wifiManager) {
        return WifiManagerWrapper.getWifiSharingConfiguration(wifiManager);
    }

    /**
     * @see WifiManagerWrapper#isSlaSupported(android.net.wifi.WifiManager)
     */
    public static Object isSlaSupportedCompat(WifiManager wifiManager) {
        return WifiManagerWrapper.isSlaSupported(wifiManager);
    }

    /**
     * @see WifiManagerWrapper#setSlaAppState(android.net.wifi.WifiManager, String, boolean)
     */
    public static Object setSlaAppStateCompat(WifiManager wifiManager, String pkg, boolean enable) {
        // The package name and flag are passed through unchanged, and no package or null check is
        // made here.
        return WifiManagerWrapper.setSlaAppState(wifiManager, pkg, enable);
    }

    /**
     * @see WifiManagerWrapper#getSlaAppState(android.net.wifi.WifiManager, String)
     */
    public static Object getSlaAppStateCompat(WifiManager wifiManager, String pkg) {
        return WifiManagerWrapper.getSlaAppState(wifiManager, pkg);
    }

    /**
     * @see WifiManagerWrapper#getAllSlaAcceleratedApps(android.net.wifi.WifiManager)
     */
    public static Object getAllSlaAcceleratedAppsCompat(WifiManager wifiManager) {
        return WifiManagerWrapper.getAllSlaAcceleratedApps(wifiManager);
    }

    /**
     * @see WifiManagerWrapper#getAllSlaAppsAndStates(android.net.wifi.WifiManager)
     */
    public static Object getAllSlaAppsAndStatesCompat(WifiManager wifiManager) {
        return WifiManagerWrapper.getAllSlaAppsAndStates(wifiManager);
    }

    /**
     * @see WifiManagerWrapper#getAllDualStaApps(android.net.wifi.WifiManager)
     */
    public static Object getAllDualStaAppsCompat(WifiManager wifiManager) {
        return WifiManagerWrapper.getAllDualStaApps(wifiManager);
    }

    /**
     * @see WifiManagerWrapper#setPasspointCertifiedState(android.net.wifi.WifiManager, String)
     */
    public static Object setPasspointCertifiedStateCompat(WifiManager wifiManager, String certName) {
        return WifiManagerWrapper.setPasspointCertifiedState(wifiManager, certName);
    }

    /**
     * @see WifiManagerWrapper#isCertificatePreInstalled(android.net.wifi.WifiManager, String)
     */
    public static Object isCertificatePreInstalledCompat(WifiManager wifiManager, String certName) {
        return WifiManagerWrapper.isCertificatePreInstalled(wifiManager, certName);
    }

    /**
     * @see WifiManagerWrapper#isCertificateExist(android.net.wifi.WifiManager, String)
     */
    public static Object isCertificateExistCompat(WifiManager wifiManager, String certName) {
        return WifiManagerWrapper.isCertificateExist(wifiManager, certName);
    }

    /**
     * @see WifiManagerWrapper#isCertificateExpired(android.net.wifi.WifiManager, String)
     */
    public static Object isCertificateExpiredCompat(WifiManager wifiManager, String certName) {
        return WifiManagerWrapper.isCertificateExpired(wifiManager, certName);
    }

    /**
     * @see WifiManagerWrapper#getOppoSta2ConnectionInfo(android.net.wifi.WifiManager)
     */
    public static Object getOplusSta2ConnectionInfoCompat(WifiManager wifiManager) {
        // The public name uses Oplus, but it delegates to the wrapper method spelled
        // getOppoSta2ConnectionInfo.
        return WifiManagerWrapper.getOppoSta2ConnectionInfo(wifiManager);
    }

    /**
     * @see WifiManagerWrapper#blockClient
     */
    public static Object blockClientCompat(WifiManager wifiManager, Object client) {
        // Invoked through the reflected handle with null as the first argument and the manager and
        // client after it; the client is typed Object, so its type is checked only at the
        // reflective call, and the Boolean result is returned as Object.
        return ReflectWrapperInfo.blockClient.call(null, wifiManager, client);
    }

    /**
     * @see WifiManagerWrapper#unblockClient
     */
    public static Object unblockClientCompat(WifiManager wifiManager, Object client) {
        return ReflectWrapperInfo.unblockClient.call(null, wifiManager, client);
    }

    /**
     * @see WifiManagerWrapper#getHotspotClients
     */
    public static Object getHotspotClientsCompat(WifiManager wifiManager) {
        // The handle is typed as returning List of Object, and that list is passed on to the
        // caller as a plain Object.
        return ReflectWrapperInfo.getHotspotClients.call(null, wifiManager);
    }

    /**
     * @see WifiManagerWrapper#getBlockedHotspotClients
     */
    public static Object getBlockedHotspotClientsCompat(WifiManager wifiManager) {
        // Same reflective path as getHotspotClientsCompat, using the blocked-clients handle, with
        // the list passed back as Object.
        return ReflectWrapperInfo.getBlockedHotspotClients.call(null, wifiManager);
    }
}
