/*
 * Drives the game home screen by chaining requests: the game list, then the home configuration,
 * then ad positions, with each result pushed to an IGameView. getGameList sends the cached data
 * version when a cached list exists. On success it saves the new list and calls loadHomeInfo. On a
 * connection failure or business code 20000 it falls back to the cached list only if that list is
 * non-empty. loadHomeInfo reshapes a trailing type-25 module into two-game rows, hands the result
 * to the view, caches it and then calls adPositionList. Every request runs on the io scheduler and
 * delivers its callbacks on the Android main thread.
 */
package com.cocos.vs.game.module.game;

import android.content.Context;
import android.util.Log;

import vsbase.lib.common.framework.mvp.ActivityPresenter;
import vsbase.lib.common.core.net.observer.ResponseObserver;
import vsbase.lib.common.core.net.ResponseConverter;
import sdk.vs.base.core.store.GaIdStore;
import framework.core.lib.game.cache.HomeInfoCache;
import framework.core.lib.game.service.GameService;
import shared.data.local.game.online.store.GameMapStore;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.bean.LoginBean;
import com.cocos.vs.core.bean.NullBean;
import com.cocos.vs.core.bean.PositionIdList;
import com.cocos.vs.core.bean.RefreshHomeNumBean;
import com.cocos.vs.core.bean.ResponseAdListPositionInfo;
import com.cocos.vs.core.bean.ReturnCommonBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestAdPositionList;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestModifyInfo;
import com.cocos.vs.core.bean.requestbean.RequestRefreshHomeNum;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.core.utils.CloneObjectUtils;
import com.cocos.vs.core.utils.NetUtils;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.game.bean.HomeInfoBean;
import com.cocos.vs.game.bean.requestbean.RequestGameInfos;
import com.cocos.vs.game.bean.requestbean.RequestHome;
import com.cocos.vs.interfacecore.ad.AdConstant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds no fields of its own; it uses the context and view kept by the base presenter, and shares
 * results through singleton caches, GaIdStore and static AdConstant fields.
 */
public class GamePresenter extends ActivityPresenter<IGameView> {

    public GamePresenter(Context context, IGameView iView) {
        super(context, iView);
    }

    //广告位列表接口
    public void adPositionList(final int type) {
        Log.i("GoogleAd", "首页获取广告位列表接口");
        RequestAdPositionList param = new RequestAdPositionList();
        // The request carries the cached user's token and ID, so getUserInfo() must already return
        // a user record when this runs.
        param.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        param.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        RequestBean<RequestAdPositionList> requestBean = new RequestBean<>();
        requestBean.setService(CoreNetWork.ADMOB_POSITION_LIST);
        requestBean.setDataContent(param);
        CoreNetWork.getCoreApi()
                .getAdPositionList(requestBean)
                .map(new ResponseConverter<ResponseAdListPositionInfo>(ResponseAdListPositionInfo.class))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseAdListPositionInfo>() {
                    @Override
                    public void onNext(ResponseAdListPositionInfo info) {
                        // The publisher ID goes into a shared static field and is overwritten on
                        // every successful response.
                        AdConstant.admobAppId = info.getPublisherId();
                        Log.i("GoogleAd", "广告位列表接口 PublisherId = " + AdConstant.admobAppId);
                        if (info.getAdList() != null) {
                            // Each entry with ad type 30 replaces nativeAdPositions. If several
                            // such entries arrive, the last one stays stored, but each non-empty
                            // one still asks the view to load an ad for its first position ID.
                            for (PositionIdList positionIdList : info.getAdList()) {
                                // 30 为原生广告类型
                                if (30 == positionIdList.getAdType()) {
                                    AdConstant.nativeAdPositions = positionIdList.getPositionIdList();
                                    if (AdConstant.nativeAdPositions != null) {
                                        if (AdConstant.nativeAdPositions.size() > 0) {
                                            Log.i("GoogleAd", "广告位Id = " + AdConstant.nativeAdPositions.toString());
                                            if (iView != null) {
                                                iView.loadNativeAd(AdConstant.nativeAdPositions.get(0));
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Connection and business errors are ignored, so earlier ad settings in
                    // AdConstant stay in place.
                    @Override
                    public void onConnectError() {

                    }

                    @Override
                    public void onBusinessError(int code, String errorMsg) {
                    }
                });
    }

    //获取游戏列表接口
    public void getGameList() {
        RequestGameInfos param = new RequestGameInfos();
        // When a cached list exists, its data version goes with the request; otherwise no version
        // is set.
        if (GameInfoCache.getInstance().getGameList().getGameList() != null) {
            param.setDataVer(GameInfoCache.getInstance().getGameList().getDataVer());
            Log.i("GamePresenter", "send_GameListBean_ver:" + param.getDataVer());
        }
        RequestBean<RequestGameInfos> requestBean = new RequestBean<>();
        requestBean.setService(GameService.GAME_LIST_SERVICE);
        requestBean.setDataContent(param);

        GameService.getInstance()
                .getGameList(requestBean)
                .map(new ResponseConverter<GameListBean>(GameListBean.class))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<GameListBean>() {
                    @Override
                    public void onNext(GameListBean o) {
                        //游戏列表数据需要保存
                        GaIdStore.saveGameList(o);
                        // The game cache is re-initialised after the save and before loadHomeInfo,
                        // so the home request follows the updated game data.
                        GameInfoCache.getInstance().initCache();
                        loadHomeInfo();
                    }

                    @Override
                    public void onConnectError() {
                        // This is an offline fallback: only a non-null, non-empty cached list lets
                        // the home info load. A missing or empty cache puts the view into its
                        // network error state.
                        if (GameInfoCache.getInstance().getGameList().getGameList() != null) {
                            if(GameInfoCache.getInstance().getGameList().getGameList().size() > 0){
                                loadHomeInfo();
                            }else {
                                iView.netError();
                            }
                        } else {
                            iView.netError();
                        }
                        // The toast depends on whether NetUtils reports a usable network:
                        // vs_network_error4 when it does, vs_network_error when it does not.
                        if (NetUtils.isNetWorkAvaliable()) {
                            ToastUtil.showCenterToast(context.getResources().getString(R.string.vs_network_error4));
                        }else {
                            ToastUtil.showCenterToast(context.getResources().getString(R.string.vs_network_error));
                        }
                    }

                    @Override
                    public void onBusinessError(int code, String errorMsg) {
                        Log.i("GamePresenter","code_"+code);
                        // 20000：游戏列表无更新，使用本地缓存
                        if (code == 20000){
                            // This is the same cache check as on a connection error, but no toast
                            // is shown.
                            if (GameInfoCache.getInstance().getGameList().getGameList() != null) {
                                if(GameInfoCache.getInstance().getGameList().getGameList().size() > 0){
                                    Log.i("GamePresenter","code_loadHomeInfo");
                                    loadHomeInfo();
                                }else {
                                    iView.netError();
                                }
                            } else {
                                iView.netError();
                            }
                        }else {
                            // Any business code other than 20000 goes straight to the error state,
                            // even when a usable cache exists.
                            iView.netError();
                        }
                    }
                });
    }

    //首页相关信息接口
    public void loadHomeInfo() {
        // The body is typed as RequestBase so that either a RequestHome or a NullBean can be
        // carried.
        RequestBean<com.cocos.vs.core.bean.requestbean.RequestBase> requestBean = new RequestBean<>();
        requestBean.setService(GameService.HOME_INFO_SERVICE);
        // A logged-in user sends a token and ID; otherwise an empty NullBean body is sent.
        if (UserInfoCache.getInstance().isHaveUserInfo()) {
            RequestHome requestHome = new RequestHome();
            requestHome.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
            requestHome.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
            requestBean.setDataContent(requestHome);
        } else {
            requestBean.setDataContent(new NullBean());
        }
        GameService.getInstance()
                .getHomeInfo(requestBean)
                .map(new ResponseConverter<HomeInfoBean>(HomeInfoBean.class))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<HomeInfoBean>() {
                    @Override
                    public void onConnectError() {
                        if (iView != null) {
                            iView.netError();
                        }
                    }

                    @Override
                    public void onBusinessError(int code, String errorMsg) {
                        // The server's message is shown as a toast before the view enters its
                        // error state.
                        ToastUtil.showCenterToast(errorMsg);
                        if (iView != null) {
                            iView.netError();
                        }
                    }

                    @Override
                    public void onNext(HomeInfoBean o) {
                        // An early return also skips the cache save and the ad-position request
                        // below.
                        if (o == null || iView == null) {
                            return;
                        }
                        iView.loadSuccess();
                        List<GameModuleBean> gameModuleList = o.getConfigGameModuleList();
                        if (gameModuleList != null && gameModuleList.size() > 0) {
                            // 最后一个模块类型为 25 时，按每行两个游戏拆分，后续行类型为 66
                            if (gameModuleList.get(gameModuleList.size() - 1).getType() == 25) {
                                // The last module is cloned, removed and replaced by one module
                                // per pair of games. The first row keeps type 25 and each later
                                // row gets type 66. For example, with 5 games, row = 1 and the
                                // loop runs 5/2+1 = 3 times, giving [g0,g1] as type 25, then
                                // [g2,g3] and [g4] as type 66. An empty game list removes the
                                // module and adds nothing back.
                                GameModuleBean gameModuleBean0 = CloneObjectUtils.cloneObject(gameModuleList.get(gameModuleList.size() - 1));
                                gameModuleList.remove(gameModuleList.size() - 1);
                                GameModuleBean gameModuleBean1;
                                // An odd count adds one extra pass so the last single game still
                                // gets its own row.
                                int row = gameModuleBean0.getGameList().size() % 2 == 0 ? 0 : 1;
                                for (int i = 0; i < gameModuleBean0.getGameList().size() / 2 + row; i++) {
                                    // Each row is built from its own clone of the saved module,
                                    // and the clone's game list is then replaced by at most two
                                    // entries.
                                    gameModuleBean1 = CloneObjectUtils.cloneObject(gameModuleBean0);
                                    List<com.cocos.vs.core.bean.GameIdBean> gameList = new ArrayList<>();
                                    // Index i*2 is the row's first game and i*2+1 its optional
                                    // second. The break stops once the first index falls past the
                                    // list.
                                    if (gameModuleBean1.getGameList().size() <= i * 2) {
                                        break;
                                    } else {
                                        gameList.add(gameModuleBean1.getGameList().get(i * 2));
                                    }

                                    if (gameModuleBean1.getGameList().size() > i * 2 + 1) {
                                        gameList.add(gameModuleBean1.getGameList().get(i * 2 + 1));
                                    }
                                    gameModuleBean1.setGameList(gameList);
                                    if (i != 0) {
                                        gameModuleBean1.setType(66);
                                    }
                                    gameModuleList.add(gameModuleBean1);
                                }
                            }
                        }
                        // The view is updated first, then the home info is cached, and only then
                        // are ad positions requested, so ads load only after a successful home
                        // response.
                        iView.loadModuleView(o);
                        iView.loadSocketAddress(o.getBattleUrlList());
                        HomeInfoCache.saveHomeInfo(o);
                        adPositionList(1);
                    }
                });
    }


    /**
     * 刷新在线游戏人数
     */
    public void refreshonlinenum() {
        RequestRefreshHomeNum requestRefreshHomeNum = new RequestRefreshHomeNum();
        requestRefreshHomeNum.setType(11);
        RequestBean<RequestRefreshHomeNum> requestBean = new RequestBean<>();
        requestBean.setService(CoreNetWork.REFRESH_ONLINE_NUM);
        requestBean.setDataContent(requestRefreshHomeNum);

        CoreNetWork.getCoreApi()
                .refreshOnlineNum(requestBean)
                .map(new ResponseConverter<RefreshHomeNumBean>(RefreshHomeNumBean.class))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<RefreshHomeNumBean>() {
                    @Override
                    public void onNext(RefreshHomeNumBean o) {
                        Log.i("refreshonlinenum", "refreshHomeNumBean_load_success");
                        if (o == null || iView == null) {
                            return;
                        }
                        // The map is keyed by module game ID, so a repeated ID keeps the last
                        // entry. The store receives the whole map in one update call.
                        Map<Integer, RefreshHomeNumBean.GameList> gameListHashMap = new HashMap<>();
                        for (int i = 0; i < o.getGameList().size(); i++) {
                            gameListHashMap.put(o.getGameList().get(i).getModuleGameId(), o.getGameList().get(i));
                        }
                        GameMapStore.getInstance().update(gameListHashMap);
                        // The notice reaches the view only after the store has been updated.
                        iView.setNotice(o.getNotice());
                    }

                    @Override
                    public void onConnectError() {
                        // A connection failure is only logged. A business error, below, also shows
                        // the server's message as a toast.
                        Log.i("refreshonlinenum", "refreshHomeNumBean_load_error");
                    }

                    @Override
                    public void onBusinessError(int code, String errorMsg) {
                        Log.i("refreshonlinenum", "refreshHomeNumBean_load_business_" + code + "__" + errorMsg);
                        ToastUtil.showCenterToast(errorMsg);
                    }
                });
    }

    /**
     * 设置个人昵称和头像
     */
    public void setPersonalData(final String nickName, final String photoUrl) {
        // The call is delegated to the static version, which needs no presenter instance.
        updatePersonalData(nickName, photoUrl);
    }

    /**
     * Stores the name and picture in the login record and sends them to the server (shared with
     * the home's presenter).
     */
    public static void updatePersonalData(final String nickName, final String photoUrl) {
        // The local login record is changed and saved before the request is sent, and nothing
        // reverts it afterwards. The new name and photo therefore stay local even if the server
        // call fails.
        LoginBean loginBean = GaIdStore.getUserInfo();
        loginBean.setPhotoUrl(photoUrl);
        loginBean.setNickName(nickName);
        GaIdStore.saveLoginBean(loginBean);
        // The user cache is re-initialised after the save, so later reads of UserInfoCache happen
        // after the new record is stored.
        UserInfoCache.getInstance().initCache();

        RequestModifyInfo requestModifyInfo = new RequestModifyInfo();
        // The token and user ID come from the login record just saved.
        requestModifyInfo.setAuthToken(loginBean.getAuthToken());
        requestModifyInfo.setNickName(nickName);
        requestModifyInfo.setPhotoUrl(photoUrl);
        requestModifyInfo.setUserId(loginBean.getUserId());

        RequestBean<RequestModifyInfo> requestBean = new RequestBean<>();
        requestBean.setService(CoreNetWork.MODIFY_USERINFO);
        requestBean.setDataContent(requestModifyInfo);

        CoreNetWork.getCoreApi().modifyUserInfo(requestBean)
                .map(new ResponseConverter<ReturnCommonBean>(ReturnCommonBean.class))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ReturnCommonBean>() {
                    // All three callbacks are empty, so neither success nor failure of the update
                    // reaches any caller or view.
                    @Override
                    public void onNext(ReturnCommonBean o) {

                    }

                    @Override
                    public void onConnectError() {

                    }

                    @Override
                    public void onBusinessError(int code, String errorMsg) {

                    }
                });
    }
}
