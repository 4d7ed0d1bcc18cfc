/*
 * Fetches a game's gift list from the core network API and hands the result to the attached
 * IGiftView. The request carries the cached user's auth token and user id plus the game id, and is
 * wrapped in a RequestBean for the GAME_GIFT_LIST service. The network call runs on the io
 * scheduler and its callbacks run on the main thread.
 */
package com.cocos.vs.core.widget.giftview.gift;

import android.content.Context;
import android.util.Log;

import vsbase.lib.common.framework.mvp.ActivityPresenter;
import vsbase.lib.common.core.net.ResponseConverter;
import vsbase.lib.common.core.net.observer.ResponseObserver;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameGiftListBean;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestGiftList;
import com.cocos.vs.core.net.CoreNetWork;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class GiftPresenter extends ActivityPresenter<IGiftView> {
    public GiftPresenter(Context context, IGiftView IBaseView) {
        super(context, IBaseView);
    }
    /**
     * Each call sends a new request; callers such as the fragment's row-reload callback may call
     * it many times.
     */
    public void loadGiftList(int gameId){
        Log.i("video","message11111");
        RequestGiftList requestGiftList = new RequestGiftList();
        requestGiftList.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        requestGiftList.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestGiftList.setGameId(gameId);
        RequestBean requestBean = new RequestBean();
        requestBean.setService(CoreNetWork.GAME_GIFT_LIST);
        requestBean.setDataContent(requestGiftList);

        CoreNetWork.getCoreApi().getGameGiftList(requestBean)
                .map(new ResponseConverter<GameGiftListBean>(GameGiftListBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<GameGiftListBean>() {
                    @Override
                    public void onConnectError() {
                        Log.i("video","message22222");
                        iView.setNullContentMessage(context.getResources().getString(R.string.vs_network_error));
                    }

                    @Override
                    public void onBusinessError(int code, String message) {

                    }

                    @Override
                    public void onNext(GameGiftListBean gameGiftListBean) {
                        Log.i("video","message11111");
                        iView.setContent(gameGiftListBean);
                    }
                });
    }
}
