/*
 * Sorts apps for display by position, then timeOn, then name. Names rank digits before ASCII
 * letters, letters before CJK characters, and CJK characters before everything else. compare runs
 * that chain and calls compareNames only on a tie. compareNames looks at the first character and
 * hands the full strings to compareText, which walks both names character by character, reads runs
 * of digits as numbers and passes differing CJK characters to a Chinese-locale Collator. The
 * single shared INSTANCE holds that Collator.
 */
package com.oplus.games.module.app.entity;

import android.text.TextUtils;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * 数字优先级高于英文优先级高于汉字优先级。
 */
public class AppEntityComparator implements Comparator<AppEntityComparator.SortableItem> {

    /**
     * The constructor is private, so this is the only instance, and every caller shares it along
     * with its one Collator.
     */
    public static final AppEntityComparator INSTANCE = new AppEntityComparator();
    private static final char UPPER_START = 'A';
    private static final char UPPER_END = 'Z';
    private static final char LOWER_START = 'a';
    private static final char LOWER_END = 'z';
    /**
     * Longest digit run parsed as a number. Eight digits top out at 99,999,999, so parseInt and
     * num1 - num2 stay within int range.
     */
    private static final int MAX_DIGITS = 8;

    /**
     * Kind codes double as sort ranks, because compareText returns type1 - type2. A digit (1)
     * therefore sorts before a letter (2), a CJK character (3) and anything else (4).
     */
    private static final int TYPE_DIGIT = 1;
    private static final int TYPE_LETTER = 2;
    private static final int TYPE_CHINESE = 3;
    private static final int TYPE_OTHER = 4;

    /**
     * Only this CJK block counts as Chinese. Characters outside it that are not ASCII digits or
     * letters fall to TYPE_OTHER.
     */
    private static final char CJK_START = '一';
    private static final char CJK_END = '\u9fa5';
    private static final char DIGIT_START = '0';
    private static final char DIGIT_END = '9';

    private final Collator collator = Collator.getInstance(Locale.CHINA);

    private AppEntityComparator() {
    }

    /**
     * Compares character by character up to the shorter length. If all of those match, the shorter
     * string sorts first, e.g. "ab" before "abc" (2 - 3 = -1).
     */
    private int compareText(final String text1, final String text2) {
        final char[] comparableText = text1.toCharArray();
        final char[] comparisonCharacters = text2.toCharArray();
        final int len1 = comparableText.length;
        final int len2 = comparisonCharacters.length;
        int minLen = Math.min(len1, len2);

        for (int i = 0; i < minLen; i++) {
            char curCh1 = comparableText[i];
            char curCh2 = comparisonCharacters[i];

            int type1 = charKind(curCh1);
            int type2 = charKind(curCh2);

            if (type1 != type2) {
                return type1 - type2;  // 直接返回不同类型的比较结果
            }

            if (type1 == TYPE_CHINESE) {
                if (curCh1 != curCh2) {
                    // The first differing CJK character is settled by the Collator, which compares
                    // the whole strings rather than just these two characters.
                    return collator.compare(text1, text2);
                }
            } else if (type1 == TYPE_DIGIT) {
                // Numbers are compared by value, not digit by digit. For "a2" and "a10", index 1
                // reads 2 and 10 and returns -8, so "a2" sorts first. Equal numbers let the loop
                // move to the next index, where the remaining digits are read again.
                int num1 = leadingNumber(text1.substring(i));
                int num2 = leadingNumber(text2.substring(i));

                if (num1 != num2) {
                    if (num1 == -1) {
                        return 1;
                    } else if (num2 == -1) {
                        return -1;
                    } else {
                        return num1 - num2;
                    }
                }
            } else if (type1 == TYPE_LETTER) {
                char lc1 = Character.toLowerCase(curCh1);
                char lc2 = Character.toLowerCase(curCh2);

                // For the same letter in a different case, lowercase wins: 'a' (97) vs 'A' (65)
                // gives 65 - 97 = -32. Otherwise letters compare case-insensitively.
                if (lc1 == lc2 && curCh1 != curCh2) {
                    return curCh2 - curCh1;
                } else if (lc1 != lc2) {
                    return lc1 - lc2;
                }
            } else {
                if (curCh1 != curCh2) {
                    return curCh1 - curCh2;
                }
            }
        }

        return len1 - len2;
    }

    private int charKind(char ch) {
        if (ch >= CJK_START && ch <= CJK_END) {
            return TYPE_CHINESE;
        } else if (isDigit(ch)) {
            return TYPE_DIGIT;
        } else if (isLetter(ch)) {
            return TYPE_LETTER;
        } else {
            return TYPE_OTHER;
        }
    }

    /**
     * Parses the digit run at the start of field. A run longer than MAX_DIGITS yields -3, so a
     * 9-digit number compares as -3 and sorts before any shorter number. A field with no leading
     * digit yields Integer.MAX_VALUE.
     */
    private int leadingNumber(final String field) {
        int numberCharCnt = 0;
        for (int i = 0; i < field.length(); i++) {
            if (field.charAt(i) < DIGIT_START || field.charAt(i) > DIGIT_END) {
                break;
            }
            numberCharCnt++;
        }

        if (numberCharCnt > MAX_DIGITS) {
            return -3;
        }

        int num = numberCharCnt > 0
                ? Integer.parseInt(field.substring(0, numberCharCnt))
                : Integer.MAX_VALUE;

        return num;
    }

    /**
     * Orders items by position group, then by null rank, then by time on, and finally by name.
     */
    @Override
    public int compare(final SortableItem item1, final SortableItem item2) {
        int result = 0;
        final int group1 = item1.getPosition();
        final int group2 = item2.getPosition();

        // When positions differ, only position decides, and timeOn and name are never consulted.
        if (group1 != group2) {
            result = compareGroup(group1, group2);
        } else {
            final int nullRank1 = nullRank(item1);
            final int nullRank2 = nullRank(item2);

            if (nullRank1 != nullRank2) {
                result = nullRank1 - nullRank2;
            } else {
                // With equal positions, the earlier timeOn comes first, and names break any
                // remaining tie.
                result = compareTimeOn(item1, item2);
            }

            if (result == 0) {
                result = compareNames(item1, item2);
            }
        }
        return result;
    }

    /**
     * 根据名称比较
     */
    public int compareNames(SortableItem item1, SortableItem item2) {
        int result = 0;
        String name1 = item1.getName();
        String name2 = item2.getName();

        // Empty or null names sort before non-empty ones, and two empty names tie.
        if (TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2)) {
            result = 0;
        } else if (TextUtils.isEmpty(name1) && !TextUtils.isEmpty(name2)) {
            result = -1;
        } else if (!TextUtils.isEmpty(name1) && TextUtils.isEmpty(name2)) {
            result = 1;
        } else {
            char curCh1 = name1.charAt(0);
            char curCh2 = name2.charAt(0);

            int type1 = charKind(curCh1);
            int type2 = charKind(curCh2);

            if (type1 != type2) {
                result = type1 - type2;
            } else if (type1 == type2 && type1 == TYPE_LETTER) {
                char lc1 = Character.toLowerCase(curCh1);
                char lc2 = Character.toLowerCase(curCh2);

                if (lc1 == lc2 && curCh1 != curCh2) {
                    return curCh2 - curCh1;
                } else if (lc1 == lc2) {
                    result = compareText(name1, name2);
                } else {
                    result = lc1 - lc2;
                }
            } else {
                result = compareText(name1, name2);
            }
        }
        return result;
    }

    /**
     * 根据 TimeOn 比较
     */
    public int compareTimeOn(SortableItem item1, SortableItem item2) {
        long timeOn1 = item1.getTimeOn();
        long timeOn2 = item2.getTimeOn();

        // Returns -1, 0 or 1 instead of subtracting, because the difference of two longs may not
        // fit an int.
        return timeOn1 > timeOn2 ? 1 : (timeOn1 < timeOn2 ? -1 : 0);
    }

    /**
     * Ascending by position, but -100 is moved to the end: (-100, 3) returns 1 and (5, -100)
     * returns -1.
     */
    private int compareGroup(int group1, int group2) {
        if (group1 < group2) {
            return group1 == -100 ? 1 : -1;
        } else if (group1 > group2) {
            return group2 == -100 ? -1 : 1;
        } else {
            return 0;
        }
    }

    private int nullRank(SortableItem item) {
        return item != null ? 0 : 1;
    }

    private boolean isLetter(char ch) {
        return (ch >= UPPER_START && ch <= UPPER_END) || (ch >= LOWER_START && ch <= LOWER_END);
    }

    private boolean isDigit(char ch) {
        return ch >= DIGIT_START && ch <= DIGIT_END;
    }

    /**
     * The contract AppEntityComparator sorts on. getPackageName is part of it but is not read by
     * the comparator.
     */
    public interface SortableItem {

        int getPosition();

        long getTimeOn();

        String getPackageName();

        String getName();
    }
}
