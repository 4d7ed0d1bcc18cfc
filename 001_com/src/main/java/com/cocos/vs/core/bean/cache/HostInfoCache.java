/*
 * Holds host-side values shared across the SDK: channel id, ad id, device id, a pay source type, a
 * home-show flag and a static test-ad flag. getInstance builds the single instance on its first
 * call and seeds channelId and adId from GaIdStore. The channel and ad id setters write back to
 * GaIdStore, so an instance built later starts from those values.
 */
package com.cocos.vs.core.bean.cache;

import android.content.Context;
import android.text.TextUtils;

import sdk.vs.base.core.store.ClientIpHelper;
import sdk.vs.base.core.store.GaIdStore;

public class HostInfoCache {
    public static HostInfoCache getInstance()
    {
        if(null == cache) {
            cache = new HostInfoCache();
            // A store value that is null or empty leaves channelId at its default of "1" and adId
            // at null.
            if(!TextUtils.isEmpty(GaIdStore.getChannelId())) {
                cache.channelId = GaIdStore.getChannelId();
            }
            if(!TextUtils.isEmpty(GaIdStore.getAdId())) {
                cache.adId = GaIdStore.getAdId();
            }
        }
        return cache;
    }
    public static boolean isShowTestAd = false;

    public static void setTestAd(boolean test, Context context) {
        isShowTestAd = test;
    }
    public static boolean isTestAd() {
        return isShowTestAd;
    }

    public static HostInfoCache cache;
    public String adId;
    public String channelId = "1";
    public String deviceId;
    /**
     * Default value, replaced only through setPaySourceType.
     */
    public String paySourceType = "平台";
    public boolean homeShow = false;

    public void setShow(boolean show) {
        homeShow = show;
    }

    public boolean isShow() {
        return homeShow;
    }

    public void setPaySourceType(String type) {
        paySourceType = type;
    }

    public String getPaySourceType() {
        return paySourceType;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
        // Persisting here is what lets getInstance pick the channel up again when it builds the
        // cache.
        GaIdStore.setChannelId(channelId);
    }

    public String getChannelId() {
        return this.channelId;
    }

    public void setDeviceId(String deviceId)
    {
        this.deviceId = deviceId;
    }

    public String getDeviceId()
    {
        // A null or empty deviceId falls back to ClientIpHelper on every call, and the fallback is
        // not stored.
        return TextUtils.isEmpty(this.deviceId) ? ClientIpHelper.getDeviceId():this.deviceId;
    }

    public void setAdId(String adId)
    {
        this.adId = adId;
        GaIdStore.setAdId(adId);
    }

    public String getAdId()
    {
        // Never returns null: a missing ad id comes back as an empty string.
        return TextUtils.isEmpty(this.adId) ? "":this.adId;
    }

}
