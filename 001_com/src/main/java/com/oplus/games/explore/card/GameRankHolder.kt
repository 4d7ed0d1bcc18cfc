/*
 * Binds a rank-rules header with an expandable section that holds the hint text. For a
 * RankTitleCard, bind2 sets the title to the fixed rank-rule string. It fills the expandable body
 * with the hint, taken from literal text first and from a positive resource id second. Tapping
 * either the details text or the arrow image toggles the section through identical throttled
 * handlers, and each handler swaps the arrow to match the new state. The section starts collapsed
 * in init, and neither bind2 nor reset changes whether it is expanded.
 */
package com.oplus.games.explore.card

import android.graphics.Rect
import android.view.View
import app.explore.binding.GameItemNewHintBinding
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import common.fragment.ExploreCardCallback
import com.oplus.common.ktx.dpToPx
import com.oplus.common.ktx.setPaddingRect
import com.oplus.common.ktx.setThrottleClick
import com.oplus.games.card.RankTitleCard
import com.oplus.games.explore.ApplicationInitMain
import com.oplus.games.explore.ExploreResources

class GameRankHolder(itemView: View) : BaseCardViewHolder(itemView), ExploreCardCallback {
    private var binding = GameItemNewHintBinding.bind(itemView)
    private var hint: String

    init {
        // Bottom padding of 8dp, converted to pixels for the view's density.
        itemView.setPaddingRect(Rect(0, 0, 0, 8.dpToPx(itemView.context)))
        // Starting collapsed means the first tap on either control expands the section.
        binding.expandableHintLayout.setExpanded(false)

        binding.titleDetailsText.setThrottleClick(){ v ->
            binding.expandableHintLayout.toggle()

            // The state is read after toggle, so an expanded section shows the up arrow and a
            // collapsed one shows the down arrow.
            if (binding.expandableHintLayout.isExpanded())
                binding.hintImage.setImageResource(ExploreResources.Drawable2.exp_game_rank_arrow_up)
            else
                binding.hintImage.setImageResource(ExploreResources.Drawable2.exp_game_rank_arrow_down)
        }

        binding.hintImage.setThrottleClick(){ v ->
            binding.expandableHintLayout.toggle()

            if (binding.expandableHintLayout.isExpanded())
                binding.hintImage.setImageResource(ExploreResources.Drawable2.exp_game_rank_arrow_up)
            else
                binding.hintImage.setImageResource(ExploreResources.Drawable2.exp_game_rank_arrow_down)
        }
        hint = ""
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        reset()

        if (data is RankTitleCard) {
            binding.titleText.text = ApplicationInitMain.getApplication()
                .getString(ExploreResources.StringRes.exp_game_rank_rule, *emptyArray<Any>())
            hint = when {
                data.getHintText().isNotEmpty() -> data.getHintText()
                // A resource id of 0 or less counts as absent, so the hint falls back to an empty
                // string.
                data.getHintResId() > 0 -> ApplicationInitMain.getApplication().getString(data.getHintResId(), *emptyArray<Any>())
                else -> ""
            }
            binding.titleDetailsContentText.text = hint
        }
    }

    // Clears the bound content before rebinding.
    override fun reset() {
        binding.titleText.text = ""
        hint = ""
    }

}
