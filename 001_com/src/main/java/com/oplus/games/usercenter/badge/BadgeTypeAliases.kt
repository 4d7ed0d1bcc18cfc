/*
 * Gives short names to the response and callback types of badge-related requests. Each Resp alias
 * wraps a DTO in ResponseDto or PageResponseDto, and each Listenner alias is a
 * TransactionEndListener over the matching Resp type.
 */
package com.oplus.games.usercenter.badge

import com.heytap.global.community.dto.res.GameAchvDto
import com.heytap.global.community.dto.res.PageResponseDto
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.achievement.ForumLevelDto
import com.heytap.global.community.dto.res.achievement.MedalDto
import com.heytap.global.community.dto.res.achievement.MedalGuideDto
import com.nearme.transaction.TransactionEndListener

/**
 * Accepts a ResponseDto with any payload type, so one listener type fits responses whose payload
 * types differ.
 */
typealias ActionListener = TransactionEndListener<ResponseDto<*>>

typealias BadgeListResp = ResponseDto<List<GameAchvDto>>
typealias BadgeListListenner = TransactionEndListener<BadgeListResp>

typealias BadgeInfoResp = ResponseDto<GameAchvDto>
typealias BadgeInfoListenner = TransactionEndListener<BadgeInfoResp>

/**
 * Unlike the other responses, this list is paged: ForumLevelDto items, with Any as the second type
 * parameter.
 */
typealias CommunityLevelListResp = PageResponseDto<ForumLevelDto, Any>
typealias CommunityLevelListenner = TransactionEndListener<CommunityLevelListResp>

typealias MedalListResp = ResponseDto<List<MedalDto>>
typealias MedalListListenner = TransactionEndListener<MedalListResp>

typealias MedalInfoResp = ResponseDto<MedalGuideDto>
typealias MedalInfoListenner = TransactionEndListener<MedalInfoResp>
