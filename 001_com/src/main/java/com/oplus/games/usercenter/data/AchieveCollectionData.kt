package com.oplus.games.usercenter.data

import com.heytap.global.community.dto.res.achievement.AchievementCensusDto

/**
 * The payload of the user center's achievement and collection cards: the card's state (0 for a
 * plain card that opens its page when tapped), the user's counts from the census request and the
 * user whose page it is.
 */
data class AchieveCollectionData(
    val state: Int,
    val census: AchievementCensusDto?,
    val userId: String = ""
)
