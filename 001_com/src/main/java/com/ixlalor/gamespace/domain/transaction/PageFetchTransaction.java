/*
 * Fetches a page's raw NetResponse2 when fetchPage is called directly; onTask returns null, so
 * running this as a transaction yields nothing. fetchPage sends its request through the shared
 * network engine and returns the result.
 */
package com.ixlalor.gamespace.domain.transaction;

import response.NetResponse2;

import app.network.PassThroughRequest;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.cache.CacheStrategy;
import com.nearme.network.exception.BaseDALException;
import com.nearme.lanrelin.util.WhiteListManager;

public class PageFetchTransaction extends DomainTransaction<ResponseDto<NetResponse2>> {

	private String url;
	
	public PageFetchTransaction(String url) {
		super();
		this.url = url;
	}

	@Override
	protected ResponseDto<NetResponse2> onTask() {
		return null;
	}

	public NetResponse2 fetchPage() {
		PassThroughRequest<NetResponse2> request = new PassThroughRequest<NetResponse2>(0, url){

			@Override
			public NetResponse2 parseNetworkResponse(NetResponse2 response) {
					return response;
			}
		};
		request.setEnableGzip(false);
		request.setCacheStragegy(CacheStrategy.FORCE_NETWORK);
		request.setInternalRequest(WhiteListManager.getInstance().isSafeUrl(url));
		
		try {
			return getNetEngine().request(request);
		} catch (BaseDALException e) {
			e.printStackTrace();
			// A BaseDALException is printed and becomes a null return.
			return null;
		}
	}
}
