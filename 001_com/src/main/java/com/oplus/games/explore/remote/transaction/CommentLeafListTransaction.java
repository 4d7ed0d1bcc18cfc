/*
 * Fetches one page of comments under a root comment of a thread through a CommentPageRequest and
 * returns the paged reply. It notifies 200 on return or 500 with the exception on a
 * BaseDALException.
 */
package com.oplus.games.explore.remote.transaction;

import com.heytap.global.community.dto.res.PageResponseDto;
import com.heytap.global.community.dto.res.comment.CommentDto;
import com.heytap.global.community.dto.res.comment.CommentJumpPageHead;
import com.nearme.network.exception.BaseDALException;
import com.oplus.games.explore.remote.request.CommentPageRequest;

import log.Logger;

public class CommentLeafListTransaction extends RequestTransaction<PageResponseDto<CommentDto, CommentJumpPageHead>> {

    long threadId;
    /**
     * Holds the rootCommentId given to the constructor.
     */
    long commentId;
    int startIndex;
    int pageSize;

    public CommentLeafListTransaction(long threadId, long rootCommentId, int startIndex, int pageSize) {
        this.threadId = threadId;
        this.commentId = rootCommentId;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
    }


    @Override
    protected PageResponseDto<CommentDto, CommentJumpPageHead> onTask() {
        PageResponseDto<CommentDto, CommentJumpPageHead> threadPageResponseDto = null;

        try {
            // Arguments go to CommentPageRequest in the order thread id, root comment id, start,
            // size; a start of 20 and a size of 10 ask for the page after the first two pages of
            // ten.
            threadPageResponseDto = request4(new CommentPageRequest(threadId, commentId, startIndex, pageSize));
            notifySuccess(threadPageResponseDto, 200);
        } catch (BaseDALException e) {
            e.printStackTrace();
            notifyFailed(500, e);
        }
        // The result is null only when the request threw; a non-null result is logged with its
        // server code and message whatever that code is.
        if (null != threadPageResponseDto) {
            Logger.d("CommentLeafListTransaction", "onTask code:" + threadPageResponseDto.getCode() + " msg:" + threadPageResponseDto.getMsg());
        }
        return threadPageResponseDto;
    }
}
