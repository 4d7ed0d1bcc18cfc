/*
 * Fetches the recommended-game list for one game and pushes the outcome to its IMoreGameView.
 * loadGameList builds a request from the cached user's token and id plus the game id. It sends the
 * request on the io scheduler and delivers results on the Android main thread, so the view
 * callbacks can touch widgets directly.
 */
package com.cocos.vs.core.widget.giftview.moregame;

import android.content.Context;

import vsbase.lib.common.framework.mvp.ActivityPresenter;
import vsbase.lib.common.framework.util.ResourceUtil;
import vsbase.lib.common.core.net.observer.ResponseObserver;
import vsbase.lib.common.core.net.ResponseConverter;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.RecommendGameListBean;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestRecommendGameList;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.core.utils.ToastUtil;

public class MoreGamePresenter extends ActivityPresenter<IMoreGameView> {

    public MoreGamePresenter(Context activity, IMoreGameView iView) {
        super(activity, iView);
    }

    /**
     * Returns at once; the answer reaches the view later through one of the observer methods
     * below.
     */
    public void loadGameList(int gameId) {
        RequestRecommendGameList requestRecommendGameList = new RequestRecommendGameList();
        requestRecommendGameList.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        requestRecommendGameList.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestRecommendGameList.setGameId(gameId);

        RequestBean<RequestRecommendGameList> requestBean = new RequestBean<>();
        requestBean.setService(CoreNetWork.RECOMMEND_GAME_LIST);
        requestBean.setDataContent(requestRecommendGameList);

        // ResponseConverter turns the raw response into a RecommendGameListBean before it reaches
        // onNext.
        CoreNetWork.getCoreApi().getRecommendGameList(requestBean).map(new ResponseConverter(RecommendGameListBean.class)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<RecommendGameListBean>() {

            @Override
            public void onNext(RecommendGameListBean recommendGameListBean) {
                // The bean may carry a null list; the view then shows its empty state.
                iView.setRecommendGameListBean(recommendGameListBean);
            }

            @Override
            public void onConnectError() {
                // On a connection failure the network-error text goes onto the empty-state view
                // and into a centred toast.
                String message = ResourceUtil.getString(R.string.vs_network_error);
                iView.setNullContentMessage(message);
                ToastUtil.showCenterToast(message);
            }

            @Override
            public void onBusinessError(int errCode, String errMsg) {
                // Business errors pass null, so the view keeps its default empty text. errCode and
                // errMsg are not shown to the user.
                iView.setNullContentMessage(null);
            }
        });
    }

}
