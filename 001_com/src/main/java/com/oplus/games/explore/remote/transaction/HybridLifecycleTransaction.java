/*
 * Runs a request tied to a Lifecycle and returns the reply as a ResponseDto of String. When a JSON
 * parameter is set it posts that JSON to the URL; otherwise it sends a RawUrlRequest to the URL.
 * It notifies 200 on return or 500 on a BaseDALException.
 */
package com.oplus.games.explore.remote.transaction;

import android.text.TextUtils;

import androidx.lifecycle.Lifecycle;

import annotation.NonNull;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.exception.BaseDALException;
import com.oplus.games.explore.remote.net.LifecycleAwareTransaction;
import com.oplus.games.explore.remote.request.JsonPostRequest;
import com.oplus.games.explore.remote.request.RawUrlRequest;

import log.Logger;

public class HybridLifecycleTransaction extends LifecycleAwareTransaction<ResponseDto<String>> {

    private String url;
    /**
     * Stays null when the one-argument constructor is used, which selects the RawUrlRequest
     * branch.
     */
    private String jsonParam;

    public HybridLifecycleTransaction(@NonNull Lifecycle lifecycle, String url) {
        super(lifecycle);
        this.url = url;
    }

    @Override
    protected ResponseDto<String> onTask() {
        ResponseDto<String> result = null;
        try {
            // TextUtils.isEmpty treats null and "" alike, so an empty JSON string also falls back
            // to RawUrlRequest.
            if (!TextUtils.isEmpty(jsonParam)) {
                result = request4(new JsonPostRequest(url, jsonParam));
            } else {
                result = request4(new RawUrlRequest(url));
            }
            notifySuccess(result, 200);
        } catch (BaseDALException e) {
            e.printStackTrace();
            notifyFailed(500, e);
        }
        if (null != result) {
            // The log tag differs from the class name; search logs by this tag.
            Logger.d("HybridNetworkDataTransaction", "onTask code:" + result.getCode() + " msg:" + result.getMsg());
        }
        return result;
    }

    /**
     * Supplying jsonParam here makes onTask send a JsonPostRequest instead of a RawUrlRequest.
     */
    public HybridLifecycleTransaction(@NonNull Lifecycle lifecycle, String url, String jsonParam) {
        super(lifecycle);
        this.url = url;
        this.jsonParam = jsonParam;
    }
}
