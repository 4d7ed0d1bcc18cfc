/*
 * Receives sign-in progress and the result from SignInCallback; onAccountInfo may receive null.
 */
package com.nearme.platform.account;

/**
 *  用户账号相关信息的回调
 *    
 */
public interface AccountInfoCallback {

    void onReqStart();

    void onReqLoading();

	void onAccountInfo(AccountInfo stdAccountInfo);

}
