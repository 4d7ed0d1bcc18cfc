/*
 * Orders shock items so that installed items come before uninstalled ones, and items with the same
 * installed status are ordered by label through compareByName, which falls back to the inherited
 * compareCharacter.
 */
package com.oplus.games.mygames.ui.settings.shock;

import android.text.TextUtils;

import com.oplus.games.mygames.entity.BaseAppItemComparator;

import game.shock.CalbeVexItemInfo;

public class ShockAppComparator extends BaseAppItemComparator<CalbeVexItemInfo> {



    @Override
    public int compare(CalbeVexItemInfo shockItem01, CalbeVexItemInfo shockItem02) {
        if (shockItem01.isInstalled() && !shockItem02.isInstalled()) {
            return -1;
        }
        if (!shockItem01.isInstalled() && shockItem02.isInstalled()) {
            return 1;
        }
        return compareByName(shockItem01, shockItem02);
    }






    /**
     * Empty labels sort before non-empty ones. Otherwise the first characters are ranked by
     * getLetterType, lower type first. When both have type 2, they are compared without case, and
     * if only case differs, secondChar - firstChar puts 'a' before 'A' (65 - 97 = -32). Equal
     * first characters fall through to compareCharacter on the full labels.
     */
    public int compareByName(CalbeVexItemInfo calbeVexItemInfo, CalbeVexItemInfo calbeVexItemInfo2) {
        String label1 = calbeVexItemInfo.getLabel();
        String label2 = calbeVexItemInfo2.getLabel();
        if (TextUtils.isEmpty(label1) && TextUtils.isEmpty(label2)) {
            return 0;
        }
        if (TextUtils.isEmpty(label1) && !TextUtils.isEmpty(label2)) {
            return -1;
        }
        if (!TextUtils.isEmpty(label1) && TextUtils.isEmpty(label2)) {
            return 1;
        }
        char firstChar = label1.charAt(0);
        char secondChar = label2.charAt(0);
        int firstType = getLetterType(firstChar);
        int secondType = getLetterType(secondChar);
        if (firstType != secondType) {
            return firstType - secondType;
        }
        if (firstType == secondType && firstType == 2) {
            char firstLower = Character.toLowerCase(firstChar);
            char secondLower = Character.toLowerCase(secondChar);
            if (firstLower == secondLower && firstChar != secondChar) {
                return secondChar - firstChar;
            }
            return firstLower != secondLower ? firstLower - secondLower : compareCharacter(label1, label2);
        }
        return compareCharacter(label1, label2);
    }
}
