package com.heytap.nearx.uikit.widget.cardlist

import android.view.View
import androidx.preference.Preference
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.widget.preference.NearCardSupportInterface

/**
 * Lays rows out as cards: each row learns where it stands in its group (alone, first, middle,
 * last) and takes the background with the matching rounded corners.
 */
object NearCardListHelper {
    /** not drawn as a card */
    const val NONE = 0
    /** the only row of its card */
    const val FULL = 1
    /** first row of a card */
    const val HEAD = 2
    /** row between the first and the last */
    const val MIDDLE = 3
    /** last row of a card */
    const val TAIL = 4

    /**
     * Where the row of a list with count rows at position stands.
     */
    @JvmStatic
    fun getPositionInGroup(count: Int, position: Int): Int {
        return when {
            count <= 0 || position < 0 || position >= count -> NONE
            count == 1 -> FULL
            position == 0 -> HEAD
            position == count - 1 -> TAIL
            else -> MIDDLE
        }
    }

    /**
     * Where the preference stands among the visible preferences of its group; NONE for a
     * preference without a group.
     */
    @JvmStatic
    fun getPositionInGroup(preference: Preference): Int {
        val group = preference.parent ?: return NONE
        var count = 0
        var position = -1
        for (i in 0 until group.preferenceCount) {
            val child = group.getPreference(i)
            if (!child.isVisible) {
                continue
            }
            if (child === preference) {
                position = count
            }
            count++
        }
        return getPositionInGroup(count, position)
    }

    /**
     * The card position of a preference, NONE where it does not support card use.
     */
    @JvmStatic
    fun getCardPosition(preference: Preference): Int {
        if (preference is NearCardSupportInterface && !preference.isSupportCardUse) {
            return NONE
        }
        return getPositionInGroup(preference)
    }

    /**
     * Gives the view the card background of the position; a view at NONE keeps its background.
     */
    @JvmStatic
    fun setCardBackground(view: View, position: Int) {
        val res = when (position) {
            FULL -> R.drawable.nx_card_list_bg_full
            HEAD -> R.drawable.nx_card_list_bg_head
            MIDDLE -> R.drawable.nx_card_list_bg_middle
            TAIL -> R.drawable.nx_card_list_bg_tail
            else -> return
        }
        view.setBackgroundResource(res)
    }

    @JvmStatic
    fun setItemCardBackground(view: View, position: Int) {
        setCardBackground(view, position)
    }
}
