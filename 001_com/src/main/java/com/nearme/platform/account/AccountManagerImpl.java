/*
 * Account manager backed by AccountAgent that keeps the last known token in memory and in shared
 * preferences and refreshes it in the background. A refresh is requested by the constructor, by
 * each switch to foreground or background, and by each getUCToken call. An AtomicBoolean lets only
 * one refresh transaction exist at a time; that transaction calls getUCTokenSync, which passes the
 * token to onTokenReceived to store and announce changes. Login, re-login, logout and profile
 * pages are delegated to AccountAgent and AccountHelper with appId, and some of these act only
 * when AccountFactory reports the service available.
 */
package com.nearme.platform.account;

import annotation.NonNull;

import android.app.Activity;
import android.app.Application;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.Toast;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.AccountResult;
import com.heytap.usercenter.accountsdk.helper.AccountHelper;
import com.heytap.usercenter.accountsdk.helper.UCReqHandler;
import com.nearme.aidl.UserEntity;
import com.nearme.common.util.AppUtil;
import com.nearme.common.util.EraseBrandUtil;
import com.nearme.common.util.NetworkUtil;
import com.nearme.common.util.ToastUtil;
import com.nearme.module.app.AppServiceProvider;
import com.nearme.module.app.ForegroundStateListener;
import com.nearme.module.util.LogUtil2;
import prefs.PrefUtil;
import com.nearme.transaction.DeprecatedPrioritizedTransaction;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The Acount manager implement of Interface .
 */
public class AccountManagerImpl extends AbstractAccountManager {
    public static final String TAG = "AccMng";

    private static final String CACHE_TOKEN_KEY = "p_cache_token";

    private SharedPreferences sharedPrefs;
    private volatile Handler mainHandler;
    /**
     * True while a refresh is queued or running; it is reset in the task's finally block.
     */
    private AtomicBoolean tokenRefreshing = new AtomicBoolean(false);

    private ForegroundStateListener lifecycleCallback = new ForegroundStateListener() {
        @Override
        public void onForeground(Application application) {
          refreshTokenAsync();
        }

        @Override
        public void onBackground(Application application) {
          refreshTokenAsync();
        }
    };

    /**
     * Registers the listener, loads the cached token, then starts the first refresh, so callers
     * see the cached value, or -1, until that refresh completes.
     */
    public AccountManagerImpl() {
        AppServiceProvider appServiceProvider = (AppServiceProvider) AppUtil.getAppContext();
        appServiceProvider.addForegroundListener(lifecycleCallback);
        //load token from cache
        token = loadCachedToken();

        // refersh token
        refreshTokenAsync();
    }

    private String loadCachedToken() {
        // -1 is the sentinel for no token, the same value onTokenReceived stores for null.
        return getPrefs().getString(CACHE_TOKEN_KEY, "-1");
    }

    private Handler getHandler() {
        // Created lazily on the main looper, to post token-change callbacks from other threads.
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        return mainHandler;
    }

    private SharedPreferences getPrefs() {
        if (sharedPrefs == null) {
            sharedPrefs = PrefUtil.getSharedPreferences(AppUtil.getAppContext());
        }
        return sharedPrefs;
    }

    private void refreshTokenAsync() {
        // getAndSet lets only the caller that flips the flag from false start a transaction, so a
        // switch to foreground during a running refresh is dropped, not queued.
        if (!tokenRefreshing.getAndSet(true)) {
            startTransaction2(createTokenTask(), null);
        }
    }

    private DeprecatedPrioritizedTransaction createTokenTask() {
        return new DeprecatedPrioritizedTransaction() {
            @Override
            protected Object onTask() {
                // Exceptions from the fetch are swallowed, and the finally block clears the flag
                // so the next refresh can start even after a failure.
                try {
                    getUCTokenSync();
                } catch (Exception e) {
                }finally {
                    tokenRefreshing.set(false);
                }
                return null;
            }

            @Override
            public int compareTo(@NonNull Object another) {
                return 0;
            }
        };
    }

    private void saveCachedToken(String newToken) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(CACHE_TOKEN_KEY, newToken);
        editor.apply();
    }

    @Override
    public void accountLogOut(Context context, AccountChangeListener accountChangeListener) {
        accountLogOut(context);

    }

    @Override
    protected void onTokenReceived(String aToken) {
        // A null token is normalized to -1 before comparing, so losing a token counts as a change
        // from a real one.
        if (aToken == null) {
            aToken = "-1";
        }

        if (AppUtil.isDebuggable(AppUtil.getAppContext())) {
            LogUtil2.debug(TAG, "cacheToken: " + token + "token = " + aToken);
        }

        // Only a changed value is stored, persisted and announced. Example: with "-1" cached,
        // receiving "-1" does nothing, while receiving "abc" saves it and calls
        // onTokenChange("abc").
        if (!aToken.equals(token)) {
            token = aToken;
            saveCachedToken(aToken);
            final String tokenCopy = aToken;
            // On the main thread the listener runs at once. On other threads the call is posted to
            // the main handler, which reads the dispatcher only when it runs, so a dispatcher
            // cleared in the meantime is skipped.
            if (android.os.Looper.getMainLooper() == android.os.Looper.myLooper()) {
                    IAccountListener listener = accountListenerDispatcher;
                    if (listener != null) {
                        listener.onTokenChange(tokenCopy);
                    }
            } else {
                getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        IAccountListener listener = accountListenerDispatcher;
                        if (listener != null) {
                            listener.onTokenChange(tokenCopy);
                        }
                    }
                });
            }

        }
    }

    @Override
    public String getAccountName() {
        // When the user is logged in, fetchAccountName refreshes the name synchronously first;
        // otherwise the stored name is returned as it is.
        if (isLogin()) {
            fetchAccountName(false);
        }
        return accountName;
    }

  @Override
  public String getUCToken() {
    // Returns the cached token at once and only triggers a background refresh, so the value can
    // lag behind the account state.
    refreshTokenAsync();
    return token;
  }

  @Override
  public String getUCTokenSync() {
    // Any exception leaves -1. A null from AccountAgent is passed to onTokenReceived as null and
    // returned as -1.
    String tk = "-1";
    try {
      tk = AccountAgent.getToken(AppUtil.getAppContext(),appId);
    } catch (Exception e) {

    }

    onTokenReceived(tk);

    return tk == null ? "-1" : tk;
  }

  @Override
  public String getUserName() {
    return AccountAgent.getUserName(AppUtil.getAppContext(),appId);
  }

  @Override
    protected String fetchAccountName(boolean isSignInCallback) {
        // Starts from the old user name. Result code 30001001 switches to the account name, while
        // 30003045 starts a sign-in request and returns the old name without updating the stored
        // one. A null result updates the stored name with null.
        AccountResult accountResult = AccountAgent.getAccountResult(AppUtil.getAppContext(),appId);
        String accName = null;
        if (null != accountResult) {
            accName = accountResult.getOldUserName();
            if (accountResult.getResultCode() == 30001001) {
                accName = accountResult.getAccountName();

            } else if (accountResult.getResultCode() == 30003045) {
                AccountAgent.getSignInAccount(AppUtil.getAppContext(),appId, new SignInCallback(null, null));
                return accName;
            }
        }
        updateAccountName(accName, isSignInCallback);
        return accountName;
    }

    @Override
    public boolean isLogin() {
        // Any Throwable from AccountAgent counts as not logged in.
        try {
            return AccountAgent.isLogin(AppUtil.getAppContext(),appId);
        } catch (Throwable e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean isOpenSdk() {
        return false;
    }

    @Override
    public boolean isSingleUserVersion(Activity activity) {
        // A userType below zero means the version has not been read yet; it is read once and then
        // reused.
        if (userType < 0) {
            userType = AccountHelper.getUserCenterVersionCode(AppUtil.getAppContext());
        }

        // 判断个人中心版本是否是独立账户版本
        return userType >= 300;
    }
    
    @Override
    public void initial(Context cxt) {


    }
    
    @Override
    public void destroy() {

    }

  @Override
    public void jump2BindAccount(Context context) {
      AccountHelper.startBindInfoPage(resolveActivityContext(context), new UCReqHandler(), appId);
  }

    @Override
    public boolean jump2ModifyName(Activity activity) {
      return AccountHelper.startModifyAccountNameActivity(activity, appId);
    }

    @Override
    public void reLogin(ILoginListener loginProcessListener) {
        // The listener is held only weakly, so the caller must keep its own reference. The handler
        // is created once and shared with startLogin. If AccountFactory reports the service
        // unavailable, no request is made.
        loginListener = new WeakReference<ILoginListener>(loginProcessListener);
        if (ucReqHandler == null) {
          ucReqHandler = new LoginHandler();
        }
        if (AccountFactory.isUserCenterAvailable()) {
          AccountAgent.reqReSignin(resolveActivityContext(null), ucReqHandler, appId);
        }

    }

    @Override
    public void startLogin() {
        startLogin(null);
    }

    @Override
    public void startReLoginService(Activity mContext, Handler mHandler) {
      try {
        AccountAgent.reqReSignin(mContext, mHandler,appId);
      } catch (Exception e) {
        // On failure, a toast shows the clientVersion resource, but only when it is non-zero and
        // the service is unavailable; errors from the toast are ignored.
        if (clientVersion != 0) {
          try {
            if (!AccountFactory.isUserCenterAvailable()) {
              Toast.makeText(mContext, clientVersion, Toast.LENGTH_SHORT).show();
            }
          } catch (Exception ex) {
          }
        }
      }
    }

    @Override
    public void tryLowUCVersionLogin(Context context){
      // Attempted only when a network is available and the service version code is zero or less; a
      // missing target activity is ignored.
      if (NetworkUtil.isNetworkAvailable(context) && AccountHelper.getUCServiceVersionCode(AppUtil.getAppContext()) <= 0) {
        try {
          Intent intent = new Intent(EraseBrandUtil.decode("b3Bwbw==")+".intent.action.usercenter");
          intent.addCategory(Intent.CATEGORY_DEFAULT);
          startResolvedActivity(context, intent);
        } catch (ActivityNotFoundException e) {
        }
      }
    }

    @Override
    public void accountLogOut(Context context) {
        if (AccountFactory.isUserCenterAvailable()) {
          AccountAgent.startAccountSettingActivity(resolveActivityContext(context), appId);
        }
    }

    private class LoginHandler extends UCReqHandler {
        @Override
        public void handleMessage(Message msg) {
            // Expects msg.obj to be a UserEntity.
            UserEntity entity = (UserEntity) msg.obj;
            handleUcResult(entity);
        }
    }
    
    @Override
    public void startLogin(ILoginListener loginProcessListener) {
        // UC进程发送消息，并调用登录

        loginListener = new WeakReference<ILoginListener>(loginProcessListener);
        if (ucReqHandler == null) {
          ucReqHandler = new LoginHandler();
        }

        // When the service is unavailable no request is made, and a non-zero clientVersion is
        // shown as a quick toast instead.
        if (AccountFactory.isUserCenterAvailable()) {
          AccountAgent.reqToken(resolveActivityContext(null), ucReqHandler, appId);
        } else {
          if (clientVersion != 0) {
            ToastUtil.getInstance(AppUtil.getAppContext()).showQuickToast(clientVersion);
          }
        }
        // onLoginError(0) is sent only when the user center is not available.
        WeakReference<LoginEventListener> reference = loginEventListener;
        if (!AccountFactory.isUserCenterAvailable() && reference != null && reference.get() != null) {
            loginEventListener.get().onLoginError(0);
        }
    }
}
