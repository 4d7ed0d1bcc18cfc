/*
 * Formats counts into short localized labels. Small numbers are printed as plain digits, and
 * larger ones as K, M and B in English, 万 and 亿 in simplified Chinese, or 萬 and 億 in traditional
 * Chinese. Each language has a spaced form, where the unit is preceded by a space and small
 * numbers carry a trailing space, and a no-space form. The Opt variants switch to a compact form
 * when their flag is true. formatCount, formatCountOpt and formatCountNoSpace read the system
 * locale and dispatch to the matching Zh, ZhTw or En method. Each branch builds a new
 * DecimalFormat, which rounds half-even by default.
 */
package com.nearme.widget.util;

import android.content.res.Resources;
import android.os.Build;

import java.text.DecimalFormat;
import java.util.Locale;

public class NumberFormatUtil {

    public static String formatCountEn(long countLong) {
        // Zero and negative counts all print as 0.
        if (countLong < 1) {
            return (0 + " ");
        } else if (countLong < 1000) {
            return (countLong + " ");
        } else if (countLong < 1000000) {
            StringBuffer buffer = new StringBuffer();
            // Example: 12345 / 1000 = 12.345, printed with at most one decimal as 12.3 K. 1000
            // gives 1 K because "#" drops a zero fraction.
            buffer.append((new DecimalFormat("#.#")).format(countLong / 1000D));
            buffer.append(" K");
            return buffer.toString();
        } else if (countLong < 1000000000) {
            StringBuffer buffer = new StringBuffer();
            // Below one billion the count is shown in millions, so 2500000 becomes 2.5 M.
            buffer.append((new DecimalFormat("#.#")).format(countLong / 1000000D));
            buffer.append(" M");
            return buffer.toString();
        } else {
            StringBuffer buffer = new StringBuffer();
            // Billions keep up to two decimals, so 1234567890 becomes 1.23 B.
            buffer.append((new DecimalFormat("#.##")).format(countLong / 1000000000D));
            buffer.append(" B");
            return buffer.toString();
        }
    }

    /**
     * Same thresholds and patterns as formatCountEn, with no space before the unit and no trailing
     * space after small numbers.
     */
    public static String formatCountEnNoSpace(long countLong) {
        if (countLong < 1) {
            return ("" + (0));
        } else if (countLong < 1000) {
            return ("" + countLong);
        } else if (countLong < 1000000) {
            StringBuffer buffer = new StringBuffer();
            buffer.append((new DecimalFormat("#.#")).format(countLong / 1000D));
            buffer.append("K");
            return buffer.toString();
        } else if (countLong < 1000000000) {
            StringBuffer buffer = new StringBuffer();
            buffer.append((new DecimalFormat("#.#")).format(countLong / 1000000D));
            buffer.append("M");
            return buffer.toString();
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append((new DecimalFormat("#.##")).format(countLong / 1000000000D));
            buffer.append("B");
            return buffer.toString();
        }
    }

    public static String formatCountZh(long countLong) {
        if (countLong < 1) {
            return (0 + " ");
        } else if (countLong < 10000) {
            return (countLong + " ");
        } else if (countLong < 1000000) {
            StringBuffer buffer = new StringBuffer();
            // Example: 12345 / 10000 = 1.2345, printed as 1.2 万.
            buffer.append((new DecimalFormat("#.#")).format(countLong / 10000D));
            buffer.append(" 万");
            return buffer.toString();
        } else if (countLong < 100000000) {
            StringBuffer buffer = new StringBuffer();
            // From one million the decimal is dropped, so 1234567 / 10000 = 123.4567 is printed as
            // 123 万.
            buffer.append(new DecimalFormat("#").format(countLong / 10000D));
            buffer.append(" 万");
            return buffer.toString();
        } else {
            StringBuffer buffer = new StringBuffer();
            // From one hundred million, 亿 is used with one decimal, so 123456789 becomes 1.2 亿.
            buffer.append((new DecimalFormat("#.#")).format(countLong / 100000000D));
            buffer.append(" 亿");
            return buffer.toString();
        }
    }

    /**
     * 数量简体中文格式化，可传参紧凑型样式
     *
     * @param flagSpare true 紧凑型
     */
    public static String formatCountZhOpt(long countLong, boolean flagSpare) {
        // A false flag returns the spaced formatCountZh output unchanged.
        if (!flagSpare) {
            return formatCountZh(countLong);
        } else if (countLong < 1) {
            // Even in compact mode, counts below 1 keep the trailing space.
            return (0 + " ");
        } else if (countLong < 10000) {
            return (countLong + "");
        } else if (countLong < 1000000) {
            StringBuffer buffer = new StringBuffer();
            // Compact output joins the number and unit directly, so 12345 becomes 1.2万.
            buffer.append((new DecimalFormat("#.#")).format(countLong / 10000D));
            buffer.append("万");
            return buffer.toString();
        } else if (countLong < 100000000) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(new DecimalFormat("#").format(countLong / 10000D));
            buffer.append("万");
            return buffer.toString();
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append((new DecimalFormat("#.#")).format(countLong / 100000000D));
            buffer.append("亿");
            return buffer.toString();
        }
    }

    /**
     * Same as the compact branch of formatCountZhOpt, except that counts below 1 print as 0 with
     * no trailing space.
     */
    public static String formatCountZhNoSpace(long countLong) {
        if (countLong < 1) {
            return ("" + (0));
        } else if (countLong < 10000) {
            return ("" + countLong);
        } else if (countLong < 1000000) {
            StringBuffer buffer = new StringBuffer();
            buffer.append((new DecimalFormat("#.#")).format(countLong / 10000D));
            buffer.append("万");
            return buffer.toString();
        } else if (countLong < 100000000) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(new DecimalFormat("#").format(countLong / 10000D));
            buffer.append("万");
            return buffer.toString();
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append((new DecimalFormat("#.#")).format(countLong / 100000000D));
            buffer.append("亿");
            return buffer.toString();
        }
    }

    /**
     * Same thresholds as formatCountZh, using the traditional characters 萬 and 億 in place of 万 and
     * 亿.
     */
    public static String formatCountZhTw(long countLong) {
        if (countLong < 1) {
            return (0 + " ");
        } else if (countLong < 10000) {
            return (countLong + " ");
        } else if (countLong < 1000000) {
            StringBuffer buffer = new StringBuffer();
            buffer.append((new DecimalFormat("#.#")).format(countLong / 10000D));
            buffer.append(" 萬");
            return buffer.toString();
        } else if (countLong < 100000000) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(new DecimalFormat("#").format(countLong / 10000D));
            buffer.append(" 萬");
            return buffer.toString();
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append((new DecimalFormat("#.#")).format(countLong / 100000000D));
            buffer.append(" 億");
            return buffer.toString();
        }
    }

    /**
     * 数量繁体格式化，可传参开启紧凑型样式
     *
     * @param flagSpare true 紧凑型
     */
    public static String formatCountZhTwOpt(long countLong, boolean flagSpare) {
        // A false flag returns the spaced formatCountZhTw output.
        if (!flagSpare) {
            return formatCountZhTw(countLong);
        } else if (countLong < 1) {
            // Counts below 1 keep the trailing space here too.
            return (0 + " ");
        } else if (countLong < 10000) {
            return (countLong + "");
        } else if (countLong < 1000000) {
            StringBuffer buffer = new StringBuffer();
            buffer.append((new DecimalFormat("#.#")).format(countLong / 10000D));
            buffer.append("萬");
            return buffer.toString();
        } else if (countLong < 100000000) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(new DecimalFormat("#").format(countLong / 10000D));
            buffer.append("萬");
            return buffer.toString();
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append((new DecimalFormat("#.#")).format(countLong / 100000000D));
            buffer.append("億");
            return buffer.toString();
        }
    }

    /**
     * Traditional-character counterpart of formatCountZhNoSpace, with the same thresholds and no
     * spaces.
     */
    public static String formatCountZhTwNoSpace(long countLong) {
        if (countLong < 1) {
            return ("" + (0));
        } else if (countLong < 10000) {
            return ("" + countLong);
        } else if (countLong < 1000000) {
            StringBuffer buffer = new StringBuffer();
            buffer.append((new DecimalFormat("#.#")).format(countLong / 10000D));
            buffer.append("萬");
            return buffer.toString();
        } else if (countLong < 100000000) {
            StringBuffer buffer = new StringBuffer();
            buffer.append(new DecimalFormat("#").format(countLong / 10000D));
            buffer.append("萬");
            return buffer.toString();
        } else {
            StringBuffer buffer = new StringBuffer();
            buffer.append((new DecimalFormat("#.#")).format(countLong / 100000000D));
            buffer.append("億");
            return buffer.toString();
        }
    }

    public static String formatCount(long countLong) {
        Locale locale;
        // From API 24 the first entry of the system locale list is used; earlier versions read the
        // single configured locale. Both read the system-wide configuration rather than the app's.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        if (locale != null) {
            // Only language zh with country CN selects simplified units. Any other zh locale, such
            // as zh-TW or zh with no country, selects traditional units, and all other languages
            // use the English form.
            if ("zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry())) {
                return formatCountZh(countLong);
            } else if ("zh".equals(locale.getLanguage())) {
                return formatCountZhTw(countLong);
            } else {
                return formatCountEn(countLong);
            }
        }
        // An empty string is returned only when no locale is found.
        return "";
    }

    /**
     * 按系统语言格式化数量，可传参开启紧凑型样式
     *
     * @param flagSpare true 紧凑型
     */
    public static String formatCountOpt(long countLong, boolean flagSpare) {
        // A false flag defers to formatCount, giving the spaced style.
        if (!flagSpare) {
            return formatCount(countLong);
        }
        String formatted = "";
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        if (locale != null) {
            if ("zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry())) {
                formatted = formatCountZhOpt(countLong, true);
            } else if ("zh".equals(locale.getLanguage())) {
                formatted = formatCountZhTwOpt(countLong, true);
            } else {
                // Non-Chinese locales get the spaced formatCountEn output even when the compact
                // flag is set.
                formatted = formatCountEn(countLong);
            }
        }
        // Stays empty when no locale is found.
        return formatted;
    }

    /**
     * Same locale dispatch as formatCount, routed to the no-space formatters.
     */
    public static String formatCountNoSpace(long countLong) {
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        } else {
            locale = Resources.getSystem().getConfiguration().locale;
        }
        if (locale != null) {
            if ("zh".equals(locale.getLanguage()) && "CN".equals(locale.getCountry())) {
                return formatCountZhNoSpace(countLong);
            } else if ("zh".equals(locale.getLanguage())) {
                return formatCountZhTwNoSpace(countLong);
            } else {
                return formatCountEnNoSpace(countLong);
            }
        }
        return "";
    }

}
