/*
 * Computes MD5 and SHA-256 digests of strings and files, and returns them as lowercase hex
 * strings. Both the string helpers and fileMd5 build their digest with MessageDigest and hand the
 * bytes to the shared bytesToHex. verifyMd5 compares a file's digest against an expected hex
 * value. Every public method returns null or false on failure and does not throw.
 */
package com.oplus.games.core.utils;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5工具类
 */

public class Md5Utils {

    /**
     * MD5 算法
     */
    private static final String MD5_ALGORITHM = "MD5";

    /**
     * UTF-8字符集名称
     */
    private static final String CHARSET_NAME = "UTF-8";

    /**
     * Converts bytes to hex string.
     * @param array
     *            bytes to convert
     * @return hex string
     */
    private static String bytesToHex(byte[] array) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int index = 0; index < array.length; index++) {
            // Masking turns a signed byte into 0..255, so a byte of -1 becomes 255 and prints as
            // "ff" rather than a negative value.
            int bt = array[index] & 0xff;
            String hexString = Integer.toHexString(bt);
            // Single-digit values are padded so that each byte takes two characters. For example,
            // 10 gives "a", which becomes "0a".
            if (hexString.length() == 1) {
                stringBuilder.append("0").append(hexString);
            } else {
                stringBuilder.append(hexString);
            }
        }

        return stringBuilder.toString().toLowerCase();
    }

    /**
     * 校验MD5
     *
     * @param originMd5    Md5
     * @param downloadFile File
     * @return 是否相等
     */
    public static boolean verifyMd5(String originMd5, File downloadFile) {
        // An empty expected digest, a null file or a missing file counts as a mismatch, and the
        // file is not hashed.
        if (TextUtils.isEmpty(originMd5) || downloadFile == null || !downloadFile.exists()) {
            return false;
        }

        String hexDigest = fileMd5(downloadFile);

        if (hexDigest == null) {
            Log.d(MD5_ALGORITHM, "calculatedDigest null");
            return false;
        }

        // The comparison ignores case, so an uppercase expected digest still matches the lowercase
        // output of bytesToHex.
        boolean result = hexDigest.equalsIgnoreCase(originMd5);
        return result;
    }

    /**
     * 计算字符串的哈希值
     * @param input 原始字符串
     * @param algorithm 算法
     * @return 基于指定算法的hash值
     */
    private static String digestString(String input,String algorithm) {
        // Null or empty input returns null, not a digest.
        if (TextUtils.isEmpty(input)) {
            return null;
        }
        MessageDigest mDigest;
        try {
            // Returns null if the platform provider does not offer the requested algorithm name.
            mDigest = MessageDigest.getInstance(algorithm);
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
        try {
            mDigest.update(input.getBytes(CHARSET_NAME));
        } catch (UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }
        byte[] result = mDigest.digest();
        return bytesToHex(result);
    }

    /**
     * 计算文件的md5值
     *
     * @param file file
     * @return md5值，如果失败返回null
     */
    public static String fileMd5(File file) {
        byte[] bt = new byte[1024];
        MessageDigest digest = null;
        InputStream in = null;
        try {
            digest = MessageDigest.getInstance("md5");
        } catch (NoSuchAlgorithmException ex) {
            return null;
        }

        String md5 = null;

        try {
            in = new FileInputStream(file);
            // Reads the file in 1024-byte chunks until read returns -1 at end of stream.
            while (true) {
                int length = in.read(bt);
                if (length > 0) {
                    // Copying only the first length bytes keeps stale data from an earlier, longer
                    // read out of the digest.
                    byte[] newArray = new byte[length];
                    System.arraycopy(bt, 0, newArray, 0, length);
                    digest.update(newArray);
                } else {
                    break;
                }
            }

            // Reached only after the whole file has been read. A missing file or an I/O error
            // leaves md5 as null.
            md5 = bytesToHex(digest.digest());
        } catch (FileNotFoundException fe) {
            fe.printStackTrace();
        } catch (IOException ie) {
            ie.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ie) {
                }
            }
        }

        return md5;
    }

    /**
     * 生成给定字符串的MD5字符串
     * @param sourceStr 源字符串
     * @return MD5字符串
     */
    public static String md5(String sourceStr) {
        return digestString(sourceStr, "md5");
    }


    /**
     * 生成给定字符串的sha256字符串
     * @param sourceStr 源字符串
     * @return sha256字符串
     */
    public static String sha256(String sourceStr) {
        // Uses the same path as md5, with the algorithm name passed to MessageDigest.getInstance.
        return digestString(sourceStr,"SHA256");
    }



}
