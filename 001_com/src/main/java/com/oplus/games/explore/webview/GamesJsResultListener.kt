/*
 * Adapts a transaction's UI callbacks to a JS bridge dispatcher, so the page always gets a success
 * reply that carries a string.
 */
package com.oplus.games.explore.webview

import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.jsbridge.Dispatcher
import com.nearme.transaction.TransactionUIListener

class GamesJsResultListener(private val dispatcher: Dispatcher) :
    TransactionUIListener<ResponseDto<String>>() {
    override fun onTransactionSuccessUI(
        type: Int,
        id: Int,
        code: Int,
        result: ResponseDto<String>?
    ) {
        // Missing response or data is reported as an empty string
        dispatcher.onSuccess(result?.data ?: "")
    }

    /**
     * A failure is also sent as a success with an empty string, so the page receives the same
     * reply as for a response with no data.
     */
    override fun onTransactionFailedUI(type: Int, id: Int, code: Int, failedReason: Any?) {
        dispatcher.onSuccess("")
    }
}
