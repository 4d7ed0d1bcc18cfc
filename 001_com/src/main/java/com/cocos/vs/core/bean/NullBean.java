package com.cocos.vs.core.bean;

import com.cocos.vs.core.bean.requestbean.RequestBase;

/**
 * 不带额外参数的请求
 */

public class NullBean extends RequestBase {
}
