/*
 * Supplies the set of hosts that WhiteListManager treats as safe.
 */
package com.nearme.lanrelin.util;

import java.util.Set;

/**
 * 提供白名单 hosts
 */
public interface CacheStorage {

    Set<String> getHosts();

}
