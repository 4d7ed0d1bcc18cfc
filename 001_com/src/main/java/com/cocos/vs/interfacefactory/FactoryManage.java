/*
 * Lazily loads and caches one implementation for each service area (login, pay, statistics,
 * secondary statistics, ad, IM, voice) by reflection from fixed class names, behind a shared
 * instance from getInstance. Each initXFactory maps the given type constant to a class name and
 * fills the matching public field only while that field is still null, so the first successful
 * load wins. When the field is null, most getters return a do-nothing stub; getAdFactory and
 * getLoginFactory also store that stub, and getImFactory returns null. A class not found at
 * runtime is skipped without logging, and the field stays null.
 */
package com.cocos.vs.interfacefactory;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import b.a.a.f.a_2;
import b.a.a.f.b_2;
import b.a.a.f.c_2;
import b.a.a.f.d_2;
import b.a.a.f.e_2;
import b.a.a.f.f_2;
import b.a.a.f.g_2;

import com.cocos.vs.interfacecore.ad.IAdInterface;
import com.cocos.vs.interfacecore.ad.IAdResult;
import com.cocos.vs.interfacecore.im.IImInterface;
import com.cocos.vs.interfacecore.login.ILoginInterface;
import com.cocos.vs.interfacecore.login.ILoginResult;
import com.cocos.vs.interfacecore.pay.IPayInterface;
import com.cocos.vs.interfacecore.pay.IPayResult;
import com.cocos.vs.interfacecore.statistics.IStatisticsInterface;
import com.cocos.vs.interfacecore.statistics.PayState;
import com.cocos.vs.interfacecore.threestatistics.ITripartiteStatisticsInterface;
import com.cocos.vs.interfacecore.voice.IVoiceInterface;
import com.cocos.vs.interfacecore.voice.IVoiceResult;

import java.util.Map;

import org.json.JSONObject;

public class FactoryManage {

    /**
     * Shared instance set by getInstance; it is public and writable, so assigning it changes what
     * later getInstance calls return.
     */
    public static FactoryManage factoryManage;

    public FactoryManage() {
    }

    /**
     * Creates the instance on the first call and returns that same object on every later call.
     */
    public static FactoryManage getInstance() {
        if (factoryManage == null)
            factoryManage = new FactoryManage();
        return factoryManage;
    }

    /***
     * 反射类型登录接口
     * */
    public ILoginInterface iLoginInterface = null;
    /**
     * Class names that initLoginFactory passes to Class.forName; to load, each class must be
     * present at runtime, implement ILoginInterface and have an accessible no-argument
     * constructor.
     */
    public final String vivoLoginUrl = "com.cocos.vs.loginvivo.VivoLogin";
    public final String cocosLoginUrl = "com.cocos.vs.logincocos.CocosLogin";
    public final String hostLoginUrl = "com.cocos.vs.login.host.HostLogin";
    /**
     * Loads the named class and creates it with its no-argument constructor, overwriting
     * iLoginInterface. If the class is not found, nothing is logged and the field keeps its
     * earlier value. Access and instantiation failures print a stack trace. A class that does not
     * implement ILoginInterface throws a ClassCastException, which is not caught here.
     */
    private void setLoginInterface(String url) {
        try {
            iLoginInterface = (ILoginInterface) Class.forName(url).newInstance();
        } catch (ClassNotFoundException exception) {

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    /***
     * 反射类型支付接口
     * */
    public IPayInterface iPayInterface = null;

    /**
     * Class name that initPayFactory loads for its one mapped constant.
     */
    public final String cocosPayUrl = "com.cocos.vs.pay.cocos.CocosPay";

    /**
     * Same reflective pattern as setLoginInterface, writing iPayInterface; the parameter shadows
     * the cocosPayUrl field, so the argument is what gets loaded.
     */
    private void setPayInterface(String cocosPayUrl) {
        try {
            iPayInterface = (IPayInterface) Class.forName(cocosPayUrl).newInstance();
        } catch (ClassNotFoundException exception) {

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    /***
     * 反射类型统计
     * */
    public IStatisticsInterface iStatisticsInterface = null;
    /**
     * Secondary statistics implementation, filled by initTripartiteStatisticsFactory from one of
     * the three class names below.
     */
    public ITripartiteStatisticsInterface iTripartiteStatisticsInterface = null;
    /**
     * The first name is used by initStatisticsFactory; the other three are choices for
     * initTripartiteStatisticsFactory.
     */
    public final String cocosStatisticsUrl = "com.cocos.vs.statistics.cocos.CocosStatistics";
    public final String talkingStatisticsUrl = "com.cocos.vs.statistics.talking.TalkingStatistics";
    public final String umengStatisticsUrl = "com.cocos.vs.statistics.umeng.UmengStatistics";
    public final String reyunStatisticsUrl = "com.cocos.vs.statistics.reyun.ReyunStatistics";

    /**
     * Same reflective pattern as setLoginInterface for iStatisticsInterface, with a log line under
     * the CocosAnalytics tag before loading, on success and on each caught failure. The parameter
     * shadows the field of the same name.
     */
    private void setStatisticsInterface(String cocosStatisticsUrl) {
        Log.i("CocosAnalytics","setStatisticsInterface------start");
        try {
            iStatisticsInterface = (IStatisticsInterface) Class.forName(cocosStatisticsUrl).newInstance();
            Log.i("CocosAnalytics","setStatisticsInterface------end");
        } catch (ClassNotFoundException exception) {
            Log.i("CocosAnalytics","setStatisticsInterface------exception-1");

        } catch (IllegalAccessException e) {
            Log.i("CocosAnalytics","setStatisticsInterface------exception-2");
            e.printStackTrace();
        } catch (InstantiationException e) {
            Log.i("CocosAnalytics","setStatisticsInterface------exception-3");
            e.printStackTrace();
        }
    }

    /**
     * Loads the secondary statistics class into iTripartiteStatisticsInterface, logging under the
     * FactoryManage tag before loading and on each caught failure, including class-not-found.
     */
    private void setTripartiteStatisticsInterface(String tripartiteStatisticsUrl) {
        try {
            Log.i("FactoryManage","setTripartiteStatisticsInterface-----------------");
            iTripartiteStatisticsInterface = (ITripartiteStatisticsInterface) Class.forName(tripartiteStatisticsUrl).newInstance();
        } catch (ClassNotFoundException exception) {
            Log.i("FactoryManage","setTripartiteStatisticsInterface-----------------ClassNotFoundException");
        } catch (IllegalAccessException e) {
            Log.i("FactoryManage","setTripartiteStatisticsInterface-----------------IllegalAccessException");
            e.printStackTrace();
        } catch (InstantiationException e) {
            Log.i("FactoryManage","setTripartiteStatisticsInterface-----------------InstantiationException");
            e.printStackTrace();
        }
    }

    /***
     * 反射类型广告
     * */
    public IAdInterface iAdInterface = null;
    /**
     * Class names that initAdFactory chooses between, one per mapped constant.
     */
    public final String ChanceAdUrl = "com.cocos.vs.ad.chance.ChanceAd";
    public final String GoogleAdUrl = "com.cocos.vs.ad.google.GoogleAd";

    /**
     * Reflective loader for iAdInterface, with the same failure handling as setLoginInterface.
     */
    private void setAdInterface(String url) {
        try {
            iAdInterface = (IAdInterface) Class.forName(url).newInstance();
        } catch (ClassNotFoundException exception) {

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    /***
     * 反射类型im
     * */
    public IImInterface iImInterface = null;
    /**
     * Class name loaded by initImFactory for its one mapped constant.
     */
    public final String rongImUrl = "com.cocos.vs.rong.RongIm";

    /**
     * Reflective loader for iImInterface, with the same failure handling as setLoginInterface.
     */
    private void setImInterface(String url) {
        try {
            iImInterface = (IImInterface) Class.forName(url).newInstance();
        } catch (ClassNotFoundException exception) {

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * 反射类型语音
     */
    public IVoiceInterface iVoiceInterface = null;
    /**
     * Class name loaded by initVoiceFactory for its one mapped constant.
     */
    public final String cocosVoiceUrl = "com.cocos.vs.agora.CocosVoice";

    /**
     * Reflective loader for iVoiceInterface; the parameter shadows the field of the same name.
     */
    private void setVoiceInterface(String cocosVoiceUrl) {
        try {
            iVoiceInterface = (IVoiceInterface) Class.forName(cocosVoiceUrl).newInstance();
        } catch (ClassNotFoundException exception) {

        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached voice implementation and loads it on first use. Only one constant maps to
     * a class, and any other constant leaves the field null. While the field is null, a null
     * argument throws NullPointerException from the enum switch.
     */
    public IVoiceInterface initVoiceFactory(g_2 voiceType) {
        // Once the field is set, the argument is ignored, so later calls cannot switch to another
        // implementation.
        if (iVoiceInterface == null) {
            switch (voiceType) {
                case VOICE_AGORA:
                    setVoiceInterface(cocosVoiceUrl);
                    break;
            }
        }
        return iVoiceInterface;
    }

    /**
     * Returns the loaded voice implementation. If none is loaded, it returns a new do-nothing
     * instance that is not stored, so each call until then gets a fresh stub and a later
     * initVoiceFactory can still load the real class.
     */
    public IVoiceInterface getVoiceFactory() {
        if (iVoiceInterface == null) {
            return new IVoiceInterface() {
                @Override
                public void initVoiceEngine(Context context, IVoiceResult voiceResult) {

                }

                @Override
                public void destroyVoiceEngine() {

                }

                @Override
                public void joinRoom(String channelName, String token, int userId) {

                }

                @Override
                public void leaveRoom(String channelName, int userId) {

                }

                @Override
                public void muteLocalAudioStream(boolean mute) {

                }

                @Override
                public void muteRemoteAudioStream(int uid, boolean mute) {

                }
            };
        }
        return iVoiceInterface;
    }

    /**
     * Ad counterpart of initVoiceFactory with two mapped constants. Once iAdInterface is set, the
     * argument no longer matters: calling with one constant and then the other returns the
     * first-loaded instance both times.
     */
    public IAdInterface initAdFactory(a_2 adType) {
        if (iAdInterface == null)
            switch (adType) {
                case AD_CHANCE:
                    setAdInterface(ChanceAdUrl);
                    break;
                case AD_GOOGLE:
                    setAdInterface(GoogleAdUrl);
                    break;
            }
        return iAdInterface;
    }

    /**
     * Unlike the voice getter, this stores the stub in iAdInterface. If getAdFactory runs before
     * anything is loaded, a later initAdFactory sees a non-null field and returns the stub, so
     * initAdFactory must come first for a real implementation to load.
     */
    public IAdInterface getAdFactory() {
        if (iAdInterface == null) {
            iAdInterface = new IAdInterface() {
                @Override
                public void init(Activity application) {

                }

                @Override
                public void createBannerAd(String adId, String tag, String event, String param, int viewId, ViewGroup viewGroup) {

                }

                @Override
                public void createInterstitialAd(String adId, String tag, String event, String param, int advertId) {

                }

                @Override
                public void createVideoAd(String adId, String tag, String event, String param, int advertId) {

                }

                @Override
                public void setLoadAdResult(IAdResult adResult) {

                }

                @Override
                public void destroy(int advertId, String param) {

                }

                @Override
                public void showAd(int advertId, String param) {

                }

                @Override
                public void hideAd(int advertId, String param) {

                }

                @Override
                public void resize(int advertId, String param, int visibility, int leftMargin, int topMargin, int bottomMargin) {

                }
            };
        }
        return iAdInterface;
    }

    /**
     * IM counterpart of initVoiceFactory, with one mapped constant.
     */
    public IImInterface initImFactory(b_2 imType) {
        if (iImInterface == null) {
            switch (imType) {
                case IM_RONG:
                    setImInterface(rongImUrl);
                    break;

            }
        }
        return iImInterface;
    }

    /**
     * Returns iImInterface unchanged, which is null until initImFactory has loaded a class; there
     * is no stub fallback here, so callers must check for null.
     */
    public IImInterface getImFactory() {
        return iImInterface;
    }

    /**
     * Returns the cached login implementation and loads one of three class names on first use. The
     * caching, null-argument and ignored-argument rules of initVoiceFactory and initAdFactory
     * apply here too.
     */
    public ILoginInterface initLoginFactory(c_2 loginType, Map<String, Object> param) {
        if (iLoginInterface == null) {
            switch (loginType) {
                case LOGIN_VIVO:
                    setLoginInterface(vivoLoginUrl);
                    break;
                case LOGIN_COCOS:
                    setLoginInterface(cocosLoginUrl);
                    break;
                case LOGIN_HOST:
                    setLoginInterface(hostLoginUrl);
                    break;
            }
        }
        return iLoginInterface;
    }

    /**
     * Stores a do-nothing login stub when nothing is loaded, with the same ordering rule as
     * getAdFactory: call initLoginFactory first, or the stub stays in place.
     */
    public ILoginInterface getLoginFactory() {
        if (iLoginInterface == null) {
            iLoginInterface = new ILoginInterface() {
                @Override
                public void init(Application application) {
                }

                @Override
                public void setLoginParam(Map<String, Object> param) {
                }

                @Override
                public Map<String, Object> getLoginParam() {
                    return null;
                }

                @Override
                public ILoginInterface setLoginResult(ILoginResult loginResult) {
                    // The stub returns null instead of itself, so a call chained on
                    // setLoginResult's result throws NullPointerException.
                    return null;
                }

                @Override
                public void login(Activity activity) {
                }

                @Override
                public void logout(Context activity) {
                }

                @Override
                public void gameLogin(Activity activity, String appId, String userId, String extra) {

                }
            };
        }
        return iLoginInterface;
    }

    /**
     * Statistics counterpart of initVoiceFactory, with one mapped constant, logging under the
     * CocosAnalytics tag on entry, on the mapped case and on exit.
     */
    public IStatisticsInterface initStatisticsFactory(e_2 statisticsType) {
        Log.i("CocosAnalytics","initStatisticsFactory------start");
        if (iStatisticsInterface == null) {
            switch (statisticsType) {
                case STATISTICS_COCOS:
                    Log.i("CocosAnalytics","initStatisticsFactory------STATISTICS_COCOS");
                    setStatisticsInterface(cocosStatisticsUrl);
                    break;
            }
        }
        Log.i("CocosAnalytics","initStatisticsFactory------start");
        return iStatisticsInterface;
    }

    /**
     * Like getVoiceFactory, this returns a fresh stub that is not stored when nothing is loaded,
     * so initStatisticsFactory can still load a class later.
     */
    public IStatisticsInterface getStatisticsFactory() {
        Log.i("CocosAnalytics","getStatisticsFactory------start");
        if (iStatisticsInterface == null) {
            Log.i("CocosAnalytics","getStatisticsFactory------null");
            return new IStatisticsInterface() {
                @Override
                public void gameInit(Context activity, String channelId, String agentId) {

                }

                @Override
                public void platformInit(Context activity) {

                }

                @Override
                public void onPause(Context activity) {

                }

                @Override
                public void onResume(Context activity) {

                }

                @Override
                public void platformLogin(String uid) {

                }

                @Override
                public void gameToGameLogout() {

                }

                @Override
                public void onPay(PayState payState, int gold, String orderId, String iosOrderID, String payType, String iosId) {

                }

                @Override
                public void onCustom(String label, JSONObject map) {

                }

                @Override
                public void gameLogout(Context activity, String name) {

                }

                @Override
                public void platformLogout() {

                }

                @Override
                public void platformTimeUpload() {

                }

            };
        }
        Log.i("CocosAnalytics","getStatisticsFactory------end");
        return iStatisticsInterface;
    }

    /**
     * Pay counterpart of initVoiceFactory, with one mapped constant.
     */
    public IPayInterface initPayFactory(d_2 payType) {
        if (iPayInterface == null) {
            switch (payType) {
                case PAY_COCOS:
                    setPayInterface(cocosPayUrl);
                    break;
            }
        }
        return iPayInterface;
    }

    /**
     * Returns a fresh pay stub that is not stored when nothing is loaded; its pay method never
     * calls the IPayResult callback, so no success or failure is reported.
     */
    public IPayInterface getPayFactory() {
        if (iPayInterface == null) {
            return new IPayInterface() {

                @Override
                public void pay(Context activity, String productId, String productName, String productDesc, int price, String currency, String reserved, IPayResult payMessage) {

                }

                @Override
                public void init(Application application) {

                }
            };
        }
        return iPayInterface;
    }

    /**
     * Secondary statistics counterpart of initVoiceFactory, with three mapped constants and log
     * lines under the FactoryManage tag.
     */
    public ITripartiteStatisticsInterface initTripartiteStatisticsFactory(f_2 tripartiteType) {
        Log.i("FactoryManage","initTripartiteStatisticsFactory-----------------");
        if (iTripartiteStatisticsInterface == null) {
            // tripartiteType.name() runs before the switch, so while the field is null a null
            // argument throws NullPointerException here.
            Log.i("FactoryManage","initTripartiteStatisticsFactory-----------------null:" + tripartiteType.name());
            switch (tripartiteType) {
                case TALKING_DATA:
                    Log.i("FactoryManage","initTripartiteStatisticsFactory-----------------TALKING_DATA");
                    setTripartiteStatisticsInterface(talkingStatisticsUrl);
                    break;
                case UMENG_DATA:
                    setTripartiteStatisticsInterface(umengStatisticsUrl);
                    break;
                case REYUN_DATA:
                    setTripartiteStatisticsInterface(reyunStatisticsUrl);
                    break;
            }
        }
        Log.i("FactoryManage","initTripartiteStatisticsFactory-----------------end");
        return iTripartiteStatisticsInterface;
    }

    /**
     * Returns a fresh stub that is not stored when nothing is loaded, so
     * initTripartiteStatisticsFactory can still load a class later.
     */
    public ITripartiteStatisticsInterface getTripartiteStatisticsFactory() {
        if (iTripartiteStatisticsInterface == null) {
            return new ITripartiteStatisticsInterface() {

                @Override
                public void init(Context activity, String channelId) {

                }

                @Override
                public void setAccount(String push) {

                }

                @Override
                public boolean isAppOnForeground(Context context) {
                    // The stub answers false for any context.
                    return false;
                }

                @Override
                public void onChargeSuccess(String orderID, String coinType, double virtualCurrencyAmount, String paymentType, double currencyAmount, String iapID) {

                }

                @Override
                public void setRegisterUser(String uid) {

                }

                @Override
                public void onGamePause(Context activity) {

                }

                @Override
                public void onChargeRequest(String orderID, String coinType, double virtualCurrencyAmount, String paymentType, double currencyAmount, String iapID) {

                }

                @Override
                public void startHeartBeat(Context activity) {

                }

                @Override
                public void onGameResume(Context activity) {

                }

            };
        }
        return iTripartiteStatisticsInterface;
    }
}
