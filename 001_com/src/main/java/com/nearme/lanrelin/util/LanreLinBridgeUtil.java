/*
 * Helpers for the hybrid web bridge: device-info lookup by command string, building JSON commands
 * for HybridApp.callNativeApi, reading the local html version number, and posting work to the main
 * thread. buildMessage funnels into buildPayload, which calls the native API only when at least
 * one field is set. readVersion opens the version file and hands the stream to parseVersion. The
 * main-thread Handler is created lazily on first use and then shared by every later post.
 */
package com.nearme.lanrelin.util;

import android.os.Handler;
import android.os.Looper;

import com.nearme.common.util.AppUtil;
import com.nearme.common.util.DeviceUtil;
import com.nearme.lanrelin.LanreLinManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

import hybrid.HybridApp;

public class LanreLinBridgeUtil {

    /**
     * Bound to the main Looper; created by initMainHandler on the first runOnMainThread call and
     * reused afterwards.
     */
    private static Handler mainHandler;


    /**
     * 获取设备信息
     */
    public static String getDeviceInfo(Object cmd) {
        // Each command maps to one device value, and an unknown or null command falls through to
        // the empty string. When the config disables device IDs, the IMEI and open-id commands
        // return fixed strings instead of reading the device.
        if ("get_imei".equals(cmd)) {
            return LanreLinManager.getInstance().getConfig().isDeviceIdEnabled() ? DeviceUtil.getIMEI(AppUtil.getAppContext()) : "111111111111111";
        }
        if ("get_phone_brand".equals(cmd)) {
            return DeviceUtil.getPhoneBrand();
        }
        if ("get_open_id".equals(cmd)) {
            return LanreLinManager.getInstance().getConfig().isDeviceIdEnabled() ? DeviceUtil.getOpenId() : "111111111111111///";
        }
        if ("get_package_name".equals(cmd)) {
            return AppUtil.getPackageName(AppUtil.getAppContext());
        }
        if ("get_rom_version".equals(cmd)) {
            return DeviceUtil.getMobileRomVersionEx();
        }
        if ("get_rom_version_code".equals(cmd)) {
            // The numeric ROM code is turned into a string by concatenation.
            return DeviceUtil.getMobileRomCodeEx() + "";
        }
        if ("get_device_model".equals(cmd)) {
            return DeviceUtil.getPhoneName();
        }
        return "";
    }

    /**
     * 构建指令
     */
    public static String buildMessage(HybridApp iHybridApp, Object type) {
        // Sends a command that carries only a type; if type is null no field is set, so the empty
        // string comes back without any native call.
        return buildPayload(iHybridApp, type, null, null, null, null, null);
    }

    /**
     * 构建指令
     */
    public static String buildPayload(HybridApp iHybridApp, Object type, Object target, Object name, Object url, Object id,
                                      Object json) {
        // Null arguments are left out of the object entirely, so the native side sees only the
        // keys that were supplied.
        try {
            JSONObject jsonObject = new JSONObject();
            if (type != null) {
                jsonObject.put("type", type);
            }
            if (target != null) {
                jsonObject.put("target", target);
            }
            if (name != null) {
                jsonObject.put("name", name);
            }
            if (url != null) {
                jsonObject.put("url", url);
            }
            if (id != null) {
                jsonObject.put("id", id);
            }
            if (json != null) {
                jsonObject.put("json", json);
            }
            // An all-null call skips the native call; a JSONException from put is printed and also
            // ends in the empty string.
            if (jsonObject.length() > 0) {
                return iHybridApp.callNativeApi(jsonObject);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static String dispatchJson(HybridApp iHybridApp, JSONObject jsonObject) {
        // Same as the final step of buildPayload, but takes a ready-made object and returns the
        // empty string when there is no app.
        if (iHybridApp != null) {
            return iHybridApp.callNativeApi(jsonObject);
        }
        return "";
    }

    private static void initMainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }


    public static int readVersion() {
        // Reads html/version under the app's private files directory; a missing file or any
        // failure while reading yields 0.
        File versionFile = new File(AppUtil.getAppContext().getFilesDir(), "html/version");
        if (versionFile.exists()) {
            InputStream inputStream = null;
            try {
                inputStream = new FileInputStream(versionFile);
                return parseVersion(inputStream);
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return 0;
    }

    public static int parseVersion(InputStream inputStream) {
        int version = 0;
        try {
            // Only a single read of up to 8 bytes is used, so longer content is cut off, and each
            // byte becomes one char. An empty file makes read return -1, the loop is skipped and
            // the result is 0.
            byte[] bytes = new byte[8];
            int len = inputStream.read(bytes);
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < len; i++) {
                sb.append((char) bytes[i]);
            }
            // Whitespace is stripped before parsing, e.g. the bytes "12\n" become "12" and parse
            // to 12; non-numeric content makes parseInt throw and the method return 0.
            Pattern p = Pattern.compile("\\s*|\t|\r|\n");
            Matcher m = p.matcher(sb.toString());
            String dest = m.replaceAll("");
            version = Integer.parseInt(dest);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return version;
    }

    public static void runOnMainThread(Runnable runnable) {
        // Posts asynchronously, so the runnable runs later on the main thread even when called
        // from it.
        initMainHandler();
        mainHandler.post(runnable);
    }
}
