package com.oplus.games.explore.remote.transaction;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.exception.BaseDALException;
import com.oplus.games.explore.remote.request.CommentOpRequest;

import log.Logger;

/**
 * Sends a CommentOpRequest carrying a thread id, a comment id and an op byte, and returns the
 * ResponseDto. It notifies 200 on return or 500 with the BaseDALException.
 */
public class CommentLikeTransaction extends RequestTransaction<ResponseDto> {

    private long threadId;
    private long commentId;
    /**
     * Passed to the request unchanged; no value is checked here.
     */
    private byte op;

    public CommentLikeTransaction(long threadId, long commentId, byte op) {
        this.threadId = threadId;
        this.commentId = commentId;
        this.op = op;
    }
    @Override
    protected ResponseDto onTask() {
        ResponseDto<Boolean> result = null;
        try {
            result = request4(new CommentOpRequest(threadId, commentId, op));
            notifySuccess(result, 200);
        } catch (BaseDALException e) {
            e.printStackTrace();
            notifyFailed(500, e);
        }
        // Nothing is logged when the request threw, since the result stays null.
        if (null != result) {
            Logger.d("CommentLikeTransaction", "onTask code:" + result.getCode() + " msg:" + result.getMsg());
        }
        return result;
    }
}
