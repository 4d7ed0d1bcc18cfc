/*
 * Implements the account-agent interface on top of a separately installed account app. Login
 * state, tokens and names come from that app's content provider through OPAccountProviderHelper,
 * and screens open through OPAccountHelper or the platform AccountManager. The asynchronous
 * requests keep the caller's Handler in mLocalReqHandlerRef. Their results arrive later from an
 * AccountManager callback or from OPAccountTask and are posted to that Handler as a UserEntity,
 * after which the reference is cleared. The app's version code is read once and cached in a static
 * field: 350 and up is needed to serve requests, and 480 and up selects the newer settings screen
 * and name lookup.
 */
package com.heytap.opnearmesdk;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.AccountManagerCallback;
import android.accounts.AccountManagerFuture;
import android.accounts.AuthenticatorException;
import android.accounts.OperationCanceledException;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.heytap.service.accountsdk.IStatistics;
import com.heytap.usercenter.accountsdk.AccountAgentInterface;
import com.heytap.usercenter.accountsdk.AccountResult;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.http.UCDataRepository;
import com.heytap.usercenter.accountsdk.model.AccountEntity;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.nearme.aidl.UserEntity;
import com.platform.usercenter.tools.env.IEnvConstant;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.Executors;

public class OPAccountAgentWrapper implements AccountAgentInterface {
    /**
     * Handler of the latest reqToken or reqReSignin call. Each new call overwrites it and
     * sendUserMessage sets it to null after one delivery, so overlapping requests share this one
     * slot.
     */
    private Handler mLocalReqHandlerRef = null;
    /**
     * Last SignInAccount built for a failed sign-in; replaced on every such failure.
     */
    private SignInAccount mSignInAccount;

    /**
     * Cached version code of the account app, shared by all instances; -1 means not read yet, and
     * it stays -1 if the package lookup fails, so the lookup is retried on the next call.
     */
    private static int mVersionCode = -1;

    @Override
    public void init(Context context, IStatistics statistics, IEnvConstant envConstant) {
    }

    @Override
    public boolean isLogin(Context context, String appCode) {
        checkContextNotNull(context);

        // getTokenForProvider turns a failed provider call, a missing bundle and an empty token
        // all into null, so each of those counts as logged out.
        return OPAccountProviderHelper.getTokenForProvider(context, appCode) != null;
    }

    @Override
    public void startAccountSettingActivity(Context context, String appCode) {
        checkContextNotNull(context);

        // A version of 480 or more uses the newer info page; 479, or -1 when the package is
        // missing, falls back to startUserCenterActivity.
        if (getVersionCode(context) >= 480) {
            try {
                OPAccountHelper.startHeyTapUserCenterActivity(context, appCode);
            } catch (ActivityNotFoundException e) {
                // A missing target activity is only printed; the call still returns normally.
                e.printStackTrace();
            }
        } else {
            try {
                OPAccountHelper.startUserCenterActivity(context, appCode);
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void reqLogout(Context context, String appCode) {
        // Passes an empty code instead of appCode and only opens the settings screen; nothing here
        // clears a session.
        startAccountSettingActivity(context, "");
    }

    @Override
    public String getToken(Context context, String appCode) {
        checkContextNotNull(context);
        // A null handler means no low-version message is sent; the caller just gets null.
        if (!isSupportHeyTap(context, null)) {
            return null;
        }
        if (isLogin(context, appCode)) {
            // This is a second provider query after isLogin, so it can still return null if the
            // state changed in between.
            return OPAccountProviderHelper.getTokenForProvider(context, appCode);
        }
        return null;
    }

    @Override
    public void reqToken(final Context context, final Handler handler, final String appCode) {
        checkContextNotNull(context);
        // Stored before anything else so that getAccountResult, which reports through
        // sendSingleReqMessage, reaches this caller.
        mLocalReqHandlerRef = handler;
        if (!isSupportHeyTap(context, handler)) {
            return;
        }

        if (isLogin(context, appCode)) {
            // Already logged in: the token and name are fetched in the background, and the handler
            // later gets code 30001001 or 30001002.
            getAccountResult(context);
        } else {
            // Not logged in: AccountManager starts the add-account flow. Because addAccount is
            // given a null handler, this callback runs on the main thread.
            OPAccountHelper.callAddAccount(context, new AccountManagerCallback<Bundle>() {
                @Override
                public void run(AccountManagerFuture<Bundle> future) {
                    try {
                        // getInt returns 0 for a missing key, so only an explicit visibility of 1
                        // triggers the same token fetch as the logged-in path.
                        if (future.getResult().getInt(OPConstants.VISIBILITY_CHANGE) == 1) {
                            getAccountResult(context);
                        }
                        String activityAction = future.getResult().getString(OPConstants.MANAGER_CALLBACK_ACTIVITY_ACTION);
                        // The result may name a screen the account app wants opened next;
                        // handleActivityAction maps it.
                        handleActivityAction(activityAction, context, appCode);
                    } catch (OperationCanceledException e) {
                        // Errors go to the handler argument, not the stored field: cancel gives
                        // 30001004, IO and authenticator errors give 30001002, and a missing
                        // activity gives 30003043.
                        e.printStackTrace();
                        sendUserMessage(handler, new UserEntity(30001004, "Already canceled!", "", ""));
                    } catch (IOException e) {
                        e.printStackTrace();
                        sendUserMessage(handler, new UserEntity(30001002, "get account info failed", "", ""));
                    } catch (AuthenticatorException e) {
                        e.printStackTrace();
                        sendUserMessage(handler, new UserEntity(30001002, "get account info failed", "", ""));
                    } catch (ActivityNotFoundException e) {
                        sendUserMessage(handler, new UserEntity(30003043, "usercenter is not exist!", "", ""));
                    }
                }
            });
        }
    }

    @Override
    public void reqReSignin(final Context context, final Handler handler, final String appCode) {
        checkContextNotNull(context);
        mLocalReqHandlerRef = handler;
        if (!isSupportHeyTap(context, handler)) {
            return;
        }
        // Logged in: only the authorization screen opens. This method posts nothing itself, so the
        // stored handler gets a message only if sendSingleReqMessage is called later.
        if (isLogin(context, appCode)) {
            OPAccountHelper.startAuthActivity(context, appCode);
        } else {
            OPAccountHelper.callAddAccount(context, new AccountManagerCallback<Bundle>() {
                @Override
                public void run(AccountManagerFuture<Bundle> future) {
                    try {
                        if (future.getResult().getInt(OPConstants.VISIBILITY_CHANGE) == 1) {
                            getAccountResult(context);
                        }
                        String activityAction = future.getResult().getString(OPConstants.MANAGER_CALLBACK_ACTIVITY_ACTION);
                        handleActivityAction(activityAction, context, appCode);
                    } catch (OperationCanceledException e) {
                        e.printStackTrace();
                        sendUserMessage(handler, new UserEntity(30001004, "Already canceled!", "", ""));
                    } catch (IOException e) {
                        e.printStackTrace();
                        sendUserMessage(handler, new UserEntity(30001002, "get account info failed", "", ""));
                    } catch (AuthenticatorException e) {
                        e.printStackTrace();
                        sendUserMessage(handler, new UserEntity(30001002, "get account info failed", "", ""));
                    } catch (ActivityNotFoundException e) {
                        sendUserMessage(handler, new UserEntity(30003043, "usercenter is not exist!", "", ""));
                    }
                }
            });
        }
    }

    /**
     * 账号数据获取
     *
     * @param context         上下文
     * @param onTaskFinishedListener 账号数据获取回调
     */
    private void getAccountInfo(final Context context, OPAccountTask.OnTaskFinishedListener onTaskFinishedListener) {
        OPAccountTask task = new OPAccountTask();
        AccountManager accountManager = AccountManager.get(context);
        String opTag = OPConstants.OP_ACCOUNT_TYPE;
        Account[] accounts = accountManager.getAccountsByType(opTag);
        // With no account of this type the listener is never called, so a waiting handler receives
        // no message at all.
        if (accounts.length <= 0) {
            return;
        }

        // Only the first account is used. Passing a null activity and null callback yields a
        // future that OPAccountTask resolves on a new single-thread executor.
        AccountManagerFuture<Bundle> future = AccountManager.get(context).getAuthToken(accounts[0], opTag, null, null, null, null);
        task.executeOnExecutor(Executors.newSingleThreadExecutor(), future);
        task.setOnAccountDataFinishedListener(onTaskFinishedListener);
    }

    @Override
    public String getUserName(final Context context, final String appCode) {
        // The same 480 threshold as startAccountSettingActivity picks which provider method reads
        // the name.
        if (getVersionCode(context) >= 480) {
            return OPAccountProviderHelper.getHeyTapUserNameForProvider(context, appCode);
        } else {
            return OPAccountProviderHelper.getNameForProvider(context, appCode);
        }
    }

    @Override
    public AccountResult getAccountResult(final Context context, final String appCode) {
        AccountResult accountResult;
        boolean isLogin = isLogin(context, appCode);
        if (isLogin) {
            // This can still be null if the provider call fails after isLogin succeeded, even
            // though the logged-out branch always builds a result.
            accountResult = OPAccountProviderHelper.getAccountResult(context, appCode);
        } else {
            // Logged-out result: code 30003042, no jump to bind, no old name.
            accountResult = new AccountResult();
            accountResult.setCanJump2Bind(false);
            accountResult.setOldUserName(null);
            accountResult.setResultCode(30003042);
            accountResult.setResultMsg("usercenter has none account");
        }
        return accountResult;
    }

    @Override
    public String reqAccountCountry(Context context) {
        // No country lookup is supported; the result is always null.
        return null;
    }

    @Override
    public AccountEntity getAccountEntity(Context context, String appCode) {
        // Stays null when logged out or when the provider returns no bundle; deviceId and ssoid
        // are always null.
        AccountEntity accountEntity = null;
        boolean isLogin = isLogin(context, appCode);
        if (isLogin) {
            AccountResult accountResult = OPAccountProviderHelper.getAccountResult(context, appCode);
            if (accountResult != null) {
                accountEntity = new AccountEntity();
                accountEntity.accountName = accountResult.accountName;
                // The token comes from a separate provider call from the one that returned the
                // name.
                accountEntity.authToken = OPAccountProviderHelper.getTokenForProvider(context, appCode);
                accountEntity.deviceId = null;
                accountEntity.ssoid = null;
            }
        }
        return accountEntity;
    }

    @Override
    public String getAccountName(Context context, String appCode) {
        // Always uses the newer name method, whatever the app version, unlike getUserName.
        return OPAccountProviderHelper.getHeyTapUserNameForProvider(context, appCode);
    }

    @Override
    public boolean hasUserCenterApp(Context context) {
        checkContextNotNull(context);
        // True when the account app's package is installed and enabled; it says nothing about
        // whether a user is signed in.
        return OPUtils.isOPOS(context);
    }

    @Override
    public boolean isSupportAccountCountry(Context context) {
        return false;
    }

    @Override
    public boolean isVersionUpV320(Context context) {
        return false;
    }

    @Override
    public void getSignInAccount(final Context context, final String appCode, final AccountNameTask.onReqAccountCallback<SignInAccount> onReqAccountCallback) {
        if (onReqAccountCallback != null) {
            // Start and loading fire before any work, even when the result is then delivered at
            // once.
            onReqAccountCallback.onReqStart();
            onReqAccountCallback.onReqLoading();
        }

        // The token is read with an empty code rather than appCode; appCode is only forwarded to
        // the remote request.
        String token = OPAccountProviderHelper.getTokenForProvider(context, "");
        if (!TextUtils.isEmpty(token)) {
            UCDataRepository.reqAccountInfo(context, token, null, appCode, onReqAccountCallback);
        } else {
            // No token: result 1001 is delivered synchronously. With a null callback nothing
            // happens.
            if (onReqAccountCallback != null) {
                mSignInAccount = new SignInAccount();
                mSignInAccount.isLogin = false;
                mSignInAccount.resultCode = "1001";
                mSignInAccount.resultMsg = OPStatusCodeUtil.matchResultMsg("1001");
                onReqAccountCallback.onReqFinish(mSignInAccount);
            }
        }
    }

    @Override
    public void reqSignInAccount(final Context context, final String appCode, final AccountNameTask.onReqAccountCallback<SignInAccount> onReqAccountCallback) {
        if (onReqAccountCallback != null) {
            onReqAccountCallback.onReqStart();
            onReqAccountCallback.onReqLoading();
        }
        // Bound to the main looper so handleMessage runs on the main thread; reqReSignin stores it
        // as mLocalReqHandlerRef.
        reqReSignin(context, new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                UserEntity userEntity = (UserEntity) msg.obj;
                // Only a UserEntity with 30001001 leads to the remote lookup with its token. Any
                // other message, such as 30003044 for a low version or an error code, ends with
                // result 1002.
                if ((userEntity != null) && (userEntity.getResult() == 30001001)) {
                    UCDataRepository.reqAccountInfo(context, userEntity.getAuthToken(), null, appCode, onReqAccountCallback);
                } else {
                    if (onReqAccountCallback != null) {
                        mSignInAccount = new SignInAccount();
                        mSignInAccount.isLogin = false;
                        mSignInAccount.resultCode = "1002";
                        mSignInAccount.resultMsg = OPStatusCodeUtil.matchResultMsg("1002");
                        onReqAccountCallback.onReqFinish(mSignInAccount);
                    }
                }
            }
        }, appCode);
    }


    /**
     * 将账号数据信息通过Handler进行返回
     *
     * @param userEntity 用户数据辅助信息
     */
    @Override
    public void sendSingleReqMessage(UserEntity userEntity) {
        // Does nothing when no request is pending. Since sendUserMessage clears the slot, a second
        // result for the same request is dropped.
        if (mLocalReqHandlerRef != null) {
            sendUserMessage(mLocalReqHandlerRef, userEntity);
        }
    }

    /**
     * 账号数据获取结果回调
     *
     * @param context 上下文
     */
    private void getAccountResult(final Context context) {
        // On success the username and token from the task's bundle become a 30001001 UserEntity;
        // on failure 30001002 is sent.
        getAccountInfo(context, new OPAccountTask.OnTaskFinishedListener() {
            @Override
            public void onTaskSuccessfully(Bundle result) {
                UserEntity userEntity = new UserEntity();
                userEntity.setResult(30001001);
                userEntity.setResultMsg("success");
                userEntity.setUsername(result.getString(OPConstants.USER_DATA_USERNAME));
                userEntity.setAuthToken(result.getString(OPConstants.USER_DATA_OPLUS_TOKEN));
                sendSingleReqMessage(userEntity);
            }

            @Override
            public void onTaskFailed() {
                UserEntity userEntity = new UserEntity();
                userEntity.setResult(30001002);
                userEntity.setResultMsg("get account info failed");
                sendSingleReqMessage(userEntity);
            }
        });
    }

    /**
     * 获取缓存的OP账号APP版本号
     *
     * @param context 上下文
     */
    private static int getVersionCode(Context context) {
        // Lazy fill of the static cache; getOPAccountVersionCode repeats the same -1 check.
        if (mVersionCode < 0) {
            mVersionCode = getOPAccountVersionCode(context);
        }
        return mVersionCode;
    }

    /**
     * 获取OP账号APP版本号
     *
     * @param context 上下文
     */
    private static int getOPAccountVersionCode(Context context) {
        // Any exception is swallowed and leaves -1, so a missing package reads as the lowest
        // version.
        if (mVersionCode < 0) {
            PackageManager pm = context.getPackageManager();
            try {
                int code = pm.getPackageInfo(OPConstants.OP_ACCOUNT_PACKAGE_NAME, 0).versionCode;
                mVersionCode = code;
            } catch (Exception e) {
                //ignore
            }
        }
        return mVersionCode;
    }

    private void checkContextNotNull(Context context) {
        // Fails fast with a NullPointerException carrying this message, before any provider or
        // package call.
        Objects.requireNonNull(context, "Please check context, it must not be null");
    }

    /**
     * 发送账号信息后清除当前请求的Handler
     *
     * @param message 账号信息
     */
    private void sendUserMessage(Handler handler, UserEntity message) {
        // With a null handler nothing is sent and the stored handler is left as it was.
        if (handler == null) {
            return;
        }
        Message mesg = new Message();
        mesg.obj = message;
        handler.sendMessage(mesg);
        // Cleared after every send, even when the handler argument is not the stored one. An error
        // from one request's callback therefore ends delivery to a newer pending request.
        mLocalReqHandlerRef = null;
    }

    /**
     * Sends code 30003044 with the given text and, unlike sendUserMessage, leaves
     * mLocalReqHandlerRef set.
     */
    static private void sendNoSupportVersion(Handler handler, String msg) {
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.obj = new UserEntity(30003044, msg, "", "");
            handler.sendMessage(message);
        }
    }

    static private boolean isSupportHeyTap(Context context, Handler handler) {
        if (mVersionCode < 0) {
            mVersionCode = getOPAccountVersionCode(context);
        }
        // The threshold is 350. For example, 349, or -1 when the package is missing, is rejected,
        // and the handler gets 30003044.
        if (mVersionCode >= 350) {
            return true;
        }
        sendNoSupportVersion(handler, "OP Account version is too low");
        return false;
    }

    private void handleActivityAction(String activityAction, Context context, String appCode) {
        // A null action means the account app asked for no follow-up screen.
        if (activityAction == null) {
            return;
        }
        // Values other than the three handled here are ignored.
        if ("usercenter".equals(activityAction)) {
            OPAccountHelper.startUserCenterActivity(context, appCode);
        } else if ("login".equals(activityAction)) {
            OPAccountHelper.startLoginActivity(context, appCode);
        } else if ("opauth".equals(activityAction)) {
            OPAccountHelper.startAuthActivity(context, appCode);
        }
    }
}
