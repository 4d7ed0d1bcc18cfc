/*
 * Presenter for a single-game screen that sends game, ad and payment requests to the backend and
 * turns the answers into calls on the view. Each request method reads the user id and auth token
 * from UserInfoCache, wraps a request object in a RequestBean tagged with a CoreNetWork service
 * constant, runs the call on the io scheduler and handles the callbacks on the Android main
 * thread. The ad methods pick createBannerAd, createInterstitialAd or createVideoAd for adType 1,
 * 2 or 3, and read one Integer from params under "position", "style" or "screenorientation" to
 * match. adPositionList keeps the publisher id and the position lists in static AdConstant fields,
 * and later failed calls reuse them. The reporting methods only log or ignore their results, while
 * gamePayOrderQuery passes an accepted order to GooglePayHelper.
 */
package com.cocos.vs.h5.module.singlegame;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import vsbase.lib.common.framework.mvp.ActivityPresenter;
import vsbase.lib.common.core.net.observer.ResponseObserver;
import vsbox.sdk.lib.core.net.NetErrorHandler;
import vsbase.lib.common.core.net.ResponseConverter;
import vsbase.lib.common.core.utils.DebugFlags;
import vsplatform.lib.core.pay.GooglePayHelper;

import com.cocos.vs.core.bean.PositionIdList;
import com.cocos.vs.core.bean.ResponseAdInfo;
import com.cocos.vs.core.bean.ResponseAdListPositionInfo;
import com.cocos.vs.core.bean.ReturnCommonBean;
import com.cocos.vs.core.bean.TradeBean;
import com.cocos.vs.core.bean.cache.HostInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestAdBean;
import com.cocos.vs.core.bean.requestbean.RequestAdPositionList;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestCheckAdBean;
import com.cocos.vs.core.bean.requestbean.RequestRecordDurationBean;
import com.cocos.vs.core.bean.requestbean.RequestRecordPlayedGame;
import com.cocos.vs.core.bean.requestbean.RequestRecordShowSuccessAd;
import com.cocos.vs.core.bean.requestbean.RequestTrade;
import com.cocos.vs.core.bean.requestbean.RequestVerifyPurchaseData;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.interfacecore.ad.AdConstant;

import java.util.HashMap;
import java.util.List;

/**
 * The iView and context fields come from ActivityPresenter. Every callback here runs on the main
 * thread because of observeOn, so it may touch the view directly. Some paths check iView for null
 * before using it and others do not.
 */
public class GamePresenter extends ActivityPresenter<IGameView> {

    public GamePresenter(Context context, IGameView iView) {
        super(context, iView);
    }


    /**
     * Records that the user played this game. Nothing reads the result, and all three callbacks
     * are empty, so a failure here has no visible effect.
     */
    public void RecordPlayedGame(int gameId) {
        RequestRecordPlayedGame request = new RequestRecordPlayedGame();
        // Every request in this class needs UserInfoCache to hold user info before it is called,
        // since getUserInfo() is dereferenced without a check.
        request.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        request.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        request.setGameId(gameId);
        RequestBean<RequestRecordPlayedGame> bean = new RequestBean<>();
        // The service constant goes on the envelope next to the payload. Each method pairs its own
        // constant with the matching core API call, so the two must be changed together.
        bean.setService(CoreNetWork.UPDATE_OTHER_GAME);
        bean.setDataContent(request);
        // ResponseConverter turns the raw reply into the given bean class. subscribeOn moves the
        // network work off the main thread, and observeOn brings the callbacks back to it.
        CoreNetWork.getCoreApi().updateOtherGame(bean)
                .map(new ResponseConverter(ReturnCommonBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ReturnCommonBean>() {
                    @Override
                    public void onNext(ReturnCommonBean response) {

                    }

                    @Override
                    public void onConnectError() {

                    }


                    @Override
                    public void onBusinessError(int code, String msg) {

                    }
                });
    }

    /**
     * 获取广告位列表
     *
     * @param cocosUnitId 后台配置的广告Id
     * @param adType      广告类型
     * @param gameId      游戏Id
     * @param params      传递的参数
     */

    public void adPositionList(final String cocosUnitId, final int adType, int gameId, final HashMap<String, Object> params) {
        // Fetches the publisher id and the position lists for every ad type. It caches them all in
        // AdConstant, but creates only the ad type that was asked for. adType uses the caller's
        // codes (1 banner, 2 interstitial, 3 video), while the server labels video as 40.
        Log.i("GoogleAd", "获取广告位列表接口  cocounitId" + cocosUnitId + "    游戏Id  " + gameId + "   广告类型 " + adType);
        RequestAdPositionList request = new RequestAdPositionList();
        request.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        request.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        request.setGameId(gameId);
        request.setCocoUnitId(cocosUnitId);

        RequestBean<RequestAdPositionList> bean = new RequestBean<>();
        bean.setService(CoreNetWork.ADMOB_POSITION_LIST);
        bean.setDataContent(request);
        // cocosUnitId, adType and params are final because the anonymous observer below reads them
        // after this method has returned.
        CoreNetWork.getCoreApi().getAdPositionList(bean)
                .map(new ResponseConverter(ResponseAdListPositionInfo.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseAdListPositionInfo>() {
                    @Override
                    public void onNext(ResponseAdListPositionInfo responseAdInfo) {
                        // The success path has two effects: it updates shared static state, and it
                        // may create an ad.
                        Log.i("GoogleAd", "PublisherId = " + responseAdInfo.getPublisherId() + "  PositionId = " + responseAdInfo.getAdList());
                        //获取广告Publisher
                        AdConstant.admobAppId = responseAdInfo.getPublisherId();

                        //获取广告位PositionId
                        if (responseAdInfo.getAdList() != null) {
                            List<PositionIdList> adPositions = responseAdInfo.getAdList();
                            // Every entry overwrites the cached list for its type. If the server
                            // repeats a type, the last entry wins for the cache, but an ad may be
                            // created once for each matching entry.
                            for (int i = 0; i < adPositions.size(); i++) {
                                PositionIdList positionIdList = adPositions.get(i);
                                //Banner广告
                                if (1 == positionIdList.getAdType()) {
                                    AdConstant.bannerAdPositions = positionIdList.getPositionIdList();
                                    if (1 == adType) {
                                        if (AdConstant.bannerAdPositions != null && !AdConstant.bannerAdPositions.isEmpty()) {
                                            // Only the first position in the list is used. params
                                            // must hold a non-null "adId" and an Integer under
                                            // "position", or the unboxing cast fails.
                                            iView.createBannerAd(cocosUnitId, responseAdInfo.getPublisherId(), AdConstant.bannerAdPositions.get(0), params.get("adId").toString(), (int) params.get("position"));
                                        }
                                    }
                                } else if (2 == positionIdList.getAdType()) {
                                    //插页广告
                                    AdConstant.interstitialAdPositions = positionIdList.getPositionIdList();
                                    if (2 == adType) {
                                        if (AdConstant.interstitialAdPositions != null && !AdConstant.interstitialAdPositions.isEmpty()) {
                                            // The interstitial ad reads its extra Integer from
                                            // params under "style".
                                            iView.createInterstitialAd(cocosUnitId, responseAdInfo.getPublisherId(), AdConstant.interstitialAdPositions.get(0), params.get("adId").toString(), (int) params.get("style"));
                                        }
                                    }
                                } else if (40 == positionIdList.getAdType()) {
                                    // This runs for any reply that holds a type-40 entry, even
                                    // when a banner or interstitial was requested. It clears the
                                    // loading state that the video flow relies on.
                                    iView.dismissLoading();
                                    //视频广告
                                    AdConstant.videoAdPositions = positionIdList.getPositionIdList();
                                    // Server type 40 matches caller adType 3. If the reply has no
                                    // type-40 entry, a video request neither creates an ad nor
                                    // dismisses loading here.
                                    if (3 == adType) {
                                        if (AdConstant.videoAdPositions != null && !AdConstant.videoAdPositions.isEmpty()) {
                                            iView.createVideoAd(cocosUnitId, responseAdInfo.getPublisherId(), AdConstant.videoAdPositions.get(0), params.get("adId").toString(), (int) params.get("screenorientation"));
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onConnectError() {
                        // The view is left untouched when it is gone, but the shared network error
                        // handler below still runs.
                        if (null != iView) {
                            //先判断之前是否存在广告ID，如果存在则加载，否则回调广告错误
                            int interStyle = 0;
                            // A non-null admobAppId means an earlier successful reply in this
                            // process filled AdConstant. The cached first position is then used
                            // just as the success path would use it.
                            if (AdConstant.admobAppId != null) {
                                //Banner
                                if (1 == adType) {
                                    if (AdConstant.bannerAdPositions != null && !AdConstant.bannerAdPositions.isEmpty()) {
                                        iView.createBannerAd(cocosUnitId, AdConstant.admobAppId, AdConstant.bannerAdPositions.get(0), params.get("adId").toString(), (int) params.get("position"));
                                    }

                                } else if (2 == adType) {
                                    if (AdConstant.interstitialAdPositions != null && !AdConstant.interstitialAdPositions.isEmpty()) {
                                        iView.createInterstitialAd(cocosUnitId, AdConstant.admobAppId, AdConstant.interstitialAdPositions.get(0), params.get("adId").toString(), (int) params.get("style"));
                                    }

                                } else if (3 == adType) {
                                    // A video request always clears loading in this branch, even
                                    // when no cached video position exists and nothing else is
                                    // shown.
                                    iView.dismissLoading();
                                    if (AdConstant.videoAdPositions != null && !AdConstant.videoAdPositions.isEmpty()) {
                                        iView.createVideoAd(cocosUnitId, AdConstant.admobAppId, AdConstant.videoAdPositions.get(0), params.get("adId").toString(), (int) params.get("screenorientation"));
                                    }
                                }
                            } else {
                                // interStyle reads the same params key the create call for this
                                // adType would read. An adType outside 1 to 3 leaves it at 0 but
                                // still reports adError.
                                if (1 == adType) {
                                    interStyle = (int) params.get("position");
                                } else if (2 == adType) {
                                    interStyle = (int) params.get("style");
                                } else if (3 == adType) {
                                    interStyle = (int) params.get("screenorientation");
                                    iView.dismissLoading();
                                }
                                // Error code 1001 is used for both connect and business failures.
                                // Only the message text tells the two apart.
                                iView.adError(cocosUnitId, adType, params.get("adId").toString(), interStyle, 1001, "请求后台接口出现问题");
                            }
                        }
                        // This runs after the view handling in every case, including when iView is
                        // null.
                        NetErrorHandler.handleConnectError(context);
                    }

                    @Override
                    public void onBusinessError(int code, String msg) {
                        Log.i("ADINFO", " adUnitPosition code = " + code + "  msg = " + msg);
                        //先判断之前是否存在广告ID，如果存在则加载，否则回调广告错误
                        int interStyle = 0;
                        // Same fallback as the connect-error path. It uses cached AdConstant
                        // values if any exist, otherwise it reports adError with the server
                        // message attached. Unlike that path, it does not check iView for null.
                        if (AdConstant.admobAppId != null) {
                            if (1 == adType) {
                                if (AdConstant.bannerAdPositions != null && !AdConstant.bannerAdPositions.isEmpty()) {
                                    iView.createBannerAd(cocosUnitId, AdConstant.admobAppId, AdConstant.bannerAdPositions.get(0), params.get("adId").toString(), (int) params.get("position"));
                                }
                            } else if (2 == adType) {
                                if (AdConstant.interstitialAdPositions != null && !AdConstant.interstitialAdPositions.isEmpty()) {
                                    iView.createInterstitialAd(cocosUnitId, AdConstant.admobAppId, AdConstant.interstitialAdPositions.get(0), params.get("adId").toString(), (int) params.get("style"));
                                }
                            } else if (3 == adType) {
                                // Loading is cleared for video before the cache is checked, so a
                                // missing cached position still ends the loading state.
                                iView.dismissLoading();
                                if (AdConstant.videoAdPositions != null && !AdConstant.videoAdPositions.isEmpty()) {
                                    iView.createVideoAd(cocosUnitId, AdConstant.admobAppId, AdConstant.videoAdPositions.get(0), params.get("adId").toString(), (int) params.get("screenorientation"));
                                }
                            }
                        } else {
                            if (1 == adType) {
                                interStyle = (int) params.get("position");
                            } else if (2 == adType) {
                                interStyle = (int) params.get("style");
                            } else if (3 == adType) {
                                interStyle = (int) params.get("screenorientation");
                                iView.dismissLoading();
                            }
                            iView.adError(cocosUnitId, adType, params.get("adId").toString(), interStyle, 1001, "该广告ID后台未配置，请联系客服,msg = " + msg);
                        }
                        // The shared handler gets the server message after the view has been told.
                        NetErrorHandler.handleBusinessError(context, msg);
                    }
                });


    }

    /**
     * 调用接口获取广告信息
     *
     * @param adType      需要展示的广告类型
     * @param cocosUnitId 广告ID
     * @param params      传递调用接口的参数
     */
    public void adUnitPosition(final int adType, final String cocosUnitId, final HashMap<String, Object> params, final boolean isShowTestAd) {
        // Asks the server for the single publisher and position pair of one unit id and creates
        // the requested ad from it. Unlike adPositionList, it stores nothing in AdConstant, so it
        // neither fills nor uses the shared cache.
        RequestAdBean requestBean = new RequestAdBean();
        requestBean.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        requestBean.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestBean.setCocoUnitId(cocosUnitId);
        RequestBean<RequestAdBean> bean = new RequestBean<>();
        bean.setService(CoreNetWork.GET_GAME_AD);
        bean.setDataContent(requestBean);
        CoreNetWork.getCoreApi().getGameAd(bean)
                .map(new ResponseConverter(ResponseAdInfo.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ResponseAdInfo>() {
                    @Override
                    public void onNext(ResponseAdInfo responseAdInfo) {
                        // isShowTestAd is read only in this log line and in the business-error
                        // log. It does not change which ad is created.
                        Log.i("ADINFO", "PublisherId = " + responseAdInfo.getPublisherId() + "  PositionId = " + responseAdInfo.getPositionId() + "   adType" + adType + "  是否使用测试广告 = " + (DebugFlags.isTestMode() || DebugFlags.isDebug() || isShowTestAd));

                        // An adType outside 1 to 3 makes no view call at all, so the caller gets
                        // neither an ad nor an error.
                        if (1 == adType) {
                            iView.createBannerAd(cocosUnitId, responseAdInfo.getPublisherId(), responseAdInfo.getPositionId(), params.get("adId").toString(), (int) params.get("position"));
                        } else if (2 == adType) {
                            iView.createInterstitialAd(cocosUnitId, responseAdInfo.getPublisherId(), responseAdInfo.getPositionId(), params.get("adId").toString(), (int) params.get("style"));
                        } else if (3 == adType) {
                            iView.createVideoAd(cocosUnitId, responseAdInfo.getPublisherId(), responseAdInfo.getPositionId(), params.get("adId").toString(), (int) params.get("screenorientation"));
                        }
                    }

                    @Override
                    public void onConnectError() {

                        // Only video requests report a connect failure to the view and clear
                        // loading. For banner and interstitial, only the shared handler below
                        // runs.
                        if (3 == adType && null != iView) {
                            iView.dismissLoading();
                            // Both error paths read the same key the create call for that adType
                            // would read: "position", "style" or "screenorientation".
                            iView.adError(cocosUnitId, adType, params.get("adId").toString(), (int) params.get("screenorientation"), 1001, "请求后台接口出现问题");
                        }
                        // Runs for every adType, whether or not the view was told.
                        NetErrorHandler.handleConnectError(context);
                    }

                    @Override
                    public void onBusinessError(int code, String msg) {
                        Log.i("ADINFO", " adUnitPosition code = " + code + "  msg = " + msg + "  是否使用测试广告 = " + (DebugFlags.isTestMode() || DebugFlags.isDebug() || isShowTestAd));
                        // Business errors reach the view for all ad types, while connect errors
                        // reach it only for video.
                        if (null != iView) {
                            if (3 == adType) {
                                iView.dismissLoading();
                            }
                            // The nested conditional picks the params key. adType 2 gives "style",
                            // 3 gives "screenorientation", and any other value, 1 included, gives
                            // "position". For example, adType 5 reads "position" and fails the
                            // cast if that key is absent.
                            iView.adError(cocosUnitId, adType, params.get("adId").toString(), (int) params.get(2 == adType ? "style" : 3 == adType ? "screenorientation" : "position"), 1001, "该广告ID后台未配置，请联系客服,msg = " + msg);
                        }
                        NetErrorHandler.handleBusinessError(context, msg);
                    }
                });
    }


    /**
     * Reports play time for a game. The unit of duration is whatever the caller passes. Each
     * outcome is only logged.
     */
    public void sendRecordOnlineDuration(int gameId, int duration) {
        RequestRecordDurationBean request = new RequestRecordDurationBean();
        request.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        request.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        request.setGameId(gameId);
        request.setDuration(duration);

        RequestBean<RequestRecordDurationBean> bean = new RequestBean<>();
        bean.setService(CoreNetWork.RECORD_ONLINE_DURATION);
        bean.setDataContent(request);
        CoreNetWork.getCoreApi().recordOnlineDuration(bean)
                .map(new ResponseConverter(ReturnCommonBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ReturnCommonBean>() {
                    @Override
                    public void onBusinessError(int code, String msg) {
                        Log.i("RECORD_ONLINE_DURATION", "上报失败,code:" + code + "--msg:" + msg);
                    }

                    @Override
                    public void onConnectError() {
                        Log.i("RECORD_ONLINE_DURATION", "上报失败，请求超时");
                    }

                    @Override
                    public void onNext(ReturnCommonBean responseAdInfo) {
                        // duration is captured from the method argument, so the log shows the
                        // value that was sent.
                        Log.i("RECORD_ONLINE_DURATION", "上报成功:" + duration);
                    }
                });
    }


    /**
     * Sends the purchase data and signature for server-side verification. The outcome is only
     * logged, and nothing is passed back to the view or to GooglePayHelper.
     */
    public void verifyPurchaseData(int gameId, String orderId, String purchaseData, String signature) {
        RequestVerifyPurchaseData request = new RequestVerifyPurchaseData();
        request.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        request.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        request.setGameId(gameId);
        request.setOrderId(orderId);
        request.setPurchaseData(purchaseData);
        request.setSignature(signature);

        RequestBean<RequestVerifyPurchaseData> bean = new RequestBean<>();
        bean.setService(CoreNetWork.VERIFY_PURCHASE_DATA);
        bean.setDataContent(request);
        CoreNetWork.getCoreApi().verifyPurchaseData(bean)
                .map(new ResponseConverter(ReturnCommonBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ReturnCommonBean>() {
                    @Override
                    public void onBusinessError(int code, String msg) {
                        Log.i("RECORD_ONLINE_DURATION", "支付验证失败,code:" + code + "--msg:" + msg);
                    }

                    @Override
                    public void onConnectError() {
                        Log.i("RECORD_ONLINE_DURATION", "支付验证失败，请求超时");
                    }

                    @Override
                    public void onNext(ReturnCommonBean responseAdInfo) {
                        // Result 0 counts as verified, and any other value as failed. Both cases
                        // end in a log line only.
                        if (responseAdInfo.getResult() == 0) {
                            Log.i("RequestVerify_Result", "支付验证成功");
                        } else {
                            Log.i("RequestVerify_Result", "支付验证失败");
                        }
                    }
                });
    }


    /**
     * 开发者上报广告展示成功信息
     *
     * @param cocosUnitId 最初cocos分配的广告id
     * @param gameId      游戏Id
     * @param publisherId PublisherId
     * @param positionId  当前展示广告positionId
     * @param deviceID    设备标识符
     */
    public void recordShowSuccessAd(String cocosUnitId, int gameId, String publisherId, String positionId, String deviceID) {

        // Reports a shown ad together with the publisher and position that were actually used,
        // plus a device id from the caller.
        Log.i("GoogleAd", "上报广告展示 gameId " + gameId + "  cocoUnitId " + cocosUnitId + "  positionId  " + positionId);

        RequestRecordShowSuccessAd request = new RequestRecordShowSuccessAd();
        request.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        request.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        request.setCocoUnitId(cocosUnitId);
        request.setGameId(gameId);
        request.setPublisherId(publisherId);
        request.setPositionId(positionId);
        request.setDeviceId(deviceID);

        RequestBean<RequestRecordShowSuccessAd> bean = new RequestBean<>();
        bean.setService(CoreNetWork.RECORD_SHOW_SUCCESSAD);
        bean.setDataContent(request);
        // Only success is logged. Both error callbacks are empty, so a lost report is not retried
        // or surfaced.
        CoreNetWork.getCoreApi().recordShowSuccessAd(bean)
                .map(new ResponseConverter(ReturnCommonBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ReturnCommonBean>() {
                    @Override
                    public void onNext(ReturnCommonBean response) {
                        Log.i("GoogleAd", "上报成功" + response.toString());
                    }

                    @Override
                    public void onConnectError() {

                    }


                    @Override
                    public void onBusinessError(int code, String msg) {

                    }
                });
    }

    /**
     * Checks the unit id with the server, then creates the requested ad with fixed literal
     * publisher and position ids instead of values from the server. Success is decided by result
     * 0.
     */
    public void checkCocosAdUnit(final int gameId, final int adType, final String cocosUnitId, final HashMap<String, Object> params) {
        RequestCheckAdBean checkAdRequest = new RequestCheckAdBean();
        checkAdRequest.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        checkAdRequest.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        checkAdRequest.setCocoUnitId(cocosUnitId);
        checkAdRequest.setGameId(gameId);

        RequestBean<RequestCheckAdBean> bean = new RequestBean<>();
        bean.setService(CoreNetWork.CHECK_COCOSADUNIT);
        bean.setDataContent(checkAdRequest);
        CoreNetWork.getCoreApi().checkCocosAdUnit(bean)
                .map(new ResponseConverter(ReturnCommonBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<ReturnCommonBean>() {
                    @Override
                    public void onNext(ReturnCommonBean responseAdInfo) {
                        Log.i("CHECKADINFO", "responseAdInfo = " + responseAdInfo.toString());
                        // Both a zero result and a live view are required. If the result is 0 but
                        // iView is null, control falls to the else branch and shows the
                        // description as a toast.
                        if (responseAdInfo.getResult() == 0 && null != iView) {
                            if (1 == adType) {
                                // Each ad type uses its own fixed position literal, and all three
                                // share one publisher literal. params keys are the same as in the
                                // other ad methods.
                                iView.createBannerAd(cocosUnitId, "ca-app-pub-3940256099942544~3347511713", "ca-app-pub-3940256099942544/6300978111", params.get("adId").toString(), (int) params.get("position"));
                            } else if (2 == adType) {
                                iView.createInterstitialAd(cocosUnitId, "ca-app-pub-3940256099942544~3347511713", "ca-app-pub-3940256099942544/1033173712", params.get("adId").toString(), (int) params.get("style"));
                            } else if (3 == adType) {
                                iView.createVideoAd(cocosUnitId, "ca-app-pub-3940256099942544~3347511713", "ca-app-pub-3940256099942544/5224354917", params.get("adId").toString(), (int) params.get("screenorientation"));
                            }
                        } else {
                            // Any non-zero result shows the server description, and the caller
                            // gets no adError callback.
                            ToastUtil.showCenterToast(responseAdInfo.getDesc());
                        }
                    }

                    // Connect failures are ignored here: no toast, no adError, and no call to
                    // NetErrorHandler.
                    @Override
                    public void onConnectError() {

                    }


                    @Override
                    public void onBusinessError(int code, String msg) {
                        // Business errors only show the message as a toast.
                        ToastUtil.showCenterToast(msg);
                    }
                });
    }


    /**
     * Makes no request of its own and passes the activity and game id straight to GooglePayHelper.
     */
    public void checkUnconfirmedOrders(Activity activity, int gameId) {
        Log.i("GOOGLE_PAY","checkUnconfirmedOrders_gameId:" + gameId);
        GooglePayHelper.checkUnconfirmedOrders(activity,gameId);
    }

    /**
     * Creates a trade on the server from the game's order fields, then starts the purchase flow
     * with the order id and product code the server returns. All order fields arrive as strings,
     * gameId included.
     */
    public void gamePayOrderQuery(Activity activity, String cpOrderId, String gameId, String cpNotifyUrl, String orderAmount, String extension, String goodsName, String goodsDesc, String cpSign) {
        RequestTrade request = new RequestTrade();
        request.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        request.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());

        request.setCpOrderId(cpOrderId);
        request.setCpNotifyUrl(cpNotifyUrl);
        request.setGoodsName(goodsName);
        request.setGoodsDesc(goodsDesc);
        // The source type comes from HostInfoCache rather than from the caller.
        request.setSourceType(HostInfoCache.getInstance().getPaySourceType());
        request.setGameId(gameId);
        request.setOrderAmount(orderAmount);
        request.setExtension(extension);
        request.setCpSign(cpSign);

        RequestBean<RequestTrade> bean = new RequestBean<>();
        bean.setService(CoreNetWork.TRADE);
        bean.setDataContent(request);
        CoreNetWork.getCoreApi().trade(bean)
                .map(new ResponseConverter(TradeBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<TradeBean>() {
                    @Override
                    public void onNext(TradeBean responseAdInfo) {
                        // Only result 0 starts a purchase. gameId must be a decimal integer
                        // string, since Integer.parseInt throws NumberFormatException otherwise,
                        // on the main thread inside this callback.
                        if (responseAdInfo.getResult() == 0) {
                            //调用谷歌支付
                            GooglePayHelper.launchPurchase(activity, responseAdInfo.getOrderId(), responseAdInfo.getProductCode(), Integer.parseInt(gameId));
                        }
                    }

                    // Connect failures end the flow silently, and no purchase is started.
                    @Override
                    public void onConnectError() {

                    }

                    // Business errors are ignored the same way, so the caller learns nothing of a
                    // rejected trade.
                    @Override
                    public void onBusinessError(int code, String msg) {

                    }
                });

    }

}
