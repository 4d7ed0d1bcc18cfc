/*
 * Wraps the user-center AccountAgent SDK as an account component: init stores the app id,
 * environment and client version, then configures the SDK. Login outcomes enter through
 * handleUcResult, which posts MSG_LOGIN_SUCCESS or MSG_LOGIN_FAIL to a main-looper Handler; that
 * handler passes success to every registered IAccountListener through accountListenerDispatcher,
 * and passes the outcome to the one-shot loginListener and, on success, to the login interceptors.
 * Sign-in queries go through SignInCallback, which stores deviceId, hands the token to
 * onTokenReceived and then routes the result to an info callback, a status listener or an
 * account-name update. Subclasses supply fetchAccountName and may override onTokenReceived.
 */
package com.nearme.platform.account;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.heytap.opnearmesdk.OPAccountAgentWrapper;
import com.heytap.usercenter.accountsdk.AccountAgent;
import com.heytap.usercenter.accountsdk.AccountResult;
import com.heytap.usercenter.accountsdk.AccountSDKConfig;
import com.heytap.usercenter.accountsdk.helper.UCReqHandler;
import com.heytap.usercenter.accountsdk.http.AccountNameTask;
import com.heytap.usercenter.accountsdk.model.BasicUserInfo;
import com.heytap.usercenter.accountsdk.model.SignInAccount;
import com.nearme.IComponent;
import com.nearme.aidl.UserEntity;
import com.nearme.common.util.AppUtil;
import com.nearme.common.util.DeviceUtil;
import com.nearme.module.app.AppServiceProvider;
import com.nearme.module.app.BaseApplicationLike;
import com.nearme.module.util.LogUtil2;
import com.nearme.transaction.DeprecatedPrioritizedTransaction;
import com.nearme.transaction.TransactionListener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbstractAccountManager implements IComponent, IAccountManager {
	public static final String BASE_LOG_TAG = "AccMng.Base";
    public static final String UNKNOWN_ID = "-1";

	protected String appId;
	/**
	 * Starts empty; getAccountName treats an empty name while logged in as not yet fetched and
	 * calls fetchAccountName instead.
	 */
	protected String accountName = "";
	protected String deviceId = "";
	protected int clientVersion;
	/**
	 * Volatile, so a token written on one thread is visible to readers on other threads without
	 * locking.
	 */
	protected volatile String token;
	protected int userType = -1;

    protected UCReqHandler ucReqHandler;
    protected AccountSDKConfig.ENV env = AccountSDKConfig.ENV.ENV_RELEASE;
    /**
     * Plain list notified in registration order, and only after a login success reaches a live
     * loginListener.
     */
    protected List<ILoginInterceptor> loginInterceptors = new ArrayList<ILoginInterceptor>();

	/**
	 * These single listeners are held weakly, so the manager does not keep them alive; a cleared
	 * reference is simply skipped.
	 */
	protected WeakReference<LoginEventListener> loginEventListener = null;
	protected WeakReference<AccountChangeListener> accountChangeListener = null;
	protected WeakReference<ILoginListener> loginListener = null;
	/**
	 * Copy-on-write, so the dispatch loops iterate a snapshot while register and unregister change
	 * the list.
	 */
	protected CopyOnWriteArrayList<WeakReference<IAccountListener>> accountListeners = new CopyOnWriteArrayList<WeakReference<IAccountListener>>();
    /**
     * Static map keyed by the caller's listener hashCode; it holds a strong reference to each
     * wrapper while its transaction runs, and the wrapper removes its own entry when it reports. A
     * second listener with the same hash replaces the first entry.
     */
    private static ConcurrentHashMap<Integer, TransactionListenerWrapper> pendingListeners = new ConcurrentHashMap<>();
	/**
	 * Forwards each event to every live registered listener; cleared references are skipped here
	 * and only purged by unRegistLoginListener.
	 */
	protected IAccountListener accountListenerDispatcher = new IAccountListener() {
		public void onLogin() {
			for (WeakReference<IAccountListener> listener : accountListeners) {
				if(listener!=null&&listener.get()!=null){
					listener.get().onLogin();
				}
			}
		};

		public void onLoginout() {
			for (WeakReference<IAccountListener> listener : accountListeners) {
				if(listener!=null&&listener.get()!=null){
					listener.get().onLoginout();
				}
			}
		};

		public void onTokenChange(String token) {
			for (WeakReference<IAccountListener> listener : accountListeners) {
				if(listener!=null&&listener.get()!=null){
					listener.get().onTokenChange(token);
				}
			}
		};

		public void onUcNameChange(String ucName) {
			for (WeakReference<IAccountListener> listener : accountListeners) {
				if(listener!=null&&listener.get()!=null){
					listener.get().onUcNameChange(ucName);
				}
			}
		}
	};

	/**
	 * On devices where isBrandP() holds and the user center is available, the OP agent wrapper is
	 * registered before initContextIfNeeded runs, so every manager built through this constructor
	 * gets both steps.
	 */
	public AbstractAccountManager() {
		// OP品牌设备上注册OP帐号代理
		if (AccountFactory.isUserCenterAvailable() && DeviceUtil.isBrandP()) {
			AccountAgent.register(AppUtil.getAppContext(), new OPAccountAgentWrapper());
		}
		AccountAgent.initContextIfNeeded(AppUtil.getAppContext());
	}

	/**
	 * Counts exactly five resultCode strings as success; a null account, a null code or any other
	 * code yields false.
	 */
	private boolean isSuccessResultCode(SignInAccount account){
		if(account == null){
			return false;
		}
		if("1000".equals(account.resultCode)|| "1001".equals(account.resultCode)
				||"2000".equals(account.resultCode)||"3040".equals(account.resultCode)
				||"3013".equals(account.resultCode)){
			return true;
		}
		return false;
	}

    private void notifyLoginInterceptorsSuccess() {
        if (loginInterceptors != null) {
            for (int i = 0; i < loginInterceptors.size(); ++i) {
                ILoginInterceptor loginInterceptor = loginInterceptors.get(i);
                if (loginInterceptor != null) {
                    loginInterceptor.onLoginSuccess();
                }
            }
        }
    }

    /**
     * Prefers an Activity: the given context if it is one, otherwise the application's top
     * activity if it is neither finishing nor destroyed, else the application context.
     * Activity.isDestroyed needs API 17, hence the annotation.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    protected Context resolveActivityContext(Context context) {
		if (context instanceof Activity) {
			return context;
		}
		Context globalContext = AppUtil.getAppContext();
		// 确保当前Context 是一个Activity，并且 Activity no finishing
		if (globalContext instanceof BaseApplicationLike) {
			Activity activity = ((BaseApplicationLike) globalContext).getTopActivity();
			if (activity != null && !activity.isFinishing() && !activity.isDestroyed()) {
				return activity;
			}
		}
		return globalContext;
	}

	/**
	 * Starts the intent from resolveActivityContext; a context that is no Activity needs a new task.
	 */
	protected void startResolvedActivity(Context context, Intent intent) {
		Context startContext = resolveActivityContext(context);
		if (!(startContext instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		startContext.startActivity(intent);
	}

    /**
     * 跳转到用户中心
     */
    @Override
    public void doJump2UserCenter(Context context, Class clsContainerActivity) {
        // A null context opens nothing.
        if (context == null) {
            return;
        }
        // With the user center available the SDK settings screen opens from an Activity context
        // where one exists; otherwise the caller's container activity is used, and nothing happens
        // if that class is null.
        if (AccountFactory.isUserCenterAvailable()) {
            AccountAgent.startAccountSettingActivity(resolveActivityContext(context), appId);
        } else {
            if (clsContainerActivity != null) {
                Intent intent = new Intent(context, clsContainerActivity);
                // setFlags replaces any earlier flags; startResolvedActivity may then add NEW_TASK
                // when no Activity context is found.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                startResolvedActivity(context, intent);
            }
        }
    }

	/**
	 * 30001001 is the same code getUserUUID marks as success. On success the name fetch and
	 * onTokenReceived run first, then loginEventListener is told synchronously on the caller's
	 * thread, while IAccountListener and loginListener callbacks run later on the main thread
	 * through the handler.
	 */
	protected void handleUcResult(UserEntity entity) {
		// obtainMessage takes a pooled Message already targeted at this handler, so sendMessage
		// below delivers it there.
		Message msg = handler.obtainMessage();
		boolean result = false;
		if (entity != null) {
			if (entity.getResult() == 30001001) {
				LogUtil2.info(BASE_LOG_TAG, "UCHandler.handleMessage result=Success");
				msg.what = MSG_LOGIN_SUCCESS;
				fetchAccountName(false);
				onTokenReceived(entity.getAuthToken());
				result = true;
			} else {
				msg.what = MSG_LOGIN_FAIL;
				LogUtil2.info(BASE_LOG_TAG, "UCHandler.handleMessage result=fail");
			}
		} else {
			msg.what = MSG_LOGIN_FAIL;
			LogUtil2.info(BASE_LOG_TAG, "UCHandler.handleMessage entity is null");
		}
		if (loginEventListener != null && loginEventListener.get() != null) {
			loginEventListener.get().onLoginResult(result);
		}
		handler.sendMessage(msg);
	}

	protected abstract String fetchAccountName(boolean isReget);

	protected void onTokenReceived(String ucToken) {
	}

	/**
	 * Null or empty names are ignored. The same name notifies only when isLogined is true; a
	 * different name is stored and always notified. Example: accountName "a", name "a", isLogined
	 * false does nothing; name "b" stores "b" and sends onUcNameChange("b").
	 */
	protected void updateAccountName(final String name, boolean isLogined) {
		if (!TextUtils.isEmpty(name)) {
			if (name.equals(accountName)) {
				if (isLogined && accountListenerDispatcher != null) {
					accountListenerDispatcher.onUcNameChange(name);
				}
			} else {
				accountName = name;
				if (accountListenerDispatcher != null) {
					accountListenerDispatcher.onUcNameChange(name);
				}
			}
		}
	}

	protected static final int MSG_LOGIN_SUCCESS = 2;
	protected static final int MSG_LOGIN_FAIL = 3;

	/**
	 * Bound to the main looper, so listener callbacks run on the main thread whichever thread sent
	 * the message.
	 */
	protected Handler handler = new Handler(Looper.getMainLooper()) {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case MSG_LOGIN_SUCCESS:
				// onLogin reaches all registered listeners even when no loginListener is waiting.
				accountListenerDispatcher.onLogin();
				if (loginListener != null && loginListener.get() != null) {
					loginListener.get().onLoginSuccess();
                    // Interceptors run only when a live loginListener exists; clearing
                    // loginListener afterwards makes it one-shot, so a later message finds null
                    // and skips both.
                    notifyLoginInterceptorsSuccess();
					loginListener = null;
				}
				break;
			case MSG_LOGIN_FAIL:
				if (loginListener != null && loginListener.get() != null) {
					loginListener.get().onLoginFail();
					loginListener = null;
				}
				break;
			default:
				break;
			}
		};
	};

	@Override
	public String getAccountName() {
		// Lazy fetch when logged in with no cached name; the fetched value is returned directly
		// and is not stored by this method.
		if (isLogin() && TextUtils.isEmpty(accountName)) {
			String acName = fetchAccountName(false);
			return acName;
		} else {
			return accountName;
		}
	}

	@Override
	public String getComponentName() {
		return "account";
	}

	@Override
	public String getDeviceId() {
		return "";
	}

    @Override
    public void getLoginStatus(TransactionListener<Boolean> listener) {
        // A null listener is ignored. The wrapper stays referenced from pendingListeners until the
        // transaction reports, then removes itself.
        if (listener != null) {
            TransactionListenerWrapper wrapper = new TransactionListenerWrapper(listener);
            pendingListeners.put(listener.hashCode(), wrapper);
            // The transaction runs on the io scheduler, so the listener is called from a
            // background thread.
            startTransaction2(new LoginStatusTransaction(), wrapper);
        }
    }

	@Override
	public String getUserUUID(Context context) {
        // Returns "" when the user center is unavailable, the result is null or any exception
        // occurs. Success code gives old user name followed by account name; 30003045 gives the
        // old user name alone; any other code asks AccountAgent.getUserName.
        boolean available = AccountFactory.isUserCenterAvailable();
        String uid = "";
        if (!available) {
            return uid;
        }
        try {
            AccountResult accountResult = AccountAgent.getAccountResult(context, appId);
            if (accountResult != null) {
                if (accountResult.getResultCode() == 30001001) {
                    // 成功结果码
                    uid = accountResult.getOldUserName() + accountResult.getAccountName();
                } else if (accountResult.getResultCode() == 30003045) {
                    uid = accountResult.getOldUserName();
                } else {
                    uid = AccountAgent.getUserName(context, appId);
                }
            }
        } catch (Exception e) {
        }
        return uid;
	}

	@Override
	public void initialWhenCtaPass() {}

	protected void setEnv(AccountSDKConfig.ENV env) {
		this.env = env;
	}

	@Override
	public final void init(AccountConfig config) {
		setAppId(config.getClientId());
		setEnv(config.getEnv());
		setClientVersion(config.getToastResId());
		LogUtil2.debug(BASE_LOG_TAG, "env = " + env.value);
		AccountAgent.config(new AccountSDKConfig.Builder().env(env));
	}

    @Override
    public boolean isUserCenterAppExist() {
        return AccountFactory.isUserCenterAvailable();
    }

	protected void setAppId(String id) {
		this.appId = id;
	}

	protected void setClientVersion(int version) {
		clientVersion = version;
	}

	/**
	 * The listener is attached before scheduling so no result can arrive unattached; the
	 * application context must be an AppServiceProvider or the casts fail.
	 */
	protected void startTransaction2(DeprecatedPrioritizedTransaction transaction,
			TransactionListener listener) {
		transaction.setListener(listener);
		((AppServiceProvider) AppUtil.getAppContext()).getTransactionManager().startTransaction(
				transaction, ((AppServiceProvider) AppUtil.getAppContext()).getSchedulers().io());
	}

	@Override
	public void registLoginListener(IAccountListener listener) {
		// Shares the class lock with unRegistLoginListener. Registering the same listener twice
		// adds two entries, and each event then reaches it twice.
		synchronized (AccountManagerImpl.class) {
			accountListeners.add(new WeakReference<IAccountListener>(listener));
		}
	}

	@Override
	public void registerLoginInterceptor(ILoginInterceptor loginInterceptor) {
        if (loginInterceptor != null && loginInterceptors != null) {
            loginInterceptors.add(loginInterceptor);
        }

    }

    @Override
    public void reqAccountInfo(AccountInfoCallback callback) {
        // Only the info callback is passed, so results go to that callback; a null callback makes
        // SignInCallback fall through to the account-name update.
        AccountAgent.getSignInAccount(AppUtil.getAppContext(), appId, new SignInCallback(callback, null));
    }

	@Override
	public void setLoginEventListener(LoginEventListener listener) {
		// Replaces any earlier listener and holds the new one weakly.
		loginEventListener = new WeakReference<LoginEventListener>(listener);
	}

	@Override
	public void unRegistLoginListener(IAccountListener listener) {
		synchronized (AccountManagerImpl.class) {
			// Matches entries by hashCode and also collects cleared references, then removes them
			// in a second pass; the listener argument must be non-null.
			List<WeakReference<IAccountListener>> toRemove = new ArrayList<WeakReference<IAccountListener>>();
			for (WeakReference<IAccountListener> temp : accountListeners) {
				if (temp != null && temp.get() != null) {
					if (temp.get().hashCode() == listener.hashCode()) {
						toRemove.add(temp);
					}
				} else {
					toRemove.add(temp);
				}
			}
			for (WeakReference<IAccountListener> item : toRemove) {
				accountListeners.remove(item);
			}
		}

	}

    /**
     * Routes one sign-in result to exactly one target, checked in order: info callback, then
     * status listener, then account-name update.
     */
    class SignInCallback implements AccountNameTask.onReqAccountCallback<SignInAccount> {
		AccountInfoCallback callback;
		TransactionListener<Boolean> listener;

		SignInCallback(AccountInfoCallback callback, TransactionListener<Boolean> listener) {
			this.callback = callback;
			this.listener = listener;
		}

        @Override
        public void onReqLoading() {
            if (callback != null) {
                callback.onReqLoading();
            }
        }

        @Override
        public void onReqStart() {
			if (callback != null) {
				callback.onReqStart();
			}
		}

        @Override
        public void onReqFinish(SignInAccount signInAccount) {
            try {
                // A success code updates deviceId and the token before routing, whichever target
                // receives the result.
                if (isSuccessResultCode(signInAccount)) {
                    deviceId = signInAccount.deviceId;
                    onTokenReceived(signInAccount.token);
                }
                if (callback != null) {
                    AccountInfo stdAccountInfo = null;
                    if (signInAccount != null) {
                        // A null sign-in result reaches the callback as a null AccountInfo.
                        stdAccountInfo = new AccountInfo(signInAccount);
                    }
                    callback.onAccountInfo(stdAccountInfo);
                } else if (listener != null) {
					if (signInAccount != null && signInAccount.isLogin) {
						// Status is reported with ids 0 and 0 and status 200; a logged-out or null
						// result goes through onTransactionFailed with false.
						listener.onTransactionSucess(0, 0, 200, true);
					} else {
						listener.onTransactionFailed(0, 0, 200, false);
					}
				} else {
					if (signInAccount != null && signInAccount.isLogin) {
						BasicUserInfo userInfo = signInAccount.userInfo;
						if (userInfo != null) {
							String accountName = userInfo.accountName;
							// isLogined is false, so listeners hear only of a name that differs
							// from the cached one.
							updateAccountName(accountName, false);
						}
					}
				}
            } catch (Exception e) {
            }
        }
    }

    /**
     * Forwards to the caller's listener and removes the pendingListeners entry once a result is
     * delivered.
     */
    private static class TransactionListenerWrapper implements TransactionListener<Boolean> {
        TransactionListener<Boolean> delegate;

        TransactionListenerWrapper(TransactionListener<Boolean> delegate) {
            this.delegate = delegate;
        }

        @Override
        public void onTransactionSucess(int transcationId, int checkId, int resultStatus, Boolean result) {
            if (delegate != null) {
                delegate.onTransactionSucess(transcationId, checkId, resultStatus, result);
                // Removal uses the delegate's hashCode, the same key getLoginStatus stored it
                // under, and happens after the delegate callback returns.
                AbstractAccountManager.pendingListeners.remove(delegate.hashCode());
            }
        }

        @Override
        public void onTransactionFailed(int transcationId, int checkId, int resultStatus, Object result) {
            if (delegate != null) {
                delegate.onTransactionFailed(transcationId, checkId, resultStatus, result);
                AbstractAccountManager.pendingListeners.remove(delegate.hashCode());
            }
        }
    }
}
