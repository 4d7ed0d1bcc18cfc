/*
 * Declares dispatch, taking an Event, a ServiceLocator and optional extra arguments.
 */
package com.heytap.common.iinterface

import com.heytap.common.Event

/**
 * 事件分发器接口
 */
interface EventDispatcher {
    fun dispatch(event: Event, call: ServiceLocator, vararg obj: Any)
}
