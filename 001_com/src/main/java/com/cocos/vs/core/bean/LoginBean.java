/*
 * Login response extending ReturnCommonBean. It holds the user's int id, authToken and
 * accessToken, profile fields, rongCloudAuthToken, the isRegister mode code, a channel open id and
 * a list of battle urls. Every field is public and mutable with accessors. getAccessToken is the
 * only accessor with logic: when accessToken is empty it derives one from the user id and stores
 * it.
 */
package com.cocos.vs.core.bean;

import android.text.TextUtils;

import com.oplus.games.core.utils.Md5Utils;

import java.util.List;

public class LoginBean extends ReturnCommonBean {

    /**
     * 登录用户的userId
     */
    public int userId;

    /**
     * 用于校验接口通信签名的key值。
     */
    public String authToken;

    /**
     * 签名的秘钥
     */
    public String accessToken;

    /**
     * 用户昵称
     */
    public String nickName;

    /**
     * 用户性别 0=男 1=女
     */
    public String sex;

    /**
     * 用户地址
     */
    public String address;

    /**
     * 用户生日
     */
    public String birthday;

    /**
     * 头像地址
     */
    public String photoUrl;

    /**
     * 个性签名
     */
    public String signInfo;

    /**
     * 融云认证token
     */
    public String rongCloudAuthToken;


    /**
     * isRegister = 1 自动登录，直接跳过这个页面 0 静默登录 2 一键登录 3 社交登录
     */
    public int isRegister;

    /**
     * Has no doc comment; it is left out of toString and only read and written through its
     * accessors.
     */
    public String channelOpenId;

    /**
     * 获取对战的地址
     */
    public List<String> battleUrlList;

    @Override
    public String toString() {
        // Omits channelOpenId and battleUrlList. userId and isRegister are ints but are still
        // wrapped in quotes, for example userId='42'.
        return "LoginBean{" +
                "userId='" + userId + '\'' +
                ", authToken='" + authToken + '\'' +
                ", accessToken='" + accessToken + '\'' +
                ", nickName='" + nickName + '\'' +
                ", sex='" + sex + '\'' +
                ", address='" + address + '\'' +
                ", birthday='" + birthday + '\'' +
                ", photoUrl='" + photoUrl + '\'' +
                ", signInfo='" + signInfo + '\'' +
                ", isRegister='" + isRegister + '\'' +
                ", rongCloudAuthToken='" + rongCloudAuthToken + '\'' +
                '}';
    }

    /**
     * TextUtils.isEmpty treats both null and "" as missing; in that case the md5 of the decimal
     * user id, such as "42" for userId 42 or "0" by default, is written back to the field. Because
     * the value is stored, a later setUserId does not refresh it; setAccessToken(null) forces the
     * next call to recompute it.
     */
    public String getAccessToken() {
        if (TextUtils.isEmpty(accessToken)) {
            //重新获取一次
            accessToken = Md5Utils.md5(String.valueOf(userId));
        }
        return accessToken;
    }

    public String getAddress() {
        return address;
    }

    public String getAuthToken() {
        return authToken;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getRongCloudAuthToken() {
        return rongCloudAuthToken;
    }

    public String getSex() {
        return sex;
    }

    public String getSignInfo() {
        return signInfo;
    }

    public int getUserId() {
        return userId;
    }

    /**
     * Setting null or an empty string does not last for readers of getAccessToken, which replaces
     * it with the derived value on its next call.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAuthToken(String authToken) {
        this.authToken = authToken;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setPhotoUrl(String photoUrl) {
        this.photoUrl = photoUrl;
    }

    public void setRongCloudAuthToken(String rongCloudAuthToken) {
        this.rongCloudAuthToken = rongCloudAuthToken;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setSignInfo(String signInfo) {
        this.signInfo = signInfo;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getIsRegister() {
        return isRegister;
    }

    public void setIsRegister(int isRegister) {
        this.isRegister = isRegister;
    }

    public String getChannelOpenId() {
        return channelOpenId;
    }

    public void setChannelOpenId(String channelOpenId) {
        this.channelOpenId = channelOpenId;
    }

    public List<String> getBattleUrlList() {
        return battleUrlList;
    }

    public void setBattleUrlList(List<String> battleUrlList) {
        this.battleUrlList = battleUrlList;
    }
}
