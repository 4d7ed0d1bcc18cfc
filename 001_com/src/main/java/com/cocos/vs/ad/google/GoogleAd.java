/*
 * Wraps Google Mobile Ads banner, interstitial and rewarded video ads behind IAdInterface. Each
 * showType code selects an ad kind: 1 is banner, 2 is interstitial, 3 is video, and destroy also
 * accepts 9 for all of them. A create method checks that init has stored an activity, starts the
 * SDK through initAdMob, builds one instance, starts loading it and reports listener events to the
 * IAdResult set by setLoadAdResult. showAd, hideAd and destroy then act on that stored instance.
 * Each kind holds at most one instance. Fields are cleared on close, failure or destroy, which
 * lets the next create call build a new ad.
 */
package com.cocos.vs.ad.google;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.cocos.vs.interfacecore.ad.AdConstant;
import com.cocos.vs.interfacecore.ad.IAdInterface;
import com.cocos.vs.interfacecore.ad.IAdResult;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

/**
 *
 * google广告接入类
 *
 */
public class GoogleAd implements IAdInterface {

    /**
     * Set by init. Every create method returns early while this is null. Only its application
     * context is used, for the ad views and for the SDK initialization.
     */
    public Context mActivity = null;

    // Banner广告
    public AdView bannerAd;
    // banner 广告generalUnitId id
    public String bannerCocoUnitId;
    /**
     * Kept so that showAd can pass the banner's publisher id and ad unit id to onADExposure.
     */
    public String bannerpid;
    public String bannerId;


    // 游戏已调用展示但视频尚未缓存成功，缓存成功后自动播放
    public boolean isShowVideo = false;

    // 广告是否已初始化
    public boolean isInit = false;

    // 广告加载回调
    public IAdResult iAdResult;

    // 展示贴图广告容器
    public ViewGroup viewGroup;


    // 插屏广告
    public InterstitialAd interstitialAd;
    // 插屏广告 generalUnitId id
    public String interstitialCocoUnitId;
    /**
     * Kept so that showAd can pass the interstitial's publisher id and ad unit id to onADExposure.
     */
    public String interstitialPid;
    public String interstitialId;

    // 视频广告
    public RewardedVideoAd videoAd;


    /**
     * Must run before any create method, or those methods return without building or loading
     * anything.
     */
    @Override
    public void init(Activity activity) {
        mActivity = activity;
    }

    @Override
    public void resize(int showType, String orderId, int x, int y, int width, int height) {

    }


    /**
     * For types 2 and 3 only the reference is dropped, so a later create call builds a new
     * instance. For type 1 the banner is removed and destroyed only when a container is known;
     * otherwise the field keeps the banner.
     */
    @Override
    public void destroy(int showType, String adId) {
        if (1 == showType && bannerAd != null) {
            Log.i("GoogleAd", "BannerAd ====== 销毁banner广告");
            if (viewGroup != null) {
                viewGroup.removeView(bannerAd);
                bannerAd.destroy();
                bannerAd = null;
            }
        } else if (2 == showType && interstitialAd != null) {
            Log.i("GoogleAd", "InterstitialAd ====== 销毁插屏广告");
            interstitialAd = null;
        } else if (3 == showType && videoAd != null) {
            Log.i("GoogleAd", "VideoAd ====== 销毁视频广告");
            videoAd = null;
        } else if (9 == showType) {
            // Type 9 releases all three ad types and the pending video flag. The banner is
            // removed from its container and destroyed.
            if (bannerAd != null) {
                if (viewGroup != null) {
                    viewGroup.removeView(bannerAd);
                }
                bannerAd.destroy();
            }
            bannerAd = null;
            interstitialAd = null;
            videoAd = null;
            isShowVideo = false;
        }
    }


    /**
     * An empty or null adId is ignored for every type. A banner is reported as exposed and shown
     * at once. An interstitial is shown only when it has loaded and a callback is set, and its
     * success is reported later, from onAdClosed. A video that has not loaded yet is queued
     * instead.
     */
    @Override
    public void showAd(int showType, String adId) {
        if (TextUtils.isEmpty(adId)) {
            return;
        }


        if (1 == showType && bannerAd != null) {
            // 显示广告
            bannerAd.setVisibility(View.VISIBLE);
            Log.i("GoogleAd", "BannerAd ====== 展示banner广告");
            // 通知游戏广告展示成功
            if (iAdResult != null) {
                iAdResult.onADExposure(bannerCocoUnitId, bannerpid, bannerId);
                iAdResult.showAdSuccess(1, adId);
            }
        } else if (2 == showType && interstitialAd != null) {
            if (iAdResult != null && interstitialAd.isLoaded()) {
                iAdResult.onADExposure(interstitialCocoUnitId, interstitialPid, interstitialId);
                interstitialAd.show();
                Log.i("GoogleAd", "InterstitiaAd ====== 展示插屏广告");
            }
        } else if (3 == showType && videoAd != null) {
            // 显示视频广告
            if (videoAd.isLoaded()) {
                videoAd.show();
                Log.i("GoogleAd", "VideoAd ====== 视频广告已经缓存成功，展示视频广告 ");
            } else {
                // onRewardedVideoAdLoaded reads this flag and plays the video as soon as loading
                // finishes.
                isShowVideo = true;
                Log.i("GoogleAd", "VideoAd ====== 视频广告未缓存成功，但游戏调用展示，等待缓存成功自动播放");
            }
        }
    }

    /**
     * Only the banner has a visible effect, because it becomes GONE. The interstitial and video
     * branches only log.
     */
    @Override
    public void hideAd(int showType, String adId) {
        if (1 == showType && bannerAd != null) {
            // 隐藏广告
            Log.i("GoogleAd", "BannerAd ====== 隐藏banner广告");
            bannerAd.setVisibility(View.GONE);
        } else if (2 == showType && interstitialAd != null) {
            Log.i("GoogleAd", "InterstitialAd ====== 隐藏插屏广告");
        } else if (3 == showType) {
            Log.i("GoogleAd", "VideoAd ====== 隐藏视频广告");
        } else {
            Log.i("GoogleAd", "hideAd ====== 隐藏广告" + (1 == showType) + "  " + (bannerAd != null));
        }
    }

    /**
     * Only one banner exists at a time. A call made while bannerAd is non-null is ignored, even
     * when the ids differ. The container must be non-null because the method ends with addView.
     * The banner is added hidden, and showAd later makes it visible.
     */
    @Override
    public void createBannerAd(String cocoUnitId, String bannerpid, String bannerId, String adId, int position, ViewGroup viewGroup) {
        Log.i("GoogleAd", "BannerAd ====== createBannerAd publisherId " + bannerpid + "  bannerAdId  " + bannerId);
        if (null != bannerAd) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        bannerCocoUnitId = cocoUnitId;
        this.bannerpid = bannerpid;
        this.bannerId = bannerId;
        // 初始化广告sdk，只需要初始化一次
        initAdMob(bannerpid);
        // 设置广告展示容器
        this.viewGroup = viewGroup;
        // 构建广告
        // 广告获取监听器
        AdListener adListener = new AdListener() {
            @Override
            public void onAdLoaded() {
                // 广告缓存成功，可以展示
                Log.i("GoogleAd", "BannerAd ====== onAdLoaded banner广告缓存成功，可以展示");
                // 通知游戏广告缓存成功
                if (null != iAdResult) {
                    iAdResult.onLoad(1, adId);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("GoogleAd", "BannerAd ======onAdFailedToLoad Code to be executed when an ad request fails." + AdConstant.getLoadErrorMessage(errorCode));
                // Clearing the field lets a later createBannerAd build a new banner. This happens
                // only when a callback is set and adId is not empty.
                if (null != iAdResult && !TextUtils.isEmpty(adId)) {
                    bannerAd = null;
                    iAdResult.onError(cocoUnitId, 1, adId, position, AdConstant.getLoadErrorCode(errorCode), AdConstant.getLoadErrorMessage(errorCode));

                }
            }

            @Override
            public void onAdOpened() {
                Log.i("GoogleAd", "BannerAd ====== Code to be executed when an ad opens an overlay that");
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("GoogleAd", "BannerAd ====== Code to be executed when the user has left the app.");
            }

            @Override
            public void onAdClosed() {
                // After the user closes a banner overlay, the banner is removed and destroyed. The
                // game must call createBannerAd again to get a new one.
                if (bannerAd != null && viewGroup != null) {
                    viewGroup.removeView(bannerAd);
                    bannerAd.destroy();
                    bannerAd = null;
                }
                Log.i("GoogleAd", "BannerAd ====== Code to be executed when when the user is about to return.to the app after tapping on an ad.");
            }
        };
        // The application context is used, so the view does not hold a reference to the activity.
        bannerAd = new AdView(mActivity.getApplicationContext());
        bannerAd.setAdListener(adListener);
        //这里的AdSize可以换成 BANNER，SMART_BANNER
        bannerAd.setAdSize(AdSize.BANNER);
        bannerAd.setAdUnitId(bannerId);

        // 设置广告请求参数
        AdRequest request = new AdRequest.Builder().build();

        // 请求广告
        bannerAd.loadAd(request);

        // 设置贴图广告的根据类型设置展示的位置
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // 1顶部居中 2底部居中 3左边居中
        if (position == 1) {
            // For example, position 2 places the banner at the bottom center. Because the width is
            // MATCH_PARENT, the horizontal flag only affects content inside the view. Values other
            // than 1, 2 and 3 keep the FrameLayout default gravity.
            layoutParams.gravity = Gravity.CENTER_HORIZONTAL | Gravity
                    .TOP;
        } else if (position == 2) {
            layoutParams.gravity = Gravity
                    .CENTER_HORIZONTAL | Gravity.BOTTOM;
        } else if (position == 3) {
            layoutParams.gravity = Gravity
                    .CENTER_VERTICAL;
        }

        // 请求广告后隐藏，等游戏调用展示时再展示
        bannerAd.setVisibility(View.GONE);

        // 给容器添加广告
        viewGroup.addView(bannerAd, layoutParams);

    }

    /**
     * Uses the same single-instance guard as the banner. Across this listener, the third
     * adStatistics argument follows one pattern: 0 after the request, 1 when the ad opens, and 2
     * with the numeric error code on failure.
     */
    @Override
    public void createInterstitialAd(String cocoUnitId, String interstitialPid, String interstitialId, String adId, int style) {
        Log.i("GoogleAd", "InterstitialAd ====== createInterstitialAd publisherId " + interstitialPid + "  interstitialAdId " + interstitialId);
        if (null != interstitialAd) {
            return;
        }
        if (mActivity == null) {
            return;
        }
        // 初始化广告sdk，只需要初始化一次
        initAdMob(interstitialPid);
        interstitialCocoUnitId = cocoUnitId;
        this.interstitialPid = interstitialPid;
        this.interstitialId = interstitialId;
        // 构建广告
        // 广告获取监听器
        AdListener adListener = new AdListener() {

            @Override
            public void onAdLoaded() {
                // 广告缓存成功，可以展示
                Log.i("GoogleAd", "InterstitialAd ====== Code to be executed when an ad request onAdLoaded.");
                // 通知游戏广告缓存成功
                if (null != iAdResult && !TextUtils.isEmpty(adId)) {
                    iAdResult.onLoad(2, adId);
                }
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                Log.i("GoogleAd", "InterstitialAd ====== Code to be executed when an ad request fails." + errorCode + "   " + AdConstant.getLoadErrorCode(errorCode));
                if (null != iAdResult && !TextUtils.isEmpty(adId)) {
                    interstitialAd = null;
                    // The raw SDK error code is reported as text to statistics. onError receives
                    // the mapped code and a fixed failure message.
                    iAdResult.adStatistics(cocoUnitId, 2, 2, String.valueOf(errorCode));
                    iAdResult.onError(cocoUnitId, 2, adId, style, AdConstant.getLoadErrorCode(errorCode),
                            "广告加载失败");
                }
            }

            @Override
            public void onAdOpened() {
                Log.i("GoogleAd", "InterstitialAd ====== Code to be executed when an ad opens an overlay that");
                if (null != iAdResult) {
                    iAdResult.adStatistics(cocoUnitId, 2, 1, "");
                }
            }

            @Override
            public void onAdLeftApplication() {
                Log.i("GoogleAd", "InterstitialAd ====== Code to be executed when the user has left the app.");
            }

            @Override
            public void onAdClosed() {
                Log.i("GoogleAd", "InterstitialAd ====== Code to be executed when when the user is about to return to the app after tapping on an ad");
                // 通知游戏广告展示成功
                if (null != iAdResult) {
                    // Success is reported only when the interstitial closes, not when it is shown.
                    // The field is cleared only when a callback is set; otherwise a second
                    // createInterstitialAd call stays blocked.
                    iAdResult.showAdSuccess(2, adId);
                    // 销毁广告
                    interstitialAd = null;
                }
            }
        };

        //实例化广告界面对象InterstitialAd
        interstitialAd = new InterstitialAd(mActivity.getApplicationContext());
        interstitialAd.setAdListener(adListener);
        //设置广告位ID
        interstitialAd.setAdUnitId(interstitialId);
        //加载广告
        interstitialAd.loadAd(new AdRequest.Builder().build());
        if (null != iAdResult) {
            iAdResult.adStatistics(cocoUnitId, 2, 0, "");
        }
    }

    /**
     * If a video instance exists and a callback is set, the method only hides the loading
     * indicator and returns. With no callback, it falls through and replaces the existing
     * instance. isShowVideo is reset so that a show request left from an earlier video cannot
     * start this one automatically.
     */
    @Override
    public void createVideoAd(String cocoUnitId, String publisherId, String videoAdId, String adId, int screenOrientation) {
        Log.i("GoogleAd", "VideoAd ====== createVideoAd publisherId " + publisherId + "  videoAdId " + videoAdId);
        if (null != videoAd) {
            if (iAdResult != null) {
                iAdResult.hideLoading();
                return;
            }
        }
        if (mActivity == null) {
            return;
        }
        // 初始化广告sdk，只需要初始化一次
        initAdMob(publisherId);
        isShowVideo = false;
        // 构建广告
        videoAd = MobileAds.getRewardedVideoAdInstance(mActivity.getApplicationContext());
        videoAd.setRewardedVideoAdListener(new RewardedVideoAdListener() {
            @Override
            public void onRewardedVideoAdLoaded() {
                // 广告缓存成功，可以展示
                if (null != iAdResult) {
                    iAdResult.hideLoading();
                    iAdResult.onLoad(3, adId);
                    Log.i("GoogleAd", "VideoAd ====== onRewardedVideoAdLoaded 视频素材缓存成功，准备好可以播放了");
                    // This handles the case where showAd was called before loading finished and
                    // set the flag. The video plays here, but only when a callback is set.
                    if (isShowVideo) {
                        Log.i("GoogleAd", "VideoAd ====== onRewardedVideoAdLoaded 视频素材缓存成功,游戏已经调用展示广告");
                        videoAd.show();
                    }
                }
            }

            @Override
            public void onRewardedVideoAdOpened() {
                Log.i("GoogleAd", "VideoAd ====== onRewardedVideoAdOpened");
            }

            @Override
            public void onRewardedVideoStarted() {
                // 视频开始播放
                Log.i("GoogleAd", "VideoAd ====== onRewardedVideoStarted 视频开始播放");
                if (null != iAdResult) {
                    iAdResult.videoStartPlay();
                }
            }


            @Override
            public void onRewardedVideoAdClosed() {
                Log.i("GoogleAd", "VideoAd ====== onRewardedVideoAdClosed 视频广告落地页从屏幕移除或消失时回调");
                if (null != iAdResult) {
                    // The flag is true here only if showAd queued the video before it loaded and
                    // onRewarded has not already cleared it.
                    if (isShowVideo) {
                        iAdResult.hideLoading();
                    }
                    // 释放视频
                    videoAd = null;
                    // 通知游戏广告已关闭
                    iAdResult.closeVideoAd(3, adId);
                }
            }

            @Override
            public void onRewardedVideoAdFailedToLoad(int errorCode) {
                Log.i("GoogleAd", "VideoAd ====== onFailedToReceiveAd 请求广告失败后回调" + AdConstant.getLoadErrorMessage(errorCode));
                if (null != iAdResult) {
                    isShowVideo = false;
                    // 释放视频
                    videoAd = null;
                    // 通知游戏广告加载失败
                    iAdResult.hideLoading();
                    // screenOrientation is passed in the same argument slot that the banner uses
                    // for position and the interstitial uses for style.
                    iAdResult.onError(cocoUnitId, 3, adId, screenOrientation, AdConstant.getLoadErrorCode(errorCode), AdConstant.getLoadErrorMessage(errorCode));
                    iAdResult.adStatistics(cocoUnitId, 3, 2, String.valueOf(errorCode));
                }
            }

            @Override
            public void onRewardedVideoAdLeftApplication() {
                Log.i("GoogleAd", "VideoAd ====== onRewardedVideoAdLeftApplication ");
            }

            // For videos, exposure, the success statistic and showAdSuccess are all reported on
            // reward, not when the video starts. Clearing videoAd and isShowVideo here means
            // onRewardedVideoAdClosed skips hideLoading and reuses the already cleared reference.
            @Override
            public void onRewarded(RewardItem rewardItem) {
                Log.i("GoogleAd", "VideoAd ====== 视频播放成功，发放奖励");
                // 用户领取激励奖励，通知游戏发放奖励
                if (null != iAdResult) {
                    iAdResult.adStatistics(cocoUnitId, 3, 1, "");
                    iAdResult.onADExposure(cocoUnitId, publisherId, videoAdId);
                    iAdResult.showAdSuccess(3, adId);
                    // 释放视频
                    videoAd = null;
                    isShowVideo = false;
                }
            }

            @Override
            public void onRewardedVideoCompleted() {
                Log.i("GoogleAd", "VideoAd ====== onRewardedVideoCompleted ");
            }

        });

        // The ad unit id goes to loadAd here, not to a setter as with the other ad kinds. The
        // request statistic (phase 0) is sent right after the load starts.
        videoAd.loadAd(videoAdId, new AdRequest.Builder().build());
        if (null != iAdResult) {
            iAdResult.adStatistics(cocoUnitId, 3, 0, "");
        }
    }

    /**
     * Listeners read this field when they fire, not when they are created. Setting or replacing
     * the callback therefore also affects loads already in progress, and a null callback silences
     * most notifications.
     */
    @Override
    public void setLoadAdResult(IAdResult iAdResult) {
        this.iAdResult = iAdResult;
    }


    /**
     * 初始化广告
     */
    public void initAdMob(String publisherId) {
        // The guard is per GoogleAd object, so only the first publisher id passed by any create
        // method reaches MobileAds.initialize. Later ids are logged only if they come first.
        if (isInit) {
            return;
        }
        isInit = true;
        Log.i("GoogleAd", "initAdMob ====== initAdMob " + publisherId);
        if (mActivity == null) {
            return;
        }
        MobileAds.initialize(mActivity.getApplicationContext(), publisherId);
    }
}
