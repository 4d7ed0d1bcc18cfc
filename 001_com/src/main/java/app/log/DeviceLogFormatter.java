/*
 * Turns a LogInfo into a one-line JSON string. format2 builds the message text from an optional
 * prefix, then the device info pairs, then the message, with a pipe after each leading section. It
 * stores that text under the LogJsonKeys short keys together with the tag, the level, the process
 * name and the pid. Any exception while building returns a "format exception:" string instead of
 * JSON.
 */
package app.log;

import android.text.TextUtils;

import com.nearme.log.ProcessUtil;
import com.nearme.log.entity.LogInfo;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public final class DeviceLogFormatter implements LogFormatter {

    /**
     * Parses a byte count, divides it by 1048576 and formats the result with at most two decimals.
     * Unparsable input counts as 0 and gives "0". For example, "1572864" gives 1.5 and then "1.5".
     */
    private static String formatGigabytes(String data) {
        long ramInBytes = 0;
        try {
            ramInBytes = Long.parseLong(data);
        } catch (Throwable ignored) {
        }
        float ramInMb = ramInBytes / 1048576.0f;
        DecimalFormat decimalFormat = new DecimalFormat("##.##");
        return decimalFormat.format(ramInMb);
    }

    /**
     * 格式化日志
     *
     * @param info 日志信息
     */
    private static String formatDeviceInfo(LogInfo info) {
        // Joins the entries as key:value separated by ", " in the map's iteration order, then adds
        // a pipe. A null map yields an empty string with no pipe.
        StringBuilder builder = new StringBuilder();
        final Map<String, String> infoMap = info.deviceInfo;
        if (infoMap != null) {
            Iterator<Map.Entry<String, String>> iterator = infoMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> entry = iterator.next();
                String k = null;
                String v = null;
                try {
                    k = entry.getKey();
                    v = entry.getValue();
                } catch (Throwable ignored) {
                }
                // Entries with an empty key or value are skipped. Because the separator depends
                // only on hasNext, a skipped final entry leaves ", " before the pipe.
                if (TextUtils.isEmpty(k) || TextUtils.isEmpty(v)) {
                    continue;
                }
                // RAMSize and InternalFreeSpace values are byte counts, rewritten through
                // formatGigabytes with a GB suffix.
                if ("RAMSize".equals(k)) {
                    v = formatGigabytes(v) + "GB";
                }
                if ("InternalFreeSpace".equals(k)) {
                    v = formatGigabytes(v) + "GB";
                }
                // k1=v1, k2=v2
                builder.append(k).append(":").append(v);
                if (iterator.hasNext()) {
                    builder.append(", ");
                }
            }
            // 添加分割线
            builder.append("|");
        }
        return builder.toString();
    }

    @Override
    public final String format2(LogInfo info) {
        if (info == null) {
            return "";
        }
        try {
            // 添加设备信息
            StringBuilder stringBuilder = new StringBuilder();
            // The prefix and its pipe are left out when prefix is null or empty.
            if (!TextUtils.isEmpty(info.prefix)) {
                stringBuilder.append(String.valueOf(info.prefix))
                        .append("|");
            }
            stringBuilder.append(formatDeviceInfo(info))
                    .append(info.message);
            // 添加 JSON Key
            JSONObject json = new JSONObject();
            json.put(LogJsonKeys.KEY_MESSAGE, stringBuilder.toString());
            json.put(LogJsonKeys.KEY_TAG, info.tag);
            json.put(LogJsonKeys.KEY_LEVEL, info.level);
            json.put(LogJsonKeys.KEY_PROCESS, ProcessUtil.getProcessName(ProcessUtil.getContext()));
            json.put(LogJsonKeys.KEY_PID, android.os.Process.myPid());
            return json.toString();
        } catch (Exception e) {
            e.printStackTrace();
            return "format exception:" + e.toString();
        }
    }
}
