/*
 * Submits a reply inside a thread through a CommentReplyRequest built from the thread id, root
 * comment id, replied-to comment id and text. It returns the ResponseDto and notifies 200 on
 * return or 500 on a BaseDALException.
 */
package com.oplus.games.explore.remote.transaction;

import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.comment.CommentDto;
import com.nearme.network.exception.BaseDALException;
import com.oplus.games.explore.remote.request.CommentReplyRequest;

import log.Logger;

public class CommentLeafSubmitTransaction extends RequestTransaction<ResponseDto> {

    public CommentLeafSubmitTransaction(long threadId, long rootCommentId, long comment2reply, String content) {
        this.threadId = threadId;
        this.rootId = rootCommentId;
        // The comment2reply argument is stored here and passed third to CommentReplyRequest, after
        // the thread and root ids.
        this.parentId = comment2reply;
        this.content = content;
    }

    long threadId;
    long rootId;
    long parentId;
    String content;

    @Override
    protected ResponseDto onTask() {
        ResponseDto<CommentDto> result = null;
        try {
            result = request4(new CommentReplyRequest(threadId, rootId, parentId, content));
            // Reported as success even if the server code signals an error; listeners must read
            // the code themselves.
            notifySuccess(result, 200);
        } catch (BaseDALException e) {
            e.printStackTrace();
            notifyFailed(500, e);
        }
        if (null != result) {
            Logger.d("CommentLeafSubmitTransaction", "onTask code:" + result.getCode() + " msg:" + result.getMsg());
        }
        return result;
    }
}
