/*
 * Retrofit interface with one call, which posts a RequestBean to api/getAuthToken and emits the
 * parsed CommonBean as an RxJava Observable.
 */
package com.cocos.vs.main.net;

import com.cocos.vs.core.bean.CommonBean;
import com.cocos.vs.core.bean.requestbean.RequestBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MainApi {

    @POST("api/getAuthToken")
    Observable<CommonBean> getAuthToken(@Body RequestBean requestBean);
}
