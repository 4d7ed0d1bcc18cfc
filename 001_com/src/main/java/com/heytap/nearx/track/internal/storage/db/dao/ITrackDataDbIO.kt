package com.heytap.nearx.track.internal.storage.db.dao

import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.storage.data.TrackAccountData

/**
 * A module's event store: its event rows (one table per level) and its upload accounting. Each
 * call answers through its callback, possibly on another thread.
 */
interface ITrackDataDbIO {
    fun insertTrackMetaBeanList(beanList: List<ITrackMetaBean>, callBack: ((Int) -> Unit)?)

    fun removeTrackMetaBeanList(beanList: List<ITrackMetaBean>, callBack: ((Int) -> Unit)?)

    fun updateUploadtryCount(beanList: List<ITrackMetaBean>, callBack: ((Int) -> Unit)?)

    fun clearOverdueData(overdueTime: Long, callBack: ((Int) -> Unit)?)

    fun clearOverdueNotCoreData(overdueTime: Long, callBack: ((Int) -> Unit)?)

    fun <T : ITrackMetaBean> queryTrackMetaBeanList(startIndex: Long, limit: Int, clazz: Class<T>, callBack: (List<T>?) -> Unit)

    fun takeoutAccountToUpload(limit: Int, callBack: (List<TrackAccountData>?) -> Unit)

    fun insertOrUpdateAccount(trackAccountData: TrackAccountData)

    fun close()
}
