/*
 * Sorts HQV game items so installed items come before uninstalled ones, then orders each group by
 * label. Empty labels come first, then items are ordered by the letter type of the first
 * character, then by that character, and last by compareCharacter from the base comparator.
 */
package com.oplus.games.mygames.ui.settings.hqv;

import android.text.TextUtils;

import com.oplus.games.mygames.entity.BaseAppItemComparator;

import app.model.GameHqvItemInfo;

public class HqvAppComparator extends BaseAppItemComparator<GameHqvItemInfo> {

    @Override
    public int compare(GameHqvItemInfo itemInfo1, GameHqvItemInfo itemInfo2) {
        if (itemInfo1.isInstalled() && !itemInfo2.isInstalled()) {
            return -1;
        } else if (!itemInfo1.isInstalled() && itemInfo2.isInstalled()) {
            return 1;
        }
        return compareByLabel(itemInfo1, itemInfo2);
    }

    public int compareByLabel(GameHqvItemInfo itemInfo1, GameHqvItemInfo itemInfo2) {

        String labelAppName1 = itemInfo1.getLabel();
        String labelAppName2 = itemInfo2.getLabel();

        // empty labels first
        if (TextUtils.isEmpty(labelAppName1) && TextUtils.isEmpty(labelAppName2)) {
            return 0;
        } else if (TextUtils.isEmpty(labelAppName1) && !TextUtils.isEmpty(labelAppName2)) {
            return -1;
        } else if (!TextUtils.isEmpty(labelAppName1) && TextUtils.isEmpty(labelAppName2)) {
            return 1;
        }
        // Both labels are non-empty at this point, so charAt(0) is in range.
        char char1 = labelAppName1.charAt(0);
        char char2 = labelAppName2.charAt(0);

        int type1 = getLetterType(char1);
        int type2 = getLetterType(char2);
        // A lower value from getLetterType sorts first.
        if (type1 != type2) {
            return (type1 - type2);
        }
        if (type1 == type2 && type1 == 2) {
            char lowerChar1 = Character.toLowerCase(char1);
            char lowerChar2 = Character.toLowerCase(char2);
            // For type 2, first characters that differ only in case put lowercase first: 'a'
            // against 'A' returns 'A' - 'a' = -32. Identical first characters fall back to
            // compareCharacter on the whole labels; otherwise the lowercase forms decide.
            if (lowerChar1 == lowerChar2 && char1 != char2) {
                return (char2 - char1);
            } else if (lowerChar1 == lowerChar2) {
                return compareCharacter(labelAppName1, labelAppName2);
            } else {
                return (lowerChar1 - lowerChar2);
            }
        } else {
            return compareCharacter(labelAppName1, labelAppName2);
        }
    }
}
