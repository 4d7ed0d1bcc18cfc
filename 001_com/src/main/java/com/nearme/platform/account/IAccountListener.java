package com.nearme.platform.account;

import annotation.Exported;

/** The listener interface of the account module. */
@Exported
public interface IAccountListener {

  /** On login. */
  public void onLogin();

  /** On Logout. */
  public void onLoginout();

  /**
   * On token change.
   *
   * @param token the token
   */
  public void onTokenChange(String token);

  /**
   * On uc name change.
   *
   * @param uc the uc
   */
  public void onUcNameChange(String uc);
}
