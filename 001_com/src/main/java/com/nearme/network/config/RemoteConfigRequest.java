/*
 * Describes the remote-config call: a protobuf body carrying app id, channel, network type and
 * categories, with the reply decoded into a ConfigResponse.
 */
package com.nearme.network.config;

import response.NetResponse2;
import com.nearme.network.cache.CacheStrategy;
import com.nearme.network.proto.ProtoBody;
import com.nearme.network.proto.ProtoRequst;

import configproto.ConfigRequestBody;
import configproto.ConfigResponse;

import java.util.List;

public class RemoteConfigRequest extends ProtoRequst<ConfigResponse> {

    /**
     *
     * @param hostName 固定填空
     * @param appId 入参
     * @param channel 入参
     * @param networkType 枚举值
     * @param categorys 入参
     */
    public RemoteConfigRequest(String hostName, String appId, String channel, int networkType, List<String> categorys) {
        super(hostName);
        // FORCE_NETWORK sends each call to the network rather than answering from a cache. The
        // extra is attached with the string value "true".
        setCacheStragegy(CacheStrategy.FORCE_NETWORK);
        addExtra("extDontApplyHttpDns", "true");
        setMethod(1);
        ConfigRequestBody body = new ConfigRequestBody();
        body.e(appId);
        body.f(channel);
        body.h(networkType);
        body.g(categorys);
        setRequestBody(new ProtoBody(body));
        // setClazz names ConfigResponse as the type the inherited parseNetworkResponse decodes
        // into; the override below only delegates to it.
        setClazz(ConfigResponse.class);
    }

    @Override
    public ConfigResponse parseNetworkResponse(NetResponse2 response) {
        ConfigResponse parseNetworkResponse = super.parseNetworkResponse(response);
        return parseNetworkResponse;
    }
}
