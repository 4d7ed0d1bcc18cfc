/*
 * Contract for a pluggable login provider. It declares setup with the Application, a stored
 * parameter map, registration of an ILoginResult listener that receives the outcome, and login,
 * logout and game-login calls.
 */
package com.cocos.vs.interfacecore.login;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import java.util.Map;

public interface ILoginInterface {

    /***
     * 初始化
     * */
    void init(Application application);

    void setLoginParam(Map<String, Object> param);

    Map<String, Object> getLoginParam();

    ILoginInterface setLoginResult(ILoginResult loginResult);

    /***
     * 登录
     * */
    void login(Activity activity);

    /**
     * 登出
     */
    void logout(Context activity);
    
    /**
     * 游戏通知登录中心
     */
    void gameLogin(Activity activity, String appId, String userId, String extra);

}
