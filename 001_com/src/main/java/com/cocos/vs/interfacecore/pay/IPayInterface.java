package com.cocos.vs.interfacecore.pay;

import android.app.Application;
import android.content.Context;

/***
 * 支付初始化接口
 * */
public interface IPayInterface {

    /***
     * 初始化
     * */
    void init(Application application);

    /***
     * 支付
     * @param orderId 订单单号
     * @param productId 商品ID
     * @param amount 商品价格
     * @param productName 商品名称
     * @param extra 透传字段
     * */
    void pay(Context activity, String orderId, String productId, String productName, int amount, String currency, String extra, IPayResult iPayMessage);

}
