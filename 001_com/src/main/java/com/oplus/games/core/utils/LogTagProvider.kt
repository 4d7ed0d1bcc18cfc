package com.oplus.games.core.utils

/**
 * LogTagProvider
 * 日志TAG提供者
 *
 */
interface LogTagProvider {

    /**
     * Tag，默认为实现类的简单类名
     */
    val TAG: String
        get() = this.javaClass.simpleName

}
