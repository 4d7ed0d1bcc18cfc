package com.oplus.common.card

import com.heytap.global.community.dto.res.detail.GameRankMsgDto
import com.oplus.common.card.interfaces.CardData

/** One game of a rank list, as the server's rank message gives it, shown under view type [code]. */
class GameRankMsgCard(override val code: Int, val dto: GameRankMsgDto) : CardData
