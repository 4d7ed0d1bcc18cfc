/*
 * Gives shorter names to the community response types and to the transaction callbacks for user
 * info, user moments, and deleting moments.
 */
package com.oplus.games.usercenter

import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.userspace.UserActionListDto
import com.heytap.global.community.dto.res.userspace.UserInformationDto
import com.nearme.transaction.TransactionEndListener

typealias UserInfoResp = ResponseDto<UserInformationDto>

typealias UserMomentsResp = ResponseDto<UserActionListDto>

typealias Listenner = TransactionEndListener<UserInfoResp>

typealias MomentsListenner = TransactionEndListener<UserMomentsResp>

/**
 * The delete callback carries a plain String body rather than a user-space DTO.
 */
typealias DelMomentsListenner = TransactionEndListener<ResponseDto<String>>
