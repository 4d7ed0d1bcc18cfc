/*
 * Declares file-private short type names for the game detail response and for transaction-end
 * listeners that receive it or a string response.
 */
package com.oplus.games.gamecenter.detail

import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.detail.GamesDetailDTO
import com.nearme.transaction.TransactionEndListener

private typealias DetailResp = ResponseDto<GamesDetailDTO>

private typealias Listener = TransactionEndListener<DetailResp>

private typealias DeviceListener = TransactionEndListener<ResponseDto<String>>
