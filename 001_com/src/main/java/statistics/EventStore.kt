/*
 * Declares batch storage operations for TrackEntity records: insert and update lists, count
 * records, and read them in pages selected by data type and entity class.
 */
package statistics

import com.oplus.nearx.track.internal.common.TrackBizType
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEntity

internal interface EventStore {

    fun insertEvents(data: List<TrackEntity>): Int

    fun updateEvents(data:List<TrackEntity>):Int


    /**
     * Omitting dataType uses TrackBizType.BIZ.value(); clazz then has to be passed by name.
     */
    fun queryEventCount(
        dataType: Int = TrackBizType.BIZ.value(),
        clazz: Class<out TrackEntity>
    ): Int


    /**
     * The result is nullable, so callers must handle null as well as an empty list.
     */
    fun queryEvents(startIndex:Long,limit:Int,dataType: Int = TrackBizType.BIZ.value(),
                    clazz: Class<out TrackEntity>): List<TrackEntity>?


}
