/*
 * Fetches one thread's details by id through a ThreadRequest and returns the ResponseDto of
 * ThreadInstanceDto. It notifies 200 on return or 500 with the BaseDALException.
 */
package com.oplus.games.explore.remote.transaction;

import com.heytap.global.community.dto.res.ResponseDto;
import com.heytap.global.community.dto.res.ThreadInstanceDto;
import com.nearme.network.exception.BaseDALException;
import com.oplus.games.explore.remote.request.ThreadRequest;

import log.Logger;

public class ThreadDetailTransaction extends RequestTransaction<ResponseDto<ThreadInstanceDto>> {
    private long threadId;

    public ThreadDetailTransaction(long threadId) {
        this.threadId = threadId;
    }

    @Override
    protected ResponseDto<ThreadInstanceDto> onTask() {
        ResponseDto<ThreadInstanceDto> result = null;
        try {
            result = request4(new ThreadRequest(threadId));
            // Reported as success on any return from request4, even if the reply is null or
            // carries an error code.
            notifySuccess(result, 200);
        } catch (BaseDALException e) {
            e.printStackTrace();
            notifyFailed(500, e);
        }
        // Nothing is logged on failure, because the result stays null.
        if (null != result) {
            Logger.d("ThreadDetailTransaction", "onTask code:" + result.getCode() + " msg:" + result.getMsg());
        }
        return result;
    }
}
