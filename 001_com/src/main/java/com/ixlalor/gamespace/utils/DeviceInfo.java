/*
 * Gathers device and locale facts as strings: the OS release, a per-device serial kept in the
 * system user's settings, a language-country tag joined with the app region, and OTA and ROM
 * version properties. getOrCreateDeviceSerial is the only method that writes. It stores a random
 * UUID under "device_serial" when none is found, and getDeviceSerial then returns that same value.
 */
package com.ixlalor.gamespace.utils;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.nearme.common.util.AppUtil;
import com.ixlalor.compat.os.CompatConstants;
import com.ixlalor.compat.os.SystemPropertiesCompat;

import storage.compat.SettingsCompat;

import java.util.Locale;
import java.util.UUID;

public class DeviceInfo {

    public static String getOsVersion() {
        try {
            String release = Build.VERSION.RELEASE;
            // Falls back to "0" for an empty release or any exception.
            return !TextUtils.isEmpty(release) ? release : "0";
        } catch (Exception e) {
            e.printStackTrace();
            return "0";
        }
    }

    public static String getDeviceSerial(Context context) {
        return SettingsCompat.getStringForUser(context.getContentResolver(), "device_serial",
                CompatConstants.USER_SYSTEM);
    }

    public static String getOrCreateDeviceSerial(Context context) {
        String deviceSerial = SettingsCompat.getStringForUser(context.getContentResolver(), "device_serial",
                CompatConstants.USER_SYSTEM);
        // A null or empty stored value triggers creation. The new UUID string is both stored and
        // returned, so the caller gets it without a second read.
        if (TextUtils.isEmpty(deviceSerial)) {
            UUID randomUUID = UUID.randomUUID();
            SettingsCompat.putStringForUser(context.getContentResolver(), "device_serial",
                    randomUUID.toString(), CompatConstants.USER_SYSTEM);
            deviceSerial = randomUUID.toString();
        }
        return deviceSerial;
    }

    public static String getLocaleRegion() {
        String appRegion = AppUtil.getRegion();
        Locale locale = Locale.getDefault();
        StringBuilder sb = new StringBuilder();
        sb.append(locale.getLanguage());
        sb.append("-");
        sb.append(locale.getCountry());
        String languageTag = sb.toString();
        // Example: an English-US default locale with app region "IN" gives "en-US;IN". With no app
        // region, only "en-US" is returned.
        if (TextUtils.isEmpty(appRegion)) {
            return languageTag;
        }
        StringBuilder localeRegionBuilder = new StringBuilder();
        localeRegionBuilder.append(languageTag);
        localeRegionBuilder.append(";");
        localeRegionBuilder.append(appRegion);
        return localeRegionBuilder.toString();
    }

    public static String getOtaVersion() {
        // Stays "" if the property read throws. Any value that is returned passes through
        // unchanged.
        String result = "";
        try {
            result = SystemPropertiesCompat.get("ro.build.version.ota");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static String getRomVersion(Context context) {
        String symString;
        // China SKU devices read only ro.rom.version. Other devices prefer ro.oxygen.version and
        // fall back to ro.rom.version when it is null or empty.
        if (WindowHelper.isChinaSku(context)) {
            symString = SystemPropertiesCompat.get("ro.rom.version");
        } else {
            symString = SystemPropertiesCompat.get("ro.oxygen.version");
            if (symString == null || "".equals(symString)) {
                symString = SystemPropertiesCompat.get("ro.rom.version");
            }
        }
        return symString;
    }
}
