package com.oplus.games.card

import com.oplus.common.card.interfaces.CardData

/**
 * The title card of a rank list: its title and the rule hint, each given as text or, when the
 * text is empty, as a string resource (0 for none). In a list it is the rank title type 1048985.
 */
class RankTitleCard(
    val title: String,
    private val titleResId: Int,
    private val hintText: String,
    private val hintResId: Int,
    override val code: Int = 0
) : CardData {

    fun getTitleResId(): Int = titleResId

    fun getHintText(): String = hintText

    fun getHintResId(): Int = hintResId
}
