/*
 * Collects event properties into a JSON object and, on commit, merges repeated identical events
 * into a single counted record for each module instead of recording each one. Each module id gets
 * its own CacheAccumulateEntity, created on first use and kept in a shared map. That entity does
 * its cache work in tasks posted to its QueueTask. It hands the merged TrackBeans to
 * TrackRecordManager when a configured commit count or time interval is reached, or when the app
 * goes to the background.
 */
package com.heytap.nearx.track.event

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.event.dao.ITrack
import com.heytap.nearx.track.internal.mellatia.SDKConfigService
import com.heytap.nearx.track.internal.common.AppLifeManager
import com.heytap.nearx.track.internal.common.IGoBackGroundListener
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.extension.hashString
import com.heytap.nearx.track.internal.extension.toStringFormat
import com.heytap.nearx.track.internal.record.TrackBean
import com.heytap.nearx.track.internal.record.TrackRecordManager
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import properties.ScreenProperties
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

open class AccumulateTrackEvent<T : ITrack>(private val eventType: String, private val eventId: String) :
  ITrack {

  /**
   * Properties added through add; they are part of md5, so events that differ only in properties
   * are counted separately.
   */
  private val jsonData = JSONObject()
  private var eventCount: Long = 1
  private var eventTime: Long = System.currentTimeMillis()

  override fun add(target: ScreenProperties): T {
    TrackParseUtil.convertToJsonByTrackField(target, jsonData)
    return this as T
  }

  override fun add(key: String, value: Any?): T {
    jsonData.put(key, value)
    return this as T
  }

  internal fun convertTrackBean() =
    TrackBean(eventType, eventId, eventTime, jsonData.toStringFormat(), eventCount)

  /**
   * Key into cacheMaps: a hash of type, id and the JSON text, so equal events share one entry.
   */
  internal val md5: String
    get() = "$eventType$eventId$jsonData".hashString()


  override fun commit(context: TrackContext) {
    // Routes the event to its module's cache by context.moduleId; the cache's work happens later
    // in a queued task.
    getModuleAccumulateCache(context).putEvent(this as AccumulateTrackEvent<ITrack>)
  }

  internal fun addEventCountBySelfOne(): Long {
    return ++eventCount
  }

  internal fun resetCountAndTime(time: Long): AccumulateTrackEvent<ITrack> {
    eventCount = 1
    eventTime = time
    return this as AccumulateTrackEvent<ITrack>
  }


  companion object {

    /**
     * One entity per module id, shared by every event committed for that module.
     */
    private val moduleAccumulateCache =
      ConcurrentHashMap<Long, CacheAccumulateEntity>()


    init {
      // flush cached events when the app goes to background
      AppLifeManager.getInstance().addGoBackGroundListener(object : IGoBackGroundListener {
        override fun gotoBackground() {
          flush()
        }
      })
    }


    @JvmStatic
    fun flush() {
      for (value in moduleAccumulateCache.values) {
        value.uploadAllRecord()
      }
    }

    private fun getModuleAccumulateCache(context: TrackContext): CacheAccumulateEntity {
      // A lock-free lookup serves the common case; only a miss takes the synchronized creation
      // path.
      return moduleAccumulateCache[context.moduleId] ?: generateModuleAccumulate(context)
    }

    @Synchronized
    private fun generateModuleAccumulate(context: TrackContext): CacheAccumulateEntity {
      val moduleId = context.moduleId
      // Rechecks under the lock so that two threads missing at the same moment end up sharing one
      // entity.
      if (moduleAccumulateCache[moduleId] == null) {
        moduleAccumulateCache.putIfAbsent(moduleId, CacheAccumulateEntity(context))
      }
      return moduleAccumulateCache[moduleId] ?: throw NullPointerException()
    }


  }

  private class CacheAccumulateEntity(val trackContext: TrackContext) {

    private var lastRecordTime = System.currentTimeMillis()
    private val cacheMaps = mutableMapOf<String, AccumulateTrackEvent<ITrack>>()
    private val queue = QueueTask()
    private val count = AtomicInteger()


    fun putEvent(trackEvent: AccumulateTrackEvent<ITrack>) {

      queue.post(object : QueueTask.TaskRunnable() {
        override fun run() {


          NtpHelper.getCurrentNtpTime {
            val eventTag = trackEvent.md5
            val curEvent = cacheMaps[eventTag]


            // A cached equal event only has its counter raised and the new instance is dropped;
            // otherwise this instance is stored with count 1 and the NTP time as its event time.
            // Example: three equal commits give one entry with eventCount 3.
            curEvent?.let {
              curEvent.addEventCountBySelfOne()
            } ?: cacheMaps.put(eventTag, trackEvent.resetCountAndTime(it))

            // Counts every commit, not distinct events.
            count.addAndGet(1);

            if (isNeedRecord()) uploadAllRecord()

            // Called only after the NTP callback has finished its work.
            endTask()
          }
        }
      })
    }

    fun uploadAllRecord() {
      // Runs on the same queue as putEvent, so reading and clearing cacheMaps do not interleave
      // with merging.
      queue.post(object : QueueTask.TaskRunnable() {
        override fun run() {
          val accumulateTrackList = takeoutAccumulateTrackEventList()

          accumulateTrackList?.apply {
            TrackRecordManager.track(trackContext, this)
          }
          // Updated even when nothing was cached, which restarts the time interval.
          lastRecordTime = System.currentTimeMillis()

          endTask()
        }
      })
    }

    /**
     * compareAndSet succeeds only when count exactly equals the configured count, and it resets
     * count to 0. Example: with a count of 50, the 50th commit triggers an upload. The
     * elapsed-time check is the alternative trigger.
     */
    private fun isNeedRecord() =
      count.compareAndSet(
        SDKConfigService.getInstance().getAccumulateIntervalCount(),
        0
      ) || (Math.abs(System.currentTimeMillis() - lastRecordTime)
        >= SDKConfigService.getInstance().getAccumulateIntervalTime())


    /**
     * Returns null for an empty cache so that no empty list is tracked; each TrackBean carries its
     * merged count.
     */
    private fun takeoutAccumulateTrackEventList(): MutableList<TrackBean>? =
      cacheMaps.values.let {
        if (it.isNotEmpty()) {
          val trackBeans = ArrayList<TrackBean>()
          it.forEach {
            trackBeans.add(it.convertTrackBean())
          }
          cacheMaps.clear()
          trackBeans
        } else {
          null
        }
      }


  }

}
