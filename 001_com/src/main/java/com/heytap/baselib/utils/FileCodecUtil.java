/*
 * Static helpers for small file and text codecs: Base64 decoding, a Base64 file format whose first
 * half is XORed byte by byte with the byte's index, whole-file text reads, lenient JSON lookups
 * that fall back to defaults, parent-directory creation, and building a device identifier string.
 * The two XOR file methods both use Base64 with Android's default flags. The JSON lookup runs
 * parseJsonValue, then parseJsonObject, then optJsonValue. Most methods catch failures and return
 * null, false, an empty string or a caller-supplied default instead of throwing.
 */
package com.heytap.baselib.utils;

import android.annotation.SuppressLint;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

class FileCodecUtil {
    /**
     * Prepended unchanged to every identifier built by buildDeviceIdentifier.
     */
    private static String prefix = "G0";

    /**
     * Decodes with default Base64 flags (0) and reads the bytes as UTF-8; any failure is logged
     * and yields the empty string, never null.
     */
    public static String decodeBase64Utf8(String input) {
        String out = "";
        try {
            out = new String(Base64.decode(input, 0), "UTF-8");
        } catch (Exception base64Ex) {
            LogUtil2.log("idIOUtil:" + base64Ex.getMessage());
        }
        return out;
    }

    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ex) {
            }
        }
    }

    /**
     * Unlike decodeBase64Utf8, this uses the platform default charset and lets the
     * IllegalArgumentException that Base64.decode throws on malformed input propagate to the
     * caller.
     */
    static String decodeBase64(String src) {
        return new String(Base64.decode(src, 0));
    }

    /**
     * Reads the whole file through readAllText (line breaks dropped), XORs each byte in the first
     * half with its index, then Base64-decodes; returns null when the path is missing or not a
     * regular file.
     */
    static String readXorBase64File(File f) {
        if (f.exists() && f.isFile()) {
            byte[] buf = readAllText(f).getBytes();
            // the first half of the Base64 text is XORed with each byte's index
            for (int i = 0; i < buf.length / 2; i++) {
                // The byte cast keeps only the low 8 bits, so index 0 leaves a byte unchanged,
                // index 1 turns 'A' (0x41) into '@' (0x40), and index 256 acts like 0; for a
                // 5-byte buffer only indices 0 and 1 change.
                buf[i] = (byte) (buf[i] ^ i);
            }
            byte[] by = Base64.decode(buf, 0);
            return new String(by);
        } else {
            return null;
        }
    }

    /**
     * Base64-encodes data, applies the index XOR to the first half of the encoded bytes and
     * overwrites the file; any exception returns false, and the stream is closed on every path.
     */
    static boolean writeXorBase64File(byte[] data, File f) {
        FileOutputStream os = null;
        try {
            if (!f.exists()) {
                f.createNewFile();
            }
            byte[] buf = Base64.encode(data, 0);
            // the first half of the Base64 text is XORed with each byte's index
            for (int i = 0; i < buf.length / 2; i++) {
                buf[i] = (byte) (buf[i] ^ i);
            }
            os = new FileOutputStream(f);
            os.write(buf);
            os.flush();
            return true;
        } catch (Exception ex) {
            return false;
        } finally {
            closeQuietly(os);
        }
    }

    /**
     * Cuts at the last File.separator: with '/' as separator, "/a/b.txt" gives "/a", while "/x"
     * and a name with no separator both give ""; null or empty input is returned as is.
     */
    private static String getParentPath(String filePath) {
        if (filePath == null || filePath.isEmpty()) {
            return filePath;
        }
        int n = filePath.lastIndexOf(File.separator);
        if (n == -1) {
            return "";
        } else {
            return filePath.substring(0, n);
        }
    }

    /**
     * isNull is true both for an absent key and for JSON null, so either case returns the default.
     */
    private static Object optJsonValue(JSONObject json, String key, Object defaultValue) {
        Object value = defaultValue;
        if (json != null && !json.isNull(key)) {
            try {
                value = json.get(key);
            } catch (JSONException e) {
            }
        }
        return value;
    }

    /**
     * Parses data as a JSON object, falling back to parserObj when data is blank, unparsable or
     * not an object, then stringifies the value, so a stored number 5 comes back as "5".
     */
    static String optStringFromJson(String data, JSONObject parserObj, String key, String defValue) {
        JSONObject jsonObj = parseJsonObject(data, parserObj);
        Object value = optJsonValue(jsonObj, key, defValue);
        return value != null ? value.toString() : defValue;
    }

    /**
     * String.trim drops characters up to U+0020, so null, "" and "  " all count as blank.
     */
    static boolean isBlank(String data) {
        if (data == null) {
            return true;
        }
        return "".equals(data.trim());
    }

    /**
     * Returns false when the path has no parent part, true when the directory already exists, and
     * otherwise whatever mkdirs returns.
     */
    public static boolean createParentDirs(String filePath) {
        String parentPath = getParentPath(filePath);
        if (parentPath == null || parentPath.isEmpty()) {
            return false;
        }
        File fileDir = new File(parentPath);
        if (!fileDir.exists()) {
            return fileDir.mkdirs();
        } else {
            return true;
        }
    }

    /**
     * nextValue may yield any JSON value (object, array, number, string); blank or malformed text
     * keeps the default.
     */
    private static Object parseJsonValue(String data, Object defaultValue) {
        Object back = defaultValue;
        if (!isBlank(data)) {
            try {
                back = new JSONTokener(data).nextValue();
            } catch (JSONException e) {
            }
        }
        return back;
    }

    /**
     * A valid JSON value that is not an object, such as "[1]" or "42", also falls back to the
     * default.
     */
    private static JSONObject parseJsonObject(String data, JSONObject defaultValue) {
        Object value = parseJsonValue(data, defaultValue);
        return (value instanceof JSONObject) ? ((JSONObject) value) : defaultValue;
    }

    /**
     * Treats its argument as a file path and returns null when it is missing or a directory; a
     * null from a failed read in readAllText is passed through.
     */
    static String readFileText(String id) {
        File f = new File(id);
        if (f.exists() && f.isFile()) {
            return readAllText(f);
        } else {
            return null;
        }
    }

    /**
     * Decodes with the platform default charset and joins lines without separators, so "ab\ncd"
     * reads as "abcd"; any exception gives null, and the reader is closed in finally.
     */
    private static String readAllText(File f) {
        BufferedReader reader = null;
        try {
            StringBuilder sb = new StringBuilder();
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(f)));
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            return sb.toString();
        } catch (Exception ex) {
            return null;
        } finally {
            closeQuietly(reader);
        }
    }

    /**
     * Blank input is returned unchanged. Otherwise each byte that is not an ASCII letter or digit
     * becomes '0' (so "ab-c" becomes "ab0c"), Build.MODEL is prepended, the text is hashed, and
     * the result is prefix + hash + ',' + the hex of the hash bytes.
     */
    @SuppressLint("DefaultLocale")
    static String buildDeviceIdentifier(String data) {
        if (isBlank(data)) {
            return data;
        }

        byte[] dataArr = data.getBytes();
        for (int i = 0; i < dataArr.length; i++) {
            if (!isAlphanumeric(dataArr[i])) {
                dataArr[i] = '0';
            }
        }

        String platform = Build.MODEL;
        String unique = platform + new String(dataArr);

        String res = HashUtil.hash(unique);
        // A null or empty hash is replaced by "" so the prefix and comma are still emitted.
        if (TextUtils.isEmpty(res)) {
            res = "";
        }

        StringBuilder sb = new StringBuilder();
        sb.append(prefix).append(res).append(',').append(HexUtil.encode(res.getBytes()));

        return sb.toString();
    }

    /**
     * Bytes are signed, so every byte of a multi-byte UTF-8 character is negative and falls
     * outside these ranges.
     */
    private static boolean isAlphanumeric(byte c) {
        return ((c >= '0') && (c <= '9'))
                || ((c >= 'a') && (c <= 'z'))
                || ((c >= 'A') && (c <= 'Z'));
    }
}
