/*
 * Envelope sent for each service call: channel, version, device type and service name travel as
 * plain fields. The payload can be any RequestBase subtype; it is turned into JSON with
 * SdkCore.gson and stored in data after DataEncoder encodes it.
 */
package com.cocos.vs.core.bean.requestbean;

import sdk.vs.base.common.log.DebugLogger;
import sdk.vs.base.core.SdkCore;
import sdk.vs.base.core.net.DataEncoder;
import sdk.vs.base.core.net.log.RequestLogger;

import com.cocos.vs.core.bean.cache.HostInfoCache;

public class RequestBean<T extends RequestBase>{
    public String data;
    /**
     * Read from HostInfoCache when the bean is created, so a later setChannelId on the cache does
     * not change beans already built.
     */
    public String channel = HostInfoCache.getInstance().getChannelId();
    public String version = "1.3.01051";
    public String service;
    public int deviceType = 1;

    public String getChannel() {
        return channel;
    }

    public String getData() {
        return data;
    }

    public String getService() {
        return service;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    /**
     * Set the service first, because this method logs its name. The payload is logged as plain
     * JSON before it is encoded.
     */
    public void setDataContent(T data) {
        DebugLogger.section("Request");
        DebugLogger.log("request_service_name : " + service);
        new RequestLogger().log(SdkCore.gson.toJson(data));
        this.data = DataEncoder.encode(SdkCore.gson.toJson(data));
    }

    public void setService(String service) {
        this.service = service;
    }
}
