package com.cocos.vs.main.net;

import com.cocos.vs.core.bean.CommonBean;
import com.cocos.vs.core.bean.requestbean.RequestBean;

import j.b.b0;

import q.s.a_2;
import q.s.o_2;

/**
 * Retrofit-style service declaration for the main module; instances come only from
 * MainNetWork.getMainApi().
 */
public interface MainApi {

    @o_2("api/getAuthToken")
    b0<CommonBean> getAuthToken(@a_2 RequestBean requestBean);
}
