/*
 * Shorthand for a transaction end listener that receives a ResponseDto of any payload.
 */
package com.oplus.games.usercenter.edit

import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.transaction.TransactionEndListener

typealias Listener = TransactionEndListener<ResponseDto<*>>
