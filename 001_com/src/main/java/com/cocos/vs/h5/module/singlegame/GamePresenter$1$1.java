/*
 * Receives the result of a Google Play purchase flow started for one server order. On success,
 * each returned purchase is first stored together with the server order id, token, JSON and
 * signature. It is then handed to consumption, and the consume callback completes the payment. A
 * user cancel and any other failure both report the code to the view and log a pay-fail statistic.
 * The cancel case shows the cancel string, and other failures show the billing debug message.
 */
package com.cocos.vs.h5.module.singlegame;

import android.util.Log;
import android.widget.Toast;

import sdk.game.common.core.order.GaIdStore;
import sdk.game.common.billing.GooglePayHelper;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.cocos.lib.R;
import com.cocos.vs.core.bean.TradeBean;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.interfacecore.statistics.PayState;
import com.cocos.vs.interfacefactory.FactoryManage;

import java.util.Iterator;
import java.util.List;

public class GamePresenter$1$1 implements PurchasesUpdatedListener {
    public final GamePresenter$1 parent;
    public final TradeBean.PayLoad payLoadInfo;

    public GamePresenter$1$1(GamePresenter$1 parent, TradeBean.PayLoad payLoadInfo) {
        this.parent = parent;
        this.payLoadInfo = payLoadInfo;
    }

    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        Log.i("GOOGLE_PAY", "billingResult:" + billingResult.getResponseCode() + "__purchases:" + purchases);
        // An OK code with a null purchase list falls through to the last branch, which sends
        // payResult("0", debugMessage) to the view as a failure.
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            Iterator iterator = purchases.iterator();

            while(iterator.hasNext()) {
                final Purchase purchase = (Purchase)iterator.next();
                Log.i("GOOGLE_PAY", "支付成功：" + purchase.toString());
                // The order is saved before consume is requested, so the stored record already
                // holds this purchase's token when the consume callback runs.
                GaIdStore.saveOrder(this.parent.activity, Integer.valueOf(this.parent.gameId), this.payLoadInfo.getPayInfo().getOrderId(), purchase.getPurchaseToken(), purchase.getOriginalJson(), purchase.getSignature());
                Log.i("GOOGLE_PAY", "支付成功：存入订单：gameid：" + this.parent.gameId + "_myOrderId:" + this.payLoadInfo.getPayInfo().getOrderId() + "_google_pay_orderId:" + purchase.getOrderId());
                // Each purchase gets its own consume listener holding that purchase. With two
                // purchases, each successful consume separately triggers a verification, a
                // payResult and a success statistic.
                GooglePayHelper.consume(purchase, new GamePresenter$1$1$1(this, purchase));
            }
        } else if (billingResult.getResponseCode() == 1) {
            Log.i("GOOGLE_PAY", "处理由于用户取消购买流程而导致的错误");
            ((IGameView)this.parent.presenter.iView).payResult(String.valueOf(billingResult.getResponseCode()), "取消购买本产品");
            ToastUtil.showCenterToast(R.string.pay_cancel);
            FactoryManage.getInstance().getStatisticsFactory().onPay(PayState.PAY_FAIL, this.payLoadInfo.getPayInfo().getOrderAmount(), this.payLoadInfo.getPayInfo().getOrderId(), "", this.payLoadInfo.getPayInfo().getGoodsName(), billingResult.getDebugMessage());
        } else {
            Log.i("GOOGLE_PAY", "失败：" + billingResult.getDebugMessage());
            ((IGameView)this.parent.presenter.iView).payResult(String.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage());
            FactoryManage.getInstance().getStatisticsFactory().onPay(PayState.PAY_FAIL, this.payLoadInfo.getPayInfo().getOrderAmount(), this.payLoadInfo.getPayInfo().getOrderId(), "", this.payLoadInfo.getPayInfo().getGoodsName(), billingResult.getDebugMessage());
            Toast.makeText(this.parent.activity, billingResult.getDebugMessage(), 0).show();
        }

    }
}
