/*
 * Function object that maps a TrackCoreWifiBean to its runtime class.
 */
package com.heytap.nearx.track.internal.storage.db

import com.heytap.nearx.track.internal.storage.data.TrackCoreWifiBean

internal object TrackDataDbProcessIOProxyQueryTrackMetaBeanListDataClosure1x1x1 :
    (TrackCoreWifiBean) -> Class<TrackCoreWifiBean> {
    /**
     * Uses javaClass, so a subclass instance yields the subclass.
     */
    override fun invoke(bean: TrackCoreWifiBean): Class<TrackCoreWifiBean> = bean.javaClass
}
