/*
 * Base for the formatters: each subclass turns a LogRecord into a string, and formatParams gives
 * them a shared rendering of the record's extras map.
 */
package com.nearme.log.formatter;

import android.text.TextUtils;

import com.nearme.log.core.LogRecord;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public abstract class LogFormatter {

    public abstract String format(LogRecord logRecord);

    /**
     * Builds "key:value, key:value|" from extras and skips entries with an empty key or value. A
     * null map gives an empty string. A non-null map, even an empty one, still yields the closing
     * "|".
     */
    protected static String formatParams(LogRecord logRecord) {
        StringBuilder str = new StringBuilder();
        HashMap<String, String> extras = logRecord.extras;
        if(extras != null) {
            Iterator<Map.Entry<String, String>> iterator = extras.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, String> next = iterator.next();
                String key = null;
                String value = null;
                try {
                    key = next.getKey();
                    value = next.getValue();
                } catch (Throwable ther) {
                }

                if (!TextUtils.isEmpty(key) && !TextUtils.isEmpty(value)) {
                    // For example, RAMSize "1572864" becomes 1572864 / 1048576 = 1.5, which is
                    // shown as "1.5GB".
                    if ("RAMSize".equals(key)) {
                        value = formatMegabytes(value) + "GB";
                    }
                    if ("InternalFreeSpace".equals(key)) {
                        value = formatMegabytes(value) + "GB";
                    }
                    str.append(key).append(":").append(value);
                    if (iterator.hasNext()) {
                        str.append(", ");
                    }
                }
            }
            str.append("|");
        }
        return str.toString();
    }

    /**
     * A value that does not parse as a long counts as 0 and gives "0". The "##.##" pattern keeps
     * at most two decimals.
     */
    private static String formatMegabytes(String megabytesStr) {
        //默认为0
        long num = 0l;
        try {
            num = Long.parseLong(megabytesStr);
        } catch (Throwable ee) {

        }
        DecimalFormat decimalFmt = new DecimalFormat("##.##");
        return decimalFmt.format(num / (1024f * 1024f));
    }

    private static String getMimeType() {
        return "text/plain";//其他还支持Json
    }
}
