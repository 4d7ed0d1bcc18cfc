/*
 * Names the transaction end listener type whose result is a ResponseDto carrying an
 * UploadResultDto.
 */
package com.oplus.games.usercenter.image

import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.userspace.UploadResultDto
import com.nearme.transaction.TransactionEndListener

typealias Listener = TransactionEndListener<ResponseDto<UploadResultDto>>
