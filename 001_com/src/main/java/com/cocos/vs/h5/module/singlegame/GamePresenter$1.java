/*
 * Handles the server's reply to an order request and, on success, starts the Google Play purchase.
 * Every outcome first hides the loading view if one is attached. A business error or a connection
 * error only shows a toast. A successful reply's payload string is parsed from JSON into the order
 * details, and a pay-start statistic and a charge request are logged. The product id then starts
 * the purchase flow, whose listener reaches the activity, game id and presenter through this
 * observer.
 */
package com.cocos.vs.h5.module.singlegame;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import sdk.game.common.base.util.ResourceUtil;
import sdk.game.common.core.SdkCore;
import sdk.game.common.core.net.observer.ResponseObserver;
import sdk.game.common.billing.GooglePayHelper;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.TradeBean;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.interfacecore.statistics.PayState;
import com.cocos.vs.interfacefactory.FactoryManage;

public class GamePresenter$1 extends ResponseObserver<TradeBean> {
    public final GamePresenter presenter;
    public final Activity activity;
    public final String gameId;

    public GamePresenter$1(GamePresenter presenter, Activity activity, String gameId) {
        this.presenter = presenter;
        this.activity = activity;
        this.gameId = gameId;
    }

    public void onBusinessError(int code, String message) {
        if (this.presenter.iView != null) {
            ((IGameView)this.presenter.iView).dismissLoading();
        }

        ToastUtil.showCenterToast(message);
    }

    public void onConnectError() {
        if (this.presenter.iView != null) {
            ((IGameView)this.presenter.iView).dismissLoading();
        }

        ToastUtil.showCenterToast(ResourceUtil.getString(R.string.vs_network_error));
    }

    public void onNext(TradeBean tradeBean) {
        if (this.presenter.iView != null) {
            ((IGameView)this.presenter.iView).dismissLoading();
        }

        String payLoad = tradeBean.getPayLoad();
        final TradeBean.PayLoad load = SdkCore.getGson().fromJson(payLoad, TradeBean.PayLoad.class);
        FactoryManage.getInstance().getStatisticsFactory().onPay(PayState.PAY_START, load.getPayInfo().getOrderAmount(), load.getPayInfo().getOrderId(), "", load.getPayInfo().getGoodsName(), "");
        // The order amount is passed as both amount arguments, together with the fixed currency
        // "CNY" and the channel "googlepay".
        FactoryManage.getInstance().getTripartiteStatisticsFactory().onChargeRequest(load.getPayInfo().getOrderId(), load.getPayInfo().getGoodsName(), Double.valueOf(load.getPayInfo().getOrderAmount()), "CNY", Double.valueOf(load.getPayInfo().getOrderAmount()), "googlepay");
        Log.i("GOOGLE_PAY", "payLoad:" + payLoad);
        // Without a product id no purchase flow starts and only a toast appears, so the view
        // receives no payResult on this path.
        if (load != null && load.getPayInfo() != null && !TextUtils.isEmpty(load.getPayInfo().getProductId())) {
            GooglePayHelper.purchase(this.activity, load.getPayInfo().getProductId(), new GamePresenter$1$1(this, load));
        } else {
            Log.i("GOOGLE_PAY", "订单内容未获取到");
            ToastUtil.showCenterToast(R.string.pay_order_null);
        }
    }
}
