package com.cocos.vs.interfacecore.pay;

/***
 * 回调接口
 * */
public interface IPayResult {

    /***
     * 支付成功响应
     *
     * @param orderId 订单号
     * */
    void onPaySucceeded(String orderId);

    /***
     * 支付失败响应
     *
     * @param orderId   订单号
     * @param errorCode 错误码
     * */
    void onPayFailed(int errorCode, String orderId);

}
