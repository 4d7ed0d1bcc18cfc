/*
 * Exposes ServiceRegistry as a single lazily created StatsApi instance, reachable statically from
 * Java.
 */
package com.oplus.games.stat.global

import stats.ServiceRegistry
import stats.StatsApi

/**
 * 兼容处理
 * StatsApi
 */
@Deprecated("兼容处理")
class CompatTrackerHolder {

    companion object {
        @JvmStatic
        val instance: StatsApi by lazy { ServiceRegistry }
    }
}
