/*
 * Function object that maps a TrackRealTimeBean to its runtime class.
 */
package com.heytap.nearx.track.internal.storage.db

import com.heytap.nearx.track.internal.storage.data.TrackRealTimeBean

internal object TrackDataDbProcessIOProxyQueryTrackMetaBeanListDataClosure1x1x3 :
    (TrackRealTimeBean) -> Class<TrackRealTimeBean> {
    /**
     * Uses javaClass, so a subclass instance yields the subclass.
     */
    override fun invoke(bean: TrackRealTimeBean): Class<TrackRealTimeBean> = bean.javaClass
}
