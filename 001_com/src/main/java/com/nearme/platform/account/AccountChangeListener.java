package com.nearme.platform.account;

/**
 * 账号情况发生变化的回调
 * 
 *  
 */
public interface AccountChangeListener {
	
	/**
	 * 预留接口，暂时未使用
	 * @param isLogin true 已经登录，false 还未登录
	 */
	public void onAccountChanged(boolean isLogin);

}
