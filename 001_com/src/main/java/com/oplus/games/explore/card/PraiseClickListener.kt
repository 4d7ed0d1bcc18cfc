/*
 * Like-button handler for a comment card. With a network and a logged-in, enabled account, it
 * flips the card's liked flag and moves the count by one. It copies both into the card's current
 * data, updates the praise view and the count text, and then calls the adapter's "OnLikedFunction"
 * listener with the card's position.
 */
package com.oplus.games.explore.card

import android.view.View
import com.oplus.common.card.CardAdapter
import com.oplus.common.ktx.isNetworkAvailable
import com.oplus.common.ktx.showToast
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.impl.AccountManagerImpl

class PraiseClickListener(
    private val itemView: View,
    private val commentCard: CommentCard
) : (View) -> Unit {

    fun onClick(it: View) {
        // The like only proceeds with a network; without one it shows the no-network toast.
        if (itemView.context.isNetworkAvailable()) {
            val instance = AccountManagerImpl.manager
            // A true result from the login guard ends the click with nothing changed.
            if (instance.checkLoginGuard(itemView.context)) {
                return
            }
            if (!instance.isEnabled) {
                // A disabled account gets a login request instead of a like.
                instance.requestLogin()
                return
            }
            commentCard.mIsLiked = !commentCard.mIsLiked
            // The count follows the new flag: liking at 5 gives 6, and unliking at 5 gives 4.
            commentCard.mLikedCount = commentCard.mLikedCount + (if (commentCard.mIsLiked) 1 else -1)
            commentCard.mCurrentData?.isLiked = commentCard.mIsLiked
            commentCard.mCurrentData?.likeCount = commentCard.mLikedCount
            commentCard.mViewBinding.praise.setPraised(commentCard.mIsLiked, true)
            commentCard.updateLikedCount(commentCard.mLikedCount)
            val adapter = commentCard.bindingAdapter as? CardAdapter
            adapter?.getClickListeners()?.get("OnLikedFunction")
                ?.invoke(commentCard.currentPosition)
            return
        }
        itemView.context.showToast(ExploreResources.StringRes.no_network_connection)
    }

    override fun invoke(it: View) = onClick(it)
}
