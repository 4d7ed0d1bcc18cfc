/*
 * Loads one game's customer service contact and reports the outcome to an IServiceView. The
 * request takes the user id and token from the cached user info and adds the game id. It is
 * wrapped in a RequestBean naming the contact service and sent through the core API. The reply is
 * converted into a CustomerServiceContactBean. Success goes to setServiceContent, and connection
 * or business errors go to showError.
 */
package com.cocos.vs.core.widget.giftview.service;

import android.content.Context;

import vsbase.lib.common.framework.mvp.ActivityPresenter;
import vsbase.lib.common.framework.util.ResourceUtil;
import vsbase.lib.common.core.net.observer.ResponseObserver;
import vsbase.lib.common.core.net.ResponseConverter;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.CustomerServiceContactBean;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestServiceContact;
import com.cocos.vs.core.net.CoreNetWork;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class ServicePresenter extends ActivityPresenter<IServiceView> {

    public ServicePresenter(Context context, IServiceView iView) {
        super(context, iView);
    }

    /**
     * 获取客服内容
     */
    public void loadServiceContent(int gameId){
        RequestServiceContact requestServiceContact = new RequestServiceContact();
        // getUserInfo() is dereferenced directly, so the cached user info must exist before this
        // call.
        requestServiceContact.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        requestServiceContact.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestServiceContact.setGameId(gameId);

        // The envelope names the backend service and carries the request as its data content.
        RequestBean<RequestServiceContact> serviceContactRequestBean = new RequestBean<RequestServiceContact>();
        serviceContactRequestBean.setService(CoreNetWork.CUSTOMER_SERVICE_CONTACT);
        serviceContactRequestBean.setDataContent(requestServiceContact);

        // The call runs on the io scheduler, and the raw reply is converted into the bean.
        // Callbacks arrive on the main thread because they update views.
        CoreNetWork.getCoreApi().getServiceContact(serviceContactRequestBean)
                .map(new ResponseConverter(CustomerServiceContactBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<CustomerServiceContactBean>() {
                    @Override
                    public void onConnectError() {
                        // A connection failure shows a fixed localized network error text, because
                        // there is no server message.
                        iView.showError(ResourceUtil.getString(R.string.vs_network_error));
                    }

                    @Override
                    public void onBusinessError(int errorCode, String msg) {
                        // A business error shows the server's message text; the error code is not
                        // used.
                        iView.showError(msg);
                    }

                    @Override
                    public void onNext(CustomerServiceContactBean customerServiceContactBean) {
                        iView.setServiceContent(customerServiceContactBean);
                    }
                });
    }



}
