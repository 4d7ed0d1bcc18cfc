/*
 * Read-only view of a SignInAccount from the SDK; every getter reads the wrapped account or its
 * userInfo at call time.
 */
package com.nearme.platform.account;

import com.heytap.usercenter.accountsdk.model.SignInAccount;

/**
 *  用户账号相关信息实体类
 *  
 */
public class AccountInfo {

	/**
	 * SignInCallback constructs it only for a non-null account. userInfo is read without a check,
	 * so every getter except getDeviceId, getJsonString, getToken, isLogin and toString needs it
	 * non-null.
	 */
	private SignInAccount account;

	AccountInfo(SignInAccount accountResult) {
		account = accountResult;
	}

    /**
     * 外部后台的返回的帐号名
     */
    public String getAccountName() {
        return account.userInfo.accountName;
    }

    /**
     * 用户的头像
     */
    public String getAvatarUrl() {
        return account.userInfo.avatarUrl;
    }

    /**
     * 绑定邮箱
     */
    public String getBoundEmail() {
        return account.userInfo.boundEmail;
    }

    /**
     * 绑定手机号
     */
    public String getBoundPhone() {
        return account.userInfo.boundPhone;
    }

    /**
     * 账号所在的国家
     */
    public String getCountry() {
        return account.userInfo.country;
    }

    /**
     * 世界码
     */
    public String getCountryCallingCode() {
        return account.userInfo.countryCallingCode;
    }

    /** 设备id */
    public String getDeviceId() {
        return account.deviceId;
    }

    /** 后台返回的json串 */
    public String getJsonString() {
        return account.jsonString;
    }

    /** 统一认证账号, 账号唯一标识 */
    public String getSsoid() {
        return account.userInfo.ssoid;
    }

    /** 账号的状态 */
    public String getStatus() {
        return account.userInfo.status;
    }

    /** 后台返回的token */
    public String getToken() {
        return account.token;
    }

    /** 上层app显示的账号名 */
    public String getUserName() {
        return account.userInfo.userName;
    }

    /** 是否登陆 */
    public boolean isLogin() {
        return account.isLogin;
    }

    /** 是否需要修改用户名 */
    public boolean isUserNameNeedModify() {
        return account.userInfo.userNameNeedModify;
    }

    /**
     * 返回AccountInfo对象的描述信息
     */
    @Override
    public String toString() {
        return account.toString();
    }
}
