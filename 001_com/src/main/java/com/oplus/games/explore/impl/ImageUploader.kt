/*
 * Uploads an image file by wrapping its Uri in an ImageUploadTransaction and running it on the
 * shared transaction manager's IO scheduler. Entry method a builds a fresh end listener around the
 * caller's callback, submitUpload attaches it, and executeTransaction starts the transaction. The
 * listener maps the response: a success status sends the result's domainUrl to the callback's a,
 * any other status sends the server status and message to b, and transport failures send status 2
 * with a fixed message.
 */
package com.oplus.games.explore.impl

import android.net.Uri
import com.heytap.global.community.dto.enums.ResponseCodeEnum
import com.heytap.global.community.dto.res.ResponseDto
import com.heytap.global.community.dto.res.userspace.UploadResultDto
import com.nearme.ComponentManager
import com.nearme.transaction.BaseTransaction
import com.nearme.transaction.TransactionEndListener
import com.oplus.games.explore.remote.transaction.ImageUploadTransaction
import com.yalantis.ucrop.b_2
import com.yalantis.ucrop.c_2

object ImageUploader : b_2 {
    // Each upload gets its own listener, so its result goes only to its own caller.
    private fun listenerFor(uploadCallback: c_2) = object :
        TransactionEndListener<ResponseDto<UploadResultDto>> {
        override fun onTransactionSuccess(
            tag: Int,
            transId: Int,
            time: Int,
            data: ResponseDto<UploadResultDto>?
        ) {
            // A null body skips both callbacks, so the caller is never told.
            if (data == null) {
                return
            }
            if (data.status == ResponseCodeEnum.SUCCESS.status) {
                uploadCallback.a(data.data.domainUrl)
            } else {
                uploadCallback.b(data.status, data.msg)
            }
        }

        override fun onTransactionFailed(
            tag: Int,
            transId: Int,
            time: Int,
            data: Any?
        ) {
            // The failure payload is ignored, so every transport failure reports the same status
            // and text.
            uploadCallback.b(2, "Network exception")
        }
    }

    private fun submitUpload(
        fileUri: Uri,
        listener: TransactionEndListener<ResponseDto<UploadResultDto>>,
    ) {
        val transaction = ImageUploadTransaction(fileUri)
        // The listener is attached before the transaction starts, so it is in place to receive the
        // outcome.
        transaction.setEndListener(listener)
        executeTransaction(transaction)
    }

    override fun a(
        fileUri: Uri,
        fileUploaderCallback: c_2
    ) {
        submitUpload(fileUri, listenerFor(fileUploaderCallback))
    }

    fun executeTransaction(transaction: BaseTransaction<*>) {
        // The transaction manager and the IO scheduler are both taken from the same
        // ComponentManager instance.
        ComponentManager.getInstance().transactionManager.startTransaction(
            transaction,
            ComponentManager.getInstance().schedulers.io()
        )
    }
}
