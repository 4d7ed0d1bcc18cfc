package com.oplus.games.ui.engineermode;

import android.os.Build;

import com.google.gson.Gson;
import com.nearme.common.util.AppUtil;
import com.oplus.games.core.SharedPrefUtil;

import app.bridge.DebugFlags;

import app.device.DeviceInfoCache;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Locale;

public class DeviceInfo {
    private static final long MICROS_PER_SECOND = 1000000;
    private static final long MILLIS_PER_SECOND = 1000;
    private static final long NANOS_PER_SECOND = 1000000000;
    public static final String TAG = "DeviceTools";
    public static final String KEY_BRAND = "brand";
    public static final String KEY_CPU_ABI = "cpu_abi";
    public static final String KEY_CPU_ABI2 = "cpu_abi2";
    public static final String KEY_DEVICE = "device";
    public static final String KEY_HARDWARE = "hardware";
    public static final String KEY_HARDWARE_VENDOR = "hardware_vendor";
    public static final String KEY_MANUFACTURER = "manufacturer";
    public static final String KEY_MODEL = "model";
    public static final String KEY_PRODUCT = "product";
    public static final String KEY_THEME_OS_VERSION = "theme_os_version";
    public static final String KEY_APP_VERSION = "app_version";
    public static final String KEY_APP_VERSION_NAME = "app_version_name";
    public static final String KEY_LANGUAGE = "Language";
    public static final String KEY_LANGUAGE_TAG = "Language_tag";
    public static final String KEY_SETTING_REGION = "setting_region";
    public static final String KEY_MARK_REGION = "mark_region";
    public static final String KEY_OPEN_ID = "open_id";
    public static final String KEY_OUID = "ouid";
    public static final String KEY_ADID = "adid";
    public static final String KEY_UUID = "uuid";
    public static final String KEY_ANDROID_VERSION = "android";
    public static final String KEY_SCREEN = "screen";
    public static final String PLATFORM_MTK = "mtk";
    public static final String PLATFORM_QCOM = "qcom";
    public static final String MTK_HARDWARE_PATTERN = "(?i)mt[0-9]*";

    protected static String readStream(InputStream inputStream) throws Exception {
        StringBuilder sb = new StringBuilder();
        BufferedReader bufferedReader = null;
        try {
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                sb.append(readLine);
                sb.append('\n');
            }
        } catch (Throwable th) {
            if (bufferedReader != null) {
                bufferedReader.close();
            }
            throw th;
        }
        bufferedReader.close();
        return sb.toString();
    }

    private static HashMap<String, String> createBaseDeviceMap() {
        HashMap<String, String> deviceMap = new HashMap<>();
        deviceMap.put("brand", Build.BRAND);
        deviceMap.put("hardware", Build.HARDWARE);
        deviceMap.put("model", Build.MODEL);
        return deviceMap;
    }

    public static String getDeviceInfoJson() {
        HashMap<String, String> deviceMap = createBaseDeviceMap();
        Locale locale = Locale.getDefault();
        deviceMap.put("device", Build.DEVICE);
        deviceMap.put("manufacturer", Build.MANUFACTURER);
        deviceMap.put("product", Build.PRODUCT);
        deviceMap.put(KEY_SETTING_REGION, locale.getCountry());
        deviceMap.put(KEY_MARK_REGION, DebugFlags.getRegion());
        deviceMap.put(KEY_ANDROID_VERSION, String.valueOf(Build.VERSION.SDK_INT));
        deviceMap.put(KEY_OPEN_ID, DeviceInfoCache.getUserAgentId(AppUtil.getAppContext()));
        deviceMap.put(KEY_OUID, DeviceInfoCache.getOaid(AppUtil.getAppContext()));
        deviceMap.put(KEY_ADID, SharedPrefUtil.getGoogleGaid(AppUtil.getAppContext()));
        deviceMap.put(KEY_UUID, SharedPrefUtil.getDcId(AppUtil.getAppContext()));
        deviceMap.put(KEY_LANGUAGE, locale.getLanguage() + "-" + locale.getCountry());
        deviceMap.put(KEY_LANGUAGE_TAG, locale.toLanguageTag());
        return new Gson().toJson(deviceMap);
    }

    public static String getPlatform() {
        if (isQcomPlatform()) {
            return PLATFORM_QCOM;
        }
        return isMtkPlatform() ? PLATFORM_MTK : Build.HARDWARE;
    }

    protected static String readFile(String path) throws Exception {
        File file = new File(path);
        FileInputStream fileInputStream = null;
        String readStream;
        try {
            fileInputStream = new FileInputStream(file);
            readStream = readStream(fileInputStream);
        } catch (Throwable th) {
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            throw th;
        }
        fileInputStream.close();
        return readStream;
    }

    public static boolean isMtkPlatform() {
        return Build.HARDWARE.matches(MTK_HARDWARE_PATTERN);
    }

    public static boolean isQcomPlatform() {
        return Build.HARDWARE.matches(PLATFORM_QCOM);
    }
}
