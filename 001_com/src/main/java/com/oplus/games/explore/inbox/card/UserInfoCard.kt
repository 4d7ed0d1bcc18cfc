/*
 * Shows a user's avatar, name, optional introduction and optional badge row, all taken from a
 * UserDto payload. bind2 saves the user id in a field, and both tap handlers read that field only
 * when tapped. A tap on the card goes through recycle() to the user profile route, and a tap on
 * the badge row opens the achievements route. If no id is saved, neither tap navigates.
 */
package com.oplus.games.explore.inbox.card

import android.view.View
import app.explore.binding.InboxUserInfoBinding2
import com.heytap.global.community.dto.res.UserDto
import com.oplus.common.card.CardItem
import com.oplus.common.card.interfaces.BaseCardViewHolder
import com.oplus.common.card.interfaces.CardData
import com.oplus.common.ktx.loadImage
import com.oplus.games.core.cdorouter.CdoRouter
import com.oplus.games.core.cdorouter.RouterUrlBuilder
import tracking.TrackParams
import tracking.collectTrackParams

class UserInfoCard(itemView: View) : BaseCardViewHolder(itemView) {

    private val viewBinding: InboxUserInfoBinding2  = InboxUserInfoBinding2 .bind(itemView)

    private var userId: String? = null

    init {
        itemView.setOnClickListener {
            // A card tap reuses recycle(), so the base class's recycle runs before the profile
            // jump.
            recycle()
        }
    }

    override fun <T : CardData> bind2(data: T, position: Int) {
        super.bind2(data, position)
        // A payload that is not a UserDto leaves the previous user's views and id in place.
        if (data is CardItem) {
            (data.payload as? UserDto)?.also { user ->
                userId = user.userId
                viewBinding.userIcon.loadImage(user.avatar)
                // The introduction is shown only when it is non-null and non-empty; otherwise its
                // view is hidden.
                if (user.introduction!=null && user.introduction.length>0){
                viewBinding.userSynopsis.text = user.introduction
                viewBinding.userSynopsis.visibility = View.VISIBLE
                }else{
                    viewBinding.userSynopsis.visibility = View.GONE
                }
                viewBinding.userName.text = user.name
                // The badge row appears only for a non-empty gaList, and it receives the medal
                // picture along with the list.
                if (user.gaList!=null&&user.gaList.size>0) {
                    viewBinding.userInfoLayout.visibility= View.VISIBLE
                    viewBinding.userInfoLayout.setBadges(user.gaList, user.medalPic)
                    viewBinding.userInfoLayout.setOnClickListener {
                        // userId is read at click time, so the jump uses the id from the latest
                        // bind and passes it as the user_id query.
                        userId?.also { value ->
                            CdoRouter.jump(
                                itemView.context,
                                RouterUrlBuilder.build("/exp/achievements", "user_id=$value"),
                                itemView.collectTrackParams(TrackParams(), true)
                            )
                        }
                    }
                }
                else{
                    viewBinding.userInfoLayout.visibility= View.GONE
                }
            }
        }
    }

    /**
     * Runs on a tap, and jumps to the profile whenever a user id is set.
     */
    override fun recycle() {
        super.recycle()
        userId?.also { value ->

            CdoRouter.jump(
                itemView.context,
                RouterUrlBuilder.build("/exp/user_profile", "user_id=$value"),
                itemView.collectTrackParams(TrackParams(), true)
            )
        }
    }

    companion object
}
