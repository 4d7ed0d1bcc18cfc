package com.cocos.vs.mainpage.presenter;

import android.content.Context;
import android.util.Log;

import com.cocos.vs.core.bean.RefreshHomeNumBean;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestRefreshHomeNum;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.game.module.game.GamePresenter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import sdk.vs.base.core.store.GaIdStore;
import shared.data.local.game.online.store.GameMapStore;
import vsbase.lib.common.core.net.ResponseConverter;
import vsbase.lib.common.core.net.observer.ResponseObserver;
import vsbase.lib.common.framework.mvp.ActivityPresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * The presenter of the instant games' home: asks the server for the home games' online player
 * counts (handed to GameMapStore, which the home list listens to) and sends the user's channel
 * name and picture.
 */
public class MainPresenter extends ActivityPresenter<MainView> {

    public MainPresenter(Context context, MainView iView) {
        super(context, iView);
    }

    public void refreshonlinenum() {
        RequestRefreshHomeNum request = new RequestRefreshHomeNum();
        request.setType(11);
        RequestBean<RequestRefreshHomeNum> requestBean = new RequestBean<>();
        requestBean.setService(CoreNetWork.REFRESH_ONLINE_NUM);
        requestBean.setDataContent(request);
        CoreNetWork.getCoreApi().refreshOnlineNum(requestBean)
                .map(new ResponseConverter<RefreshHomeNumBean>(RefreshHomeNumBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<RefreshHomeNumBean>() {
                    @Override
                    public void onNext(RefreshHomeNumBean o) {
                        if (o == null || o.getGameList() == null) {
                            return;
                        }
                        Map<Integer, RefreshHomeNumBean.GameList> counts = new HashMap<>();
                        for (RefreshHomeNumBean.GameList game : o.getGameList()) {
                            counts.put(game.getModuleGameId(), game);
                        }
                        GameMapStore.getInstance().update(counts);
                    }

                    @Override
                    public void onConnectError() {
                        Log.i("refreshonlinenum", "home online numbers: no connection");
                    }

                    @Override
                    public void onBusinessError(int code, String errorMsg) {
                        Log.i("refreshonlinenum", "home online numbers: " + code + " " + errorMsg);
                    }
                });
    }

    /**
     * 设置个人昵称和头像: stores the channel's name and picture in the login record and sends
     * them to the server; the answer is not waited on.
     */
    public void setPersonalData(final String nickName, final String photoUrl) {
        if (GaIdStore.getUserInfo() == null) {
            return;
        }
        GamePresenter.updatePersonalData(nickName, photoUrl);
    }
}
