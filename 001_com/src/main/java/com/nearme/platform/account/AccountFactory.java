/*
 * Builds the account manager and decides whether the user-center SDK may be used;
 * AbstractAccountManager checks isUserCenterAvailable in its constructor, doJump2UserCenter,
 * getUserUUID and isUserCenterAppExist.
 */
package com.nearme.platform.account;

import com.heytap.opnearmesdk.OPUtils;
import com.heytap.usercenter.accountsdk.helper.AccountHelper;
import com.nearme.common.util.AppUtil;
import com.nearme.common.util.DeviceUtil;

/**
 * 用户帐号服务相关的组件
 */
public class AccountFactory {
	
    public final static String LOG_TAG = "AccMng.Creater";

	/** 支持OP帐号模块的用户中心versionCode最低值 */
    private static final int MIN_OP_VERSION_CODE = 350;
	
	/**
	 * 创建AccountManager
	 */
	public static AbstractAccountManager createAccountManager() {
		return new AccountManagerImpl();
	}

	/**
	 * 判断能否启用用户中心模块
	 *
	 * @return true 用户中心模块可以使用
	 */
	public static boolean isUserCenterAvailable() {
		// On isBrandP devices running the OS OPUtils.isOPOS detects, the version must be at least
		// 350, so 349 gives false; elsewhere any positive user-center version code counts.
		if (DeviceUtil.isBrandP() && OPUtils.isOPOS(AppUtil.getAppContext())) {
			//op版本
			return OPUtils.getVersionCode(AppUtil.getAppContext()) >= MIN_OP_VERSION_CODE;
		}
		//普通版本
		int userCenterVersionCode = AccountHelper.getUserCenterVersionCode(AppUtil.getAppContext());
		return userCenterVersionCode > 0;
	}
}
