package com.heytap.nearx.track.internal.mellatia.dao

import com.heytap.nearx.cloudconfig.observable.Observable

/**
 * The module's event black list config.
 */
interface IEventBlackConfigService {
    fun queryEventBlackConfig(defaultList: List<EventBlackConfig>): Observable<List<EventBlackConfig>>
}
