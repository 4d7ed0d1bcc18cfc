package com.oplus.common.card

import com.heytap.global.community.dto.res.detail.GameRankMsgDto

/** One game of a rank list, as the server's rank message gives it, shown under view type [code]. */
class GameRankMsgCard(override val code: Int, val dto: GameRankMsgDto) : CardItem(code, dto)
