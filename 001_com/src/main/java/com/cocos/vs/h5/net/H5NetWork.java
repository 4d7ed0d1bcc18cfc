/*
 * Creates one H5Api from ApiFactory on the first getH5Api call, then returns that cached instance.
 */
package com.cocos.vs.h5.net;

import platform.base.lib.core.net.ApiFactory;

import com.cocos.vs.core.net.CoreNetWork;

public class H5NetWork extends CoreNetWork {
    public static H5Api mH5Api;

    public H5NetWork() {
    }

    public static H5Api getH5Api() {
        if (mH5Api == null) {
            mH5Api = ApiFactory.create(H5Api.class);
        }

        return mH5Api;
    }
}
