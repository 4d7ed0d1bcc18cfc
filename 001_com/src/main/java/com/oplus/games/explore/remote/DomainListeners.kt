package com.oplus.games.explore.remote

import android.os.Handler
import android.os.Looper
import com.heytap.global.community.dto.res.AnnotationDto
import com.heytap.global.community.dto.res.ResponseDto
import com.nearme.transaction.TransactionEndListener
import com.oplus.games.explore.remote.request.AnnotationRequest
import com.oplus.games.explore.remote.request.AreaFilterRequest
import com.oplus.games.explore.remote.request.UserAreaRequest
import com.oplus.games.explore.remote.transaction.ExploreRequestTransaction

internal class AnnotationTransaction(pos: String) :
    ExploreRequestTransaction<ResponseDto<List<AnnotationDto>>>(AnnotationRequest(pos))

internal class SendEventTransaction(userCountry: String?, userProvince: String?, userCity: String?) :
    ExploreRequestTransaction<ResponseDto<Any>>(UserAreaRequest(userCountry, userProvince, userCity))

internal class LocationByAreaTransaction(userArea: String) :
    ExploreRequestTransaction<ResponseDto<String>>(AreaFilterRequest(userArea))

/** Hands a returned response to the action on the main thread; failures and empty answers are dropped. */
internal open class ActionEndListener<T : ResponseDto<*>>(private val action: (ResponseDto<*>) -> Unit) :
    TransactionEndListener<T> {
    override fun onTransactionSuccess(transactionType: Int, stateType: Int, reason: Int, data: T?) {
        data ?: return
        Handler(Looper.getMainLooper()).post { action(data) }
    }

    override fun onTransactionFailed(transactionType: Int, stateType: Int, reason: Int, data: Any?) {}
}

internal class CollectEndListener(action: (ResponseDto<*>) -> Unit) : ActionEndListener<ResponseDto<*>>(action)

internal class ToggleLikeEndListener(action: (ResponseDto<*>) -> Unit) : ActionEndListener<ResponseDto<Any>>(action)
