package com.heytap.jsbridge;

/**
 * 用于生成请求对象的工厂类
 * @see BaseRequest2
 */
public interface RequestFactory {

    /**
     * 生成一个请求对象
     *
     * @param methodNode 方法节点数据对象
     * @param args JS 侧传递请求的参数
     * @param url 发起请求的 URL
     * @return 请求封装对象
     */
    Request2 createRequest(MethodNode methodNode, String args, String url);
}
