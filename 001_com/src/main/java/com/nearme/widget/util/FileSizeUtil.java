/*
 * Turns a byte count into a short label in KB, MB, GB or TB using 1024 multiples. Fewer decimals
 * are shown as the number grows, so labels stay about three or four digits long.
 * formatFileSizeNoSpace applies the same thresholds and patterns without the space before the
 * unit.
 */
package com.nearme.widget.util;

import java.text.DecimalFormat;

public class FileSizeUtil {

    public final static long ONE_MB = 1024 * 1024;
    public final static long HUNDRED_MB = 100 * 1024 * 1024;
    public final static long THOUSAND_MB = 1000 * 1024 * 1024;

    public final static long ONE_GB = 1024 * 1024 * 1024;
    public final static long TEN_GB = 10L * 1024 * 1024 * 1024;
    public final static long HUNDRED_GB = 100L * 1024 * 1024 * 1024;
    public final static long THOUSAND_GB = 1000L * 1024 * 1024 * 1024;

    public final static long ONE_TB = 1024L * 1024 * 1024 * 1024;

    public static String formatFileSize(long size) {
        // Sizes below 1024, including zero and negative values, are shown as 1 KB.
        if (size < 1024) {
            return "1 KB";
        } else if (size < 1022976) {
            return (size / 1024) + " KB";
        } else if (size < HUNDRED_MB) {
            return new DecimalFormat("0.0").format(size * 1.0 / ONE_MB) + " MB";
        } else if (size < THOUSAND_MB) {
            return new DecimalFormat("0").format(size * 1.0 / ONE_MB) + " MB";
        } else if (size < TEN_GB) {
            // Example: 1610612736 bytes is 1.5 GB and is printed with two decimals as 1.50 GB.
            return new DecimalFormat("0.00").format(size * 1.0 / ONE_GB) + " GB";
        } else if (size < HUNDRED_GB) {
            return new DecimalFormat("0.0").format(size * 1.0 / ONE_GB) + " GB";
        } else if (size < THOUSAND_GB) {
            return new DecimalFormat("0").format(size * 1.0 / ONE_GB) + " GB";
        } else {
            // From 1000 GB upward the size is shown in TB with two decimals.
            return new DecimalFormat("0.00").format(size * 1.0 / ONE_TB) + " TB";
        }
    }

    public static String formatFileSizeNoSpace(long size) {
        if (size < 1024) {
            return "1KB";
        } else if (size < 1022976) {
            return (size / 1024) + "KB";
        } else if (size < HUNDRED_MB) {
            return new DecimalFormat("0.0").format(size * 1.0 / ONE_MB) + "MB";
        } else if (size < THOUSAND_MB) {
            return new DecimalFormat("0").format(size * 1.0 / ONE_MB) + "MB";
        } else if (size < TEN_GB) {
            return new DecimalFormat("0.00").format(size * 1.0 / ONE_GB) + "GB";
        } else if (size < HUNDRED_GB) {
            return new DecimalFormat("0.0").format(size * 1.0 / ONE_GB) + "GB";
        } else if (size < THOUSAND_GB) {
            return new DecimalFormat("0").format(size * 1.0 / ONE_GB) + "GB";
        } else {
            return new DecimalFormat("0.00").format(size * 1.0 / ONE_TB) + "TB";
        }
    }

}
