/*
 * Fetches a URL as a transaction: onTask sends a GET when no JSON body is set and a POST
 * otherwise. It then calls notifySuccess with code 200, or calls notifyFailed with code 500 and
 * returns null.
 */
package com.ixlalor.gamespace.domain.transaction;

import android.text.TextUtils;

import com.heytap.global.community.dto.res.ResponseDto;
import com.nearme.network.exception.BaseDALException;
import com.ixlalor.gamespace.domain.request.PostJsonRequest;
import com.ixlalor.gamespace.domain.request.UrlGetRequest;

public class FetchUrlTransaction extends DomainTransaction<ResponseDto<String>> {

	private String url;
	private String jsonParam;
	
	
	public FetchUrlTransaction(String url) {
		super();
		this.url = url;
	}


	public FetchUrlTransaction(String url, String jsonParam) {
		super();
		this.url = url;
		this.jsonParam = jsonParam;
	}


	@Override
	protected ResponseDto<String> onTask() {
		ResponseDto<String> resp = null;
		try {
			// TextUtils.isEmpty treats both null, which the one-argument constructor leaves, and
			// an empty string as no body.
			if(TextUtils.isEmpty(jsonParam)) {
				resp = request(new UrlGetRequest(url));
			} else {
				resp = request(new PostJsonRequest(url, jsonParam));
			}
			
			notifySuccess(resp, 200);
		} catch (BaseDALException e) {
			e.printStackTrace();
			notifyFailed(500, e);
		}
		return resp;
	}

}
