/*
 * Forwards stat events and properties to the sink held in the companion's iStatUtil, silently
 * dropping calls while it is null.
 */
package com.oplus.games.stat.oos

/**
 * OOS 统计门面：将事件与属性转发给 [iStatUtil] 指定的实现，未设置时忽略。
 *
 * @deprecated 使用StateEventProxy替代
 */
@Deprecated("使用StateEventProxy替代")
class StatOosGateway : StatOosSink {

    override fun logEvent(category: String, name: String, statMap: MutableMap<String, String>) {
        // iStatUtil is read on every call, so assigning it later also redirects the lazily created
        // shared instance.
        iStatUtil?.logEvent(category, name, statMap)
    }

    override fun setProperty(key: String, value: String) {
        iStatUtil?.setProperty(key, value)
    }

    companion object {
        /** 当前使用的实现。 */
        var iStatUtil: StatOosSink? = null

        /** 共享实例，首次访问时创建。 */
        @JvmStatic
        val instance: StatOosSink by lazy { StatOosGateway() }
    }
}
