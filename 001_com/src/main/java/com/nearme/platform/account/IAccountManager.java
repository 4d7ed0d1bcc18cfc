package com.nearme.platform.account;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;

import com.nearme.transaction.TransactionListener;

import annotation.Exported;

/** The manager interface of the account module. */
@Exported
public interface IAccountManager {

  /**
   * Checks if is login.
   *
   * @return true, if is login
   */
  public boolean isLogin();

  /**
   * Whether the open SDK is used; the shown implementation always returns false.
   */
  public boolean isOpenSdk();

  /**
   * Does jump2 user center.
   *
   * @param context The context.
   * @param viewCls The user center view class name for browse.
   */
  public void doJump2UserCenter(Context context, Class viewCls);

  /** 初始化账号登录信息. */
  public void init(AccountConfig accountConfig);

  /**
   * Start login core.
   *
   * @param listener 登录回调
   */
  public void startLogin(ILoginListener listener);

  /** Start login. */
  public void startLogin();

  /**
   * Re login.
   *
   * @param loginProcessListener the login process listener
   */
  public void reLogin(ILoginListener loginProcessListener);

  /**
   * Gets the uC token.
   *
   * @return the uC token
   */
  public String getUCToken();

  /**
   * Gets the uC token sync.
   *
   * @return the uC token sync
   */
  public String getUCTokenSync();

  /**
   * Gets the usernme.
   *
   * @return the usernme
   */
  public String getUserName();

  /**
   * Regist login listener.
   *
   * @param listener the listener
   */
  public void registLoginListener(IAccountListener listener);

  /**
   * Un regist login listener.
   *
   * @param listener the listener
   */
  public void unRegistLoginListener(IAccountListener listener);

  /**
   * Account log out.
   *
   * @param context the context
   */
  public void accountLogOut(Context context);

  /**
   * Account log out.
   *
   * @param context the context
   * @param accountChangeListener the account change listener
   */
  void accountLogOut(Context context,AccountChangeListener accountChangeListener);

  /**
   * Gets the account name.
   *
   * @return the account name
   */
  public String getAccountName();

  /**
   * Start re login service.
   *
   * @param mContext the m context
   * @param handler the handler
   */
  public void startReLoginService(Activity mContext, Handler handler);

  /**
   * Device identifier from the account layer.
   */
  public String getDeviceId();

  /**
   * Register login interceptor.
   *
   * @param loginInterceptor the login interceptor
   */
  public void registerLoginInterceptor(ILoginInterceptor loginInterceptor);

  /**
   * get user head img and nick name
   * @param accountInfoCallback 回调userInfo实体，可得到头像连接和用户昵称
   */
  public void reqAccountInfo(AccountInfoCallback accountInfoCallback);

  /**
   * In the shown implementation, true when the user center version code is at least 300.
   */
  boolean isSingleUserVersion(Activity activity);

  /**
   * Get server user uuid.
   *
   * @return user uuid.
   */
  String getUserUUID(Context context);

  /**
   * Initialisation deferred until the CTA prompt is passed.
   */
  void initialWhenCtaPass();

  /**
   * Check whether user center is installed or ont.
   * @return true if installed.
   */
  boolean isUserCenterAppExist();

    /**
     * jump to user info binding page.
     */
  void jump2BindAccount(Context context);


    /**
     * jump to modify user name page.
     */
  boolean jump2ModifyName(Activity activity);

    /**
     * Try to use user center low version to login
     * @param context The login context
     */
    void tryLowUCVersionLogin(Context context);

  /**
   * Reports the login state asynchronously through the transaction listener.
   */
  void getLoginStatus(TransactionListener<Boolean> transactionListener);

  /**
   * The listener receives login events such as errors from startLogin.
   */
  void setLoginEventListener(LoginEventListener listener);
}
