package com.heytap.nearx.track.internal.mellatia.dao

import com.heytap.nearx.cloudconfig.observable.Observable

/**
 * The module's event rule config (each event's level).
 */
interface IEventRuleConfigService {
    fun getEventRuleConfig(defaultList: List<EventRuleConfig>): Observable<List<EventRuleConfig>>
}
