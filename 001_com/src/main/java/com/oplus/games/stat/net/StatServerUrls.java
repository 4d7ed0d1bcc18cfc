package com.oplus.games.stat.net;

import com.oplus.games.core.utils.BuildChannel;
import com.oplus.games.core.utils.StringDecoder;

public class StatServerUrls {
    private static String baseUrl;
    private static final String hostForRegion2 = StringDecoder.decode("");
    private static final String hostForRegion11 = StringDecoder.decode("");
    private static final String hostForRegion12 = StringDecoder.decode("");
    private static final String hostDefault = StringDecoder.decode("");
    private static final String PROTOCOL = "https://";

    static {
        if (BuildChannel.INSTANCE.getChannel() == 2) {
            baseUrl = "https://" + hostForRegion2;
        } else if (BuildChannel.INSTANCE.getChannel() == 11) {
            baseUrl = "https://" + hostForRegion11;
        } else if (BuildChannel.INSTANCE.getChannel() == 12) {
            baseUrl = "https://" + hostForRegion12;
        } else {
            baseUrl = "https://" + hostDefault;
        }
    }

    public static String getConfigUrl() {
        return baseUrl + "/games/config/v1/cfg";
    }

    public static String getEventUrl() {
        return baseUrl + "/games/data/v1/event";
    }
}
