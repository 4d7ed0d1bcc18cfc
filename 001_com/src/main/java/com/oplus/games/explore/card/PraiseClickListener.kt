package com.oplus.games.explore.card

import android.view.View
import com.oplus.common.card.CardAdapter
import com.oplus.common.entity.AccountState
import com.oplus.common.ktx.showToast
import com.oplus.games.explore.ExploreResources
import com.oplus.games.explore.impl.AccountManagerImpl

class PraiseClickListener(
    private val itemView: View,
    private val commentCard: CommentCard
) : (View) -> Unit {

    fun onClick(it: View) {
        val value = AccountState.loginLiveData().value
        // The like only proceeds when the login state is known and logged in; null or logged out
        // shows the no-network toast.
        if (value?.isLoggedIn == true) {
            val instance = AccountManagerImpl.instance
            // When the guard handles the click, nothing is changed.
            if (instance.checkLoginGuard(itemView.context)) {
                return
            }
            if (!instance.isAllowed) {
                instance.requestLogin()
                return
            }
            // The local state is flipped first so the count, stored data, icon and callback all
            // see the new value.
            commentCard.isLiked = !commentCard.isLiked
            // Liking adds one and unliking removes one, e.g. 5 becomes 6, then 5 again.
            commentCard.likedCount = commentCard.likedCount + (if (commentCard.isLiked) 1 else -1)
            commentCard.currentData?.isLiked = commentCard.isLiked
            commentCard.currentData?.likedCount = commentCard.likedCount
            commentCard.viewBinding.praiseView.setPraised(commentCard.isLiked, true)
            commentCard.updateLikedCount(commentCard.likedCount)
            val adapter = commentCard.bindingAdapter as? CardAdapter
            adapter?.callbacks?.get("OnLikedFunction")
                ?.invoke(commentCard.currentPosition)
            return
        }
        itemView.context.showToast(ExploreResources.StringRes.no_network_connection)
    }

    override fun invoke(it: View) = onClick(it)
}
