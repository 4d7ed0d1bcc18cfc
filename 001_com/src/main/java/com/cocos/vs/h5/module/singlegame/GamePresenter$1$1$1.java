/*
 * Finishes a Google Play payment once one purchase has been consumed. The activity, game id and
 * presenter are reached through two parent links, and the server order details through the
 * purchase listener's payload. An OK result records the consumption, asks for the receipt to be
 * verified, reports code "0" to the view and logs a pay-success statistic. Any other result
 * reports the billing code and message to the view and logs a pay-fail statistic.
 */
package com.cocos.vs.h5.module.singlegame;

import android.util.Log;
import android.widget.Toast;

import sdk.game.common.core.order.GaIdStore;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;
import com.cocos.lib.R;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.interfacecore.statistics.PayState;
import com.cocos.vs.interfacefactory.FactoryManage;

public class GamePresenter$1$1$1 implements ConsumeResponseListener {
    public final GamePresenter$1$1 parent;
    public final Purchase purchase;

    public GamePresenter$1$1$1(GamePresenter$1$1 parent, Purchase purchase) {
        this.parent = parent;
        this.purchase = purchase;
    }

    public void onConsumeResponse(BillingResult billingResult, String purchaseToken) {
        Log.i("GOOGLE_PAY", "onConsumeResponse——另一种确认：" + billingResult.getResponseCode() + "__" + billingResult.getDebugMessage());
        // Response code 0 is the billing library's OK code, and only in that case is the token
        // passed to GaIdStore.consumeOrder and the receipt sent for verification.
        if (billingResult.getResponseCode() == 0) {
            GaIdStore.consumeOrder(this.parent.parent.activity, Integer.valueOf(this.parent.parent.gameId), this.purchase.getPurchaseToken());
            Log.i("GOOGLE_PAY", "支付成功：确认消耗订单：gameid：" + this.parent.parent.gameId + "_myOrderId:null" + "_google_pay_orderId:" + this.purchase.getOrderId());
            ToastUtil.showCenterToast(R.string.pay_success);
            // Pairs the server's own order id from the payload with the purchase's signed original
            // JSON and its signature.
            this.parent.parent.presenter.verifyPurchaseData(Integer.valueOf(this.parent.parent.gameId), this.parent.payLoadInfo.getPayInfo().getOrderId(), this.purchase.getOriginalJson(), this.purchase.getSignature());
            if (this.parent.parent.presenter.iView != null) {
                ((IGameView)this.parent.parent.presenter.iView).payResult("0", "");
            }

            // The success statistic passes an empty error message, while the failure branch below
            // passes the billing debug message in that position.
            FactoryManage.getInstance().getStatisticsFactory().onPay(PayState.PAY_SUCCESS, this.parent.payLoadInfo.getPayInfo().getOrderAmount(), this.parent.payLoadInfo.getPayInfo().getOrderId(), "", this.parent.payLoadInfo.getPayInfo().getGoodsName(), "");
        } else {
            ((IGameView)this.parent.parent.presenter.iView).payResult(String.valueOf(billingResult.getResponseCode()), billingResult.getDebugMessage());
            FactoryManage.getInstance().getStatisticsFactory().onPay(PayState.PAY_FAIL, this.parent.payLoadInfo.getPayInfo().getOrderAmount(), this.parent.payLoadInfo.getPayInfo().getOrderId(), "", this.parent.payLoadInfo.getPayInfo().getGoodsName(), billingResult.getDebugMessage());
            // Duration 0 is Toast.LENGTH_SHORT, and the billing debug message is shown unchanged.
            Toast.makeText(this.parent.parent.activity, billingResult.getDebugMessage(), 0).show();
        }

    }
}
