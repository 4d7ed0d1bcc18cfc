/*
 * Sends a ThreadCommentRequest for one thread id and comment id through request4 and returns the
 * ResponseDto it gets back. Listeners are notified with 200 on return or with 500 and the
 * exception on a BaseDALException.
 */
package com.oplus.games.explore.remote.transaction;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.exception.BaseDALException;
import com.oplus.games.explore.remote.request.ThreadCommentRequest;

import log.Logger;

public class CommentDeleteTransaction extends RequestTransaction<ResponseDto> {

    public CommentDeleteTransaction(long threadId, long commentId) {
        this.threadId = threadId;
        this.commentId = commentId;
    }

    long threadId;
    long commentId;

    @Override
    protected ResponseDto onTask() {
        ResponseDto<Boolean> result = null;
        try {
            result = request4(new ThreadCommentRequest(threadId, commentId));
            // Success is reported whenever request4 returns, even for a null result or a
            // non-success server code. Only BaseDALException is caught here.
            notifySuccess(result, 200);
        } catch (BaseDALException e) {
            e.printStackTrace();
            notifyFailed(500, e);
        }
        if (null != result) {
            Logger.d("CommentDeleteTransaction", "onTask code:" + result.getCode() + " msg:" + result.getMsg());
        }
        return result;
    }
}
