package com.heytap.nearx.cloudconfig.api;

import kotlin.Pair;

/**
 * Stand-in for the cloud config SDK's parser hook (com.heytap.nearx.cloudconfig.api.ConfigParser):
 * names the config (its code and version) that a service interface reads.
 */
public interface ConfigParser {
    Pair<String, Integer> configInfo(Class<?> service);
}
