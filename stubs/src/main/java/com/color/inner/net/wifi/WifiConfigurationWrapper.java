/*
 * Stand-in for the device vendor's framework class com.color.inner.net.wifi.WifiConfigurationWrapper,
 * which only exists on the vendor's devices. The hotspot channel and band are the platform
 * WifiConfiguration's own fields and the WAPI key types the platform's KeyMgmt values; the
 * vendor's WAPI settings have no platform field and are kept here per configuration.
 */
package com.color.inner.net.wifi;

import android.net.wifi.WifiConfiguration;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class WifiConfigurationWrapper {
    private static final Map<WifiConfiguration, Map<String, Object>> WAPI = new WeakHashMap<>();

    public static int getApChannel(WifiConfiguration config) {
        return config.apChannel;
    }

    public static void setApChannel(WifiConfiguration config, int channel) {
        config.apChannel = channel;
    }

    public static int getApBand(WifiConfiguration config) {
        return config.apBand;
    }

    public static void setApBand(WifiConfiguration config, int band) {
        config.apBand = band;
    }

    public static String getWapiPsk(WifiConfiguration config) {
        return (String) get(config, "wapiPsk", null);
    }

    public static void setWapiPsk(WifiConfiguration config, String wapiPsk) {
        put(config, "wapiPsk", wapiPsk);
    }

    public static int getWapiPskType(WifiConfiguration config) {
        return (Integer) get(config, "wapiPskType", 0);
    }

    public static void setWapiPskType(WifiConfiguration config, int wapiPskType) {
        put(config, "wapiPskType", wapiPskType);
    }

    public static String getWapiCertSel(WifiConfiguration config) {
        return (String) get(config, "wapiCertSel", null);
    }

    public static void setWapiCertSel(WifiConfiguration config, String wapiCertSel) {
        put(config, "wapiCertSel", wapiCertSel);
    }

    public static int getWapiCertSelMode(WifiConfiguration config) {
        return (Integer) get(config, "wapiCertSelMode", 0);
    }

    public static void setWapiCertSelMode(WifiConfiguration config, int wapiCertSelMode) {
        put(config, "wapiCertSelMode", wapiCertSelMode);
    }

    private static synchronized Object get(WifiConfiguration config, String key, Object unset) {
        Map<String, Object> values = WAPI.get(config);
        return values == null || !values.containsKey(key) ? unset : values.get(key);
    }

    private static synchronized void put(WifiConfiguration config, String key, Object value) {
        Map<String, Object> values = WAPI.get(config);
        if (values == null) {
            values = new HashMap<>();
            WAPI.put(config, values);
        }
        values.put(key, value);
    }

    public static class KeyMgmtWrapper {

        public static int getWapiPSK() {
            return WifiConfiguration.KeyMgmt.WAPI_PSK;
        }

        public static int getWapiCERT() {
            return WifiConfiguration.KeyMgmt.WAPI_CERT;
        }
    }
}
