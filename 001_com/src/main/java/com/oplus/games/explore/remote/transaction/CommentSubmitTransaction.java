/*
 * Posts new comment text to a thread through a CommentPostRequest and returns the ResponseDto. It
 * notifies 200 on return or 500 with the BaseDALException.
 */
package com.oplus.games.explore.remote.transaction;

import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.comment.CommentDto;
import com.nearme.network.exception.BaseDALException;
import com.oplus.games.explore.remote.request.CommentPostRequest;

import log.Logger;

public class CommentSubmitTransaction extends RequestTransaction<ResponseDto> {

    public CommentSubmitTransaction(long threadId, String content) {
        this.threadId = threadId;
        this.content = content;
    }

    long threadId;
    /**
     * Passed to the request as given; no empty or length check happens here.
     */
    String content;

    @Override
    protected ResponseDto onTask() {
        ResponseDto<CommentDto> result = null;
        try {
            result = request4(new CommentPostRequest(threadId, content));
            // Success is reported on any return from request4, including a reply whose code
            // signals an error.
            notifySuccess(result, 200);
        } catch (BaseDALException e) {
            e.printStackTrace();
            notifyFailed(500, e);
        }
        if (null != result) {
            Logger.d("CommentSubmitTransaction", "onTask code:" + result.getCode() + " msg:" + result.getMsg());
        }
        return result;
    }
}
