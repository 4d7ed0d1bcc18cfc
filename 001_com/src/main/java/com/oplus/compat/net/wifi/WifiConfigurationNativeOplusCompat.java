/*
 * Thin static pass-throughs that read and write soft-AP channel and band and WAPI settings
 * (pre-shared key, key type, certificate selection and its mode) on a WifiConfiguration through
 * WifiConfigurationWrapper, plus two key-management values read from its nested KeyMgmtWrapper.
 * Each method forwards its arguments unchanged and hands back the wrapper's result typed as
 * Object, so callers must cast or unbox it to the type they expect. No state is kept in this
 * class, and the methods can be called in any order.
 */
package com.oplus.compat.net.wifi;

import android.net.wifi.WifiConfiguration;

import com.color.inner.net.wifi.WifiConfigurationWrapper;

/**
 * @hide
 */
public class WifiConfigurationNativeOplusCompat {

    /**
     * @see WifiConfigurationWrapper#getApChannel(android.net.wifi.WifiConfiguration)
     */
    public static Object getApChannelCompat(WifiConfiguration wifiConfiguration) {
        // The return type is Object rather than a primitive, so a caller unboxes it; whatever the
        // wrapper returns, null included, passes straight through with no check here.
        return WifiConfigurationWrapper.getApChannel(wifiConfiguration);
    }

    /**
     * @see WifiConfigurationWrapper#setApChannel(android.net.wifi.WifiConfiguration, int)
     */
    public static void setApChannelCompat(WifiConfiguration wifiConfiguration, int channel) {
        // No range check is made on channel at this layer; any int reaches the wrapper exactly as
        // given.
        WifiConfigurationWrapper.setApChannel(wifiConfiguration, channel);
    }

    /**
     * @see WifiConfigurationWrapper#getApBand(android.net.wifi.WifiConfiguration)
     */
    public static Object getApBandCompat(WifiConfiguration wifiConfiguration) {
        return WifiConfigurationWrapper.getApBand(wifiConfiguration);
    }

    /**
     * @see WifiConfigurationWrapper#setApBand(android.net.wifi.WifiConfiguration, int)
     */
    public static void setApBandCompat(WifiConfiguration wifiConfiguration, int band) {
        // Like the channel setter, the band value is not validated here and is forwarded
        // unchanged.
        WifiConfigurationWrapper.setApBand(wifiConfiguration, band);
    }

    /**
     * @see WifiConfigurationWrapper#getWapiPsk(android.net.wifi.WifiConfiguration)
     */
    public static Object getWapiPskCompat(WifiConfiguration wifiConfiguration) {
        return WifiConfigurationWrapper.getWapiPsk(wifiConfiguration);
    }

    /**
     * @see WifiConfigurationWrapper#setWapiPsk(android.net.wifi.WifiConfiguration, String)
     */
    public static void setWapiPskCompat(WifiConfiguration wifiConfiguration, String wapiPsk) {
        // The key string is forwarded as is, null included, with no length or format check in this
        // class.
        WifiConfigurationWrapper.setWapiPsk(wifiConfiguration, wapiPsk);
    }

    /**
     * @see WifiConfigurationWrapper#getWapiPskType(android.net.wifi.WifiConfiguration)
     */
    public static Object getWapiPskTypeCompat(WifiConfiguration wifiConfiguration) {
        return WifiConfigurationWrapper.getWapiPskType(wifiConfiguration);
    }

    /**
     * @see WifiConfigurationWrapper#setWapiPskType(android.net.wifi.WifiConfiguration, int)
     */
    public static void setWapiPskTypeCompat(WifiConfiguration wifiConfiguration, int wapiPskType) {
        // The type value is an int forwarded without validation; any meaning of specific values is
        // decided by the wrapper.
        WifiConfigurationWrapper.setWapiPskType(wifiConfiguration, wapiPskType);
    }

    /**
     * @see WifiConfigurationWrapper#getWapiCertSel(android.net.wifi.WifiConfiguration)
     */
    public static Object getWapiCertSelCompat(WifiConfiguration wifiConfiguration) {
        return WifiConfigurationWrapper.getWapiCertSel(wifiConfiguration);
    }

    /**
     * @see WifiConfigurationWrapper#setWapiCertSel(android.net.wifi.WifiConfiguration, String)
     */
    public static void setWapiCertSelCompat(WifiConfiguration wifiConfiguration, String wapiCertSel) {
        WifiConfigurationWrapper.setWapiCertSel(wifiConfiguration, wapiCertSel);
    }

    /**
     * @see WifiConfigurationWrapper#setWapiCertSelMode(android.net.wifi.WifiConfiguration, int)
     */
    public static void setWapiCertSelModeCompat(WifiConfiguration wifiConfiguration, int wapiCertSelMode) {
        // This setter is declared ahead of its getter, unlike the other pairs; the order has no
        // effect because each static call stands alone.
        WifiConfigurationWrapper.setWapiCertSelMode(wifiConfiguration, wapiCertSelMode);
    }

    /**
     * @see WifiConfigurationWrapper#getWapiCertSelMode(android.net.wifi.WifiConfiguration)
     */
    public static Object getWapiCertSelModeCompat(WifiConfiguration wifiConfiguration) {
        return WifiConfigurationWrapper.getWapiCertSelMode(wifiConfiguration);
    }

    /**
     * @see WifiConfigurationWrapper.KeyMgmtWrapper#getWapiPSK()
     */
    public static Object getWapiPSKCompat() {
        // Unlike the methods above, this takes no WifiConfiguration: the value comes from
        // KeyMgmtWrapper alone, so it can be read before any configuration object exists.
        return WifiConfigurationWrapper.KeyMgmtWrapper.getWapiPSK();
    }

    /**
     * @see WifiConfigurationWrapper.KeyMgmtWrapper#getWapiCERT()
     */
    public static Object getWapiCERTCompat() {
        return WifiConfigurationWrapper.KeyMgmtWrapper.getWapiCERT();
    }
}
