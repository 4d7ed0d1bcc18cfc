package com.nearme.platform.account;

/**
 *  用来给外部设置登陆完成事件监听回调
 *  
 */
public interface LoginEventListener {

	//登陆结果回调 
	public void onLoginResult(boolean success);
	//登陆过程发生异常
	public void onLoginError(int error);
	
}
