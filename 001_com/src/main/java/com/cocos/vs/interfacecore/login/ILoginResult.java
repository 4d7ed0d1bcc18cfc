/*
 * Callback receiving a login outcome: channel, user id, name and token on success, or an error
 * code on failure.
 */
package com.cocos.vs.interfacecore.login;

public interface ILoginResult {

    void onLoginSucceeded(String channel, String userId, String userName, String token);

    /**
     * 登录失败
     *
     * @param errorCode 错误码
     */
    void onLoginFailed(String errorCode);

}
