/*
 * Fetches a URL through the network engine with a PassThroughRequest and returns the engine's
 * NetResponse2 as is, with gzip off and the network always used. The fetch method runs on the
 * caller's thread.
 */
package com.oplus.games.explore.remote.transaction;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.ComponentManager;
import com.nearme.network.cache.CacheStrategy;
import com.nearme.network.exception.BaseDALException;
import com.nearme.lanrelin.util.WhiteListManager;

import app.network.PassThroughRequest;
import response.NetResponse2;

public class RawUrlTransaction extends RequestTransaction<ResponseDto<NetResponse2>> {

    private String url;

    public RawUrlTransaction(String url) {
        this.url = url;
    }

    public NetResponse2 fetch() {
        // parseNetworkResponse hands back the response it receives, so the caller gets the
        // engine's object unchanged.
        PassThroughRequest<NetResponse2> request = new PassThroughRequest<NetResponse2>(0, url) {
            @Override
            public NetResponse2 parseNetworkResponse(NetResponse2 response) {
                return response;
            }
        };
        request.setEnableGzip(false);
        //不需要业务缓存
        request.setCacheStragegy(CacheStrategy.FORCE_NETWORK);
        request.setInternalRequest(WhiteListManager.getInstance().isSafeUrl(url));
        NetResponse2 response = null;
        try {
            // A BaseDALException is printed and swallowed, so a failed fetch returns null and
            // callers must check for it.
            response = ComponentManager.getInstance().getNetRequestEngine().request(request);
        } catch (BaseDALException e) {
            e.printStackTrace();
        }
        return response;
    }

    @Override
    protected ResponseDto<NetResponse2> onTask() {
        return null;
    }
}
