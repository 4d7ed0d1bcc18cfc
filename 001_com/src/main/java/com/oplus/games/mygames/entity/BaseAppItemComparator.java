/*
 * Base for comparators that order app labels. compareCharacter walks both strings one character at
 * a time and classifies each character with getLetterType. When the types differ, the order is
 * numbers, then letters, then Chinese ideographs, then all other characters. Within a type, digit
 * runs compare by numeric value, letters compare case-folded, and Chinese characters compare with
 * the Chinese-locale collator. Subclasses implement compare, and these methods are shared helpers.
 */
package com.oplus.games.mygames.entity;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

public abstract class BaseAppItemComparator<T> implements Comparator<T> {
    protected static final Collator mCollator = Collator.getInstance(Locale.CHINA);
    protected static final char TYPE_NUM_MIN = '0';
    protected static final char TYPE_NUM_MAX = '9';
    protected static final char TYPE_LETTER_MIN_1 = 'A';
    protected static final char TYPE_LETTER_MAX_1 = 'Z';
    protected static final char TYPE_LETTER_MIN_2 = 'a';
    protected static final char TYPE_LETTER_MAX_2 = 'z';
    /**
     * Inclusive char range treated as Chinese, U+4E00 to U+9FA5.
     */
    protected static final char TYPE_CHINESE_MIN = 19968;
    protected static final char TYPE_CHINESE_MAX = 40869;
    protected static final int TYPE_NUMBER = 1;
    protected static final int TYPE_LETTER = 2;
    protected static final int TYPE_CHINESE = 3;
    protected static final int TYPE_OTHER = 4;

    /**
     * Digit runs longer than this make getNumber return -3 instead of parsing; eight digits stay
     * below Integer.MAX_VALUE.
     */
    protected static final int TYPE_NUMBER_BIT_MAX = 8;

    /**
     * Returns negative, zero or positive like compareTo. Example: "app2" against "app10" reaches
     * index 3, parses 2 and 10 and returns -8, so numbers sort by value rather than by text.
     */
    protected int compareCharacter(String firstText, String secondText) {
        char[] firstTextCharArray = firstText.toCharArray();
        char[] secondTextCharArray = secondText.toCharArray();

        int firstTextLength = firstTextCharArray.length;
        int secondTextLength = secondTextCharArray.length;

        int length = Math.min(firstTextLength, secondTextLength);

        for (int i = 0; i < length; i++) {
            char firstChar = firstTextCharArray[i];
            char secondChar = secondTextCharArray[i];

            int firstCharType = getLetterType(firstChar);
            int secondCharType = getLetterType(secondChar);

            // Type codes run from 1 to 4, so the difference ranks numbers first and other
            // characters last.
            if (firstCharType != secondCharType) {
                return firstCharType - secondCharType;
            } else {
                if (firstCharType == TYPE_CHINESE) {
                    if (firstChar != secondChar) {
                        // At the first differing Chinese character, the collator compares the
                        // whole strings, not just the remainder.
                        return mCollator.compare(firstText, secondText);
                    }
                } else if (firstCharType == TYPE_NUMBER) {
                    // Equal values let the loop go on, re-parsing the remaining digits at each
                    // later index.
                    int firstNumber = getNumber(firstText.substring(i));
                    int secondNumber = getNumber(secondText.substring(i));

                    if (firstNumber != secondNumber) {
                        // numbers that are too long sort last
                        if (firstNumber == -3) {
                            return 1;
                        } else if (secondNumber == -3) {
                            return -1;
                        }
                        return firstNumber - secondNumber;
                    }
                } else if (firstCharType == TYPE_LETTER) {
                    char firstLowerChar = Character.toLowerCase(firstChar);
                    char secondLowerChar = Character.toLowerCase(secondChar);

                    // For the same letter in different case, lower case sorts first: 'a' against
                    // 'A' returns 65 - 97 = -32.
                    if (firstLowerChar == secondLowerChar && firstChar != secondChar) {
                        return secondChar - firstChar;
                    } else if (firstLowerChar != secondLowerChar) {
                        return firstLowerChar - secondLowerChar;
                    }
                } else {
                    if (firstChar != secondChar) {
                        return firstChar - secondChar;
                    }
                }
            }
        }
        // Equal over the shared length, so the shorter string sorts first.
        return firstTextLength - secondTextLength;
    }

    protected int getLetterType(char chr) {
        if (chr >= TYPE_CHINESE_MIN && chr <= TYPE_CHINESE_MAX) {
            return TYPE_CHINESE;
        } else if (isNum(chr)) {
            return TYPE_NUMBER;
        } else if (isLetter(chr)) {
            return TYPE_LETTER;
        } else {
            return TYPE_OTHER;
        }
    }

    /**
     * Returns the value of the leading digit run, or -3 if the run has more than
     * TYPE_NUMBER_BIT_MAX digits, or Integer.MAX_VALUE if the text does not start with a digit.
     * Example: "12ab" gives 12.
     */
    protected int getNumber(String text) {
        int index = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) >= TYPE_NUM_MIN && text.charAt(i) <= TYPE_NUM_MAX) {
                index++;
            } else {
                break;
            }
        }
        //number too long
        if (index > TYPE_NUMBER_BIT_MAX) {
            return -3;
        }
        return index > 0 ? Integer.parseInt(text.substring(0, index)) : Integer.MAX_VALUE;
    }

    protected boolean isNum(char chr) {
        return chr >= TYPE_NUM_MIN && chr <= TYPE_NUM_MAX;
    }

    protected boolean isLetter(char chr) {
        return (chr >= TYPE_LETTER_MIN_1 && chr <= TYPE_LETTER_MAX_1) || chr >= TYPE_LETTER_MIN_2 && chr <= TYPE_LETTER_MAX_2;
    }
}
