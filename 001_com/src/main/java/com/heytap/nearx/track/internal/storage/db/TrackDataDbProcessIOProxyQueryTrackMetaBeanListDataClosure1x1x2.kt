/*
 * Function object that maps a TrackCoreAllNetBean to its runtime class.
 */
package com.heytap.nearx.track.internal.storage.db

import com.heytap.nearx.track.internal.storage.data.TrackCoreAllNetBean

internal object TrackDataDbProcessIOProxyQueryTrackMetaBeanListDataClosure1x1x2 :
    (TrackCoreAllNetBean) -> Class<TrackCoreAllNetBean> {
    /**
     * Uses javaClass, so a subclass instance yields the subclass.
     */
    override fun invoke(bean: TrackCoreAllNetBean): Class<TrackCoreAllNetBean> = bean.javaClass
}
