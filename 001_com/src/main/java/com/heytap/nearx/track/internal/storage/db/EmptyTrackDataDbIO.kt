/*
 * Stands in for the track database without storing anything: each write or cleanup method reports
 * 0 through its optional callback, each query hands null to its required callback, and account
 * insertion and close do nothing.
 */
package com.heytap.nearx.track.internal.storage.db

import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.storage.data.TrackAccountData
import com.heytap.nearx.track.internal.storage.db.dao.ITrackDataDbIO

class EmptyTrackDataDbIO : ITrackDataDbIO {
    companion object {
        /**
         * Built on first access and shared afterwards; lazy's default mode synchronizes that first
         * creation across threads.
         */
        val instance by lazy {
            EmptyTrackDataDbIO()
        }
    }

    override fun removeTrackMetaBeanList(
        beanList: List<ITrackMetaBean>, callBack: ((Int) -> Unit)?
    ) {
        // A null callback means nothing is reported at all.
        callBack?.invoke(0)
    }

    override fun updateUploadtryCount(
        beanList: List<ITrackMetaBean>, callBack: ((Int) -> Unit)?
    ) {
        callBack?.invoke(0)
    }

    override fun insertTrackMetaBeanList(
        beanList: List<ITrackMetaBean>, callBack: ((Int) -> Unit)?
    ) {
        callBack?.invoke(0)
    }

    override fun clearOverdueData(overdueTime: Long, callBack: ((Int) -> Unit)?) {
        callBack?.invoke(0)
    }

    override fun <T : ITrackMetaBean> queryTrackMetaBeanList(
        startIndex: Long, limit: Int, clazz: Class<T>, callBack: (List<T>?) -> Unit
    ) {
        // Callers get null rather than an empty list, so they must handle null.
        callBack.invoke(null)
    }

    override fun clearOverdueNotCoreData(overdueTime: Long, callBack: ((Int) -> Unit)?) {
        callBack?.invoke(0)
    }

    /**
     * The limit is ignored and no accounts are returned.
     */
    override fun takeoutAccountToUpload(limit: Int, callBack: (List<TrackAccountData>?) -> Unit) {
        callBack.invoke(null)
    }

    override fun insertOrUpdateAccount(trackAccountData: TrackAccountData) {
    }

    override fun close() {
    }
}
