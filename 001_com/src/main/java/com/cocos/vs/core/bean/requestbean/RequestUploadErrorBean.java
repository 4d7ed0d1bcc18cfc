/*
 * Describes one error report to upload. The no-argument constructor leaves every field at its
 * default, while the String constructor fills the whole report at once from the current user
 * cache, a fresh random id, the device id, the Android build details, the clock and the network
 * state.
 */
package com.cocos.vs.core.bean.requestbean;

import android.os.Build;

import sdk.vs.base.core.SdkCore;
import sdk.vs.base.core.store.ClientIpHelper;

import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.utils.NetUtils;

import java.util.UUID;

public class RequestUploadErrorBean extends RequestBase {
    public String deviceId;
    public int deviceType;
    public String errorContent;
    public long errorTime;
    public int eventNetStat;
    public int gameId;
    public String osVer;
    public String requestId;
    public String sdkVer;
    public String termModel;
    public int termType;
    public int userId;

    /**
     * Leaves the Strings null and the numbers 0, so a caller using this constructor must set each
     * field itself.
     */
    public RequestUploadErrorBean() {
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public int getDeviceType() {
        return this.deviceType;
    }

    public String getErrorContent() {
        return this.errorContent;
    }

    public long getErrorTime() {
        return this.errorTime;
    }

    public int getEventNetStat() {
        return this.eventNetStat;
    }

    public int getGameId() {
        return this.gameId;
    }

    public String getOsVer() {
        return this.osVer;
    }

    public String getRequestId() {
        return this.requestId;
    }

    public String getSdkVer() {
        return this.sdkVer;
    }

    public String getTermModel() {
        return this.termModel;
    }

    public int getTermType() {
        return this.termType;
    }

    public int getUserId() {
        return this.userId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public void setErrorContent(String errorContent) {
        this.errorContent = errorContent;
    }

    public void setErrorTime(long errorTime) {
        this.errorTime = errorTime;
    }

    public void setEventNetStat(int eventNetStat) {
        this.eventNetStat = eventNetStat;
    }

    public void setGameId(int gameId) {
        this.gameId = gameId;
    }

    public void setOsVer(String osVer) {
        this.osVer = osVer;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    public void setSdkVer(String sdkVer) {
        this.sdkVer = sdkVer;
    }

    public void setTermModel(String termModel) {
        this.termModel = termModel;
    }

    public void setTermType(int termType) {
        this.termType = termType;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    /**
     * Captures the device and user state at the moment of construction, so the report reflects
     * when the error was created, not when it is sent.
     */
    public RequestUploadErrorBean(String errorContent) {
        // Takes the id from whatever user info the cache holds when this runs.
        this.userId = UserInfoCache.getInstance().getUserInfo().getUserId();
        // A random UUID is 36 characters with four hyphens; stripping them leaves a 32-character
        // hex id.
        this.requestId = UUID.randomUUID().toString().replaceAll("-", "");
        this.deviceId = ClientIpHelper.getDeviceId(SdkCore.getContext());
        // Both type fields are fixed to 1 for every report built this way.
        this.deviceType = 1;
        this.termType = 1;
        this.termModel = Build.MODEL;
        // The SDK version is a fixed literal rather than read at runtime.
        this.sdkVer = "1.3.01051";
        this.osVer = Build.VERSION.RELEASE;
        // Milliseconds since the epoch, taken at construction.
        this.errorTime = System.currentTimeMillis();
        // Records 1 when the network is available and 2 when it is not.
        if (NetUtils.isNetWorkAvaliable()) {
            this.eventNetStat = 1;
        } else {
            this.eventNetStat = 2;
        }
        this.errorContent = errorContent;
    }
}
