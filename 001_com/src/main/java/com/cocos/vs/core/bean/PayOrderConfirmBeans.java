/*
 * Wraps a list of PayOrderConfirmBean so several purchase confirmations travel as one object.
 * toString delegates to the list, which prints each element through its own toString, or null when
 * the list is unset.
 */
package com.cocos.vs.core.bean;

import java.util.List;

/**
 * 谷歌支付的返回bean
 */

public class PayOrderConfirmBeans {

    public List<PayOrderConfirmBean> payOrderConfirmBeans;

    public List<PayOrderConfirmBean> getPayOrderConfirmBeans() {
        return payOrderConfirmBeans;
    }

    public void setPayOrderConfirmBeans(List<PayOrderConfirmBean> payOrderConfirmBeans) {
        this.payOrderConfirmBeans = payOrderConfirmBeans;
    }

    @Override
    public String toString() {
        return "PayOrderConfirmBeans{" +
                "payOrderConfirmBeans=" + payOrderConfirmBeans +
                '}';
    }
}
