/*
 * Fetches white-list config entries as an observable, sending the map's pairs as query parameters.
 */
package com.heytap.nearx.track.internal.mellatia.dao

import com.heytap.nearx.cloudconfig.anotation.QueryMap
import com.heytap.nearx.cloudconfig.observable.Observable

interface IWhiteListService {

    fun getWhiteConfig(@QueryMap map: Map<String, String>): Observable<List<WhiteListEntity>>
}
