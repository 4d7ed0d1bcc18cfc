package com.cocos.vs.core.bean.requestbean;

/********
 *
 * 
 * 网络请求bean的基类
 *
 *********/




public class RequestBase {
}
