/*
 * Runs a request of type K: getData returns the parsed T, while getCompoundData also keeps the raw
 * response in a NetResponse.
 */
package com.nearme.network;

import com.nearme.network.exception.BaseDALException;

import response.NetResponse;

public interface RequestExecutor<K, T> {

    T getData(K request) throws BaseDALException;

    NetResponse<T> getCompoundData(K request) throws BaseDALException;
}
