/*
 * Fetches a sorted page of a thread's comments through CommentListRequest and returns the
 * PageResponseDto. It notifies 200 on return; on a BaseDALException it notifies 500 and also
 * writes an error log.
 */
package com.oplus.games.explore.remote.transaction;

import android.util.Log;

import com.heytap.global.community.dto.res.PageResponseDto;
import com.heytap.global.community.dto.res.comment.CommentDto;
import com.nearme.network.exception.BaseDALException;
import com.oplus.games.explore.remote.request.CommentListRequest;

import log.Logger;

public class CommentListTransaction extends RequestTransaction<PageResponseDto<CommentDto, Object>> {

    public CommentListTransaction(long threadId, int sort, int startIndex, int pageSize) {
        this.threadId = threadId;
        this.sort = sort;
        this.startIndex = startIndex;
        this.pageSize = pageSize;
    }
    long threadId ;
    int sort;
    int startIndex;
    int pageSize;
    @Override
    protected PageResponseDto<CommentDto, Object> onTask() {
        PageResponseDto<CommentDto, Object> threadPageResponseDto = null;
        try {
            // Thread id, sort, start and size are forwarded in the same order the constructor took
            // them.
            threadPageResponseDto = request4(new CommentListRequest(threadId,sort,startIndex,pageSize));
            notifySuccess(threadPageResponseDto, 200);
        } catch (BaseDALException e) {
            e.printStackTrace();
            notifyFailed(500, e);
            // This failure path also logs through android.util.Log as well as the project Logger,
            // so the message appears even where the Logger output is filtered.
            Log.e("CommentListTransaction","notifyFailed "+e.getMessage());
        }
        // A null result means the request threw; the method then returns null after listeners have
        // already been told of the failure.
        if (null != threadPageResponseDto) {
            Logger.d("CommentListTransaction", "onTask code:" + threadPageResponseDto.getCode() + " msg:" + threadPageResponseDto.getMsg());
        }
        return threadPageResponseDto;
    }
}
