/*
 * Caches a LoginBean read from GaIdStore in one shared instance, either eagerly through initCache
 * or lazily in getUserInfo.
 */
package com.cocos.vs.core.bean.cache;

import android.text.TextUtils;

import sdk.vs.base.core.store.GaIdStore;

import com.cocos.vs.core.bean.LoginBean;

public class UserInfoCache
{
    public static UserInfoCache cache;
    public static UserInfoCache getInstance()
    {
        if(null == cache)
        {
            cache = new UserInfoCache();
        }
        return cache;
    }

    public LoginBean userInfo;
    public void initCache()
    {
        this.userInfo = GaIdStore.getUserInfo();
    }

    public LoginBean getUserInfo() {
        if(null == this.userInfo) {
            if(null == GaIdStore.getUserInfo()) {
                // The empty bean is returned but not cached, so a later call reads the store
                // again.
                return new LoginBean();
            } else {
                this.userInfo = GaIdStore.getUserInfo();
                return this.userInfo;
            }
        } else {
            return this.userInfo;
        }
    }


    public boolean isHaveUserInfo() {
        // Looks only at the field, so it is false until initCache or getUserInfo has loaded a
        // bean, and also false for a bean with an empty token.
        return this.userInfo != null && !TextUtils.isEmpty(userInfo.getAuthToken());
    }

    /**
     * Clears memory only; the next getUserInfo reloads whatever GaIdStore still holds.
     */
    public void clearUserInfo() {
        this.userInfo = null;
    }
}
