/*
 * Binds a title row that can carry an optional hint, which opens in a popup. bind2 first clears
 * the row through reset. For a RankTitleCard, it then resolves the title and the hint, taking
 * literal text first, a positive string resource id second, and an empty string otherwise. The
 * hint icon stays hidden unless a hint resolves. A throttled click on the icon shows the stored
 * hint in a HintPopup that the holder creates once and reuses.
 */
package com.oplus.games.explore.card

import android.graphics.Rect
import android.view.View
import app.explore.binding.ExpItemHintTitleBinding
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import common.fragment.ExploreCardCallback
import com.oplus.common.ktx.dpToPx
import com.oplus.common.ktx.setPaddingRect
import com.oplus.common.ktx.setThrottleClick
import com.oplus.games.card.RankTitleCard
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.views.HintPopup

class GameHintHolder(itemView: View) : BaseCardViewHolder(itemView), ExploreCardCallback {
    private val binding = ExpItemHintTitleBinding.bind(itemView)
    private val popup = HintPopup(itemView.context)
    private var hint: String

    init {
        // Bottom padding of 26dp, converted to pixels for the view's density.
        itemView.setPaddingRect(Rect(0, 0, 0, 26.dpToPx(itemView.context)))
        binding.hint.setThrottleClick { showHint() }
        hint = ""
    }

    private fun showHint() {
        // Ignores clicks while no hint is bound, for example after reset or for data that is not a
        // RankTitleCard.
        if (hint.isNotEmpty()) {
            popup.setText(hint)
            popup.showAt(binding.hint)
        }
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        reset()

        if (data is RankTitleCard) {
            val title = when {
                data.title.isNotEmpty() -> data.title
                // A resource id of 0 or less counts as absent.
                data.getTitleResId() > 0 -> ApplicationInitMain.getApplication().getString(data.getTitleResId(), *emptyArray<Any>())
                else -> ""
            }
            binding.title.text = title

            hint = when {
                data.getHintText().isNotEmpty() -> data.getHintText()
                data.getHintResId() > 0 -> ApplicationInitMain.getApplication().getString(data.getHintResId(), *emptyArray<Any>())
                else -> ""
            }
            if (hint.isNotEmpty()) {
                binding.hint.visibility = View.VISIBLE
            }
        }
    }

    // Clears the bound content before rebinding.
    override fun reset() {
        // Hiding the icon here means a recycled holder shows it only when the new data brings a
        // hint.
        binding.hint.visibility = View.GONE
        binding.title.text = ""
        hint = ""
    }

}
