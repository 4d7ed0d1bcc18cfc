/*
 * Assigns event levels to batches of tracked events, using per-module rules fetched through cloud
 * config. At construction the service registers itself and opens a background subscription that
 * caches the rules as a map keyed by "eventType_eventId". filterEvent takes the batch from the
 * observer's defaultData and sets the level on each matching bean. It then passes the same list on
 * through sendData. If no map has been cached yet, it requests the rules once and filters when
 * they arrive.
 */
package com.heytap.nearx.track.internal.mellatia

import com.heytap.nearx.cloudconfig.api.ConfigParser
import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.heytap.nearx.track.internal.mellatia.dao.EventRuleConfig
import com.heytap.nearx.track.internal.mellatia.dao.IEventRuleConfigService
import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.heytap.nearx.track.internal.extension.getLogger
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.record.TrackBean
import java.net.UnknownServiceException

/**
 * @description Event Rule cloud control service
 */
internal class EventRuleService(private val moduleId: Long) : BaseControlService(
    String.format(
        "compass_%s",
        moduleId
    ), createTrackConfigParser(moduleId)
) {

    /**
     * For moduleId 7 this gives "EventRuleService[compass_7]", matching the name passed to the
     * base class.
     */
    private val logTag = "EventRuleService" + "[" + String.format(
        "compass_%s",
        moduleId
    ) + "]"

    companion object {

        @JvmStatic
        private fun createTrackConfigParser(moduleId: Long): TrackConfigParser {
            return TrackConfigParser(object : ConfigParser {
                override fun configInfo(service: Class<*>): Pair<String, Int> {
                    val productId: Int
                    // Only IEventRuleConfigService is resolved; any other class throws
                    // UnknownServiceException.
                    if (service == IEventRuleConfigService::class.java) {
                        productId = -1
                    } else {
                        throw UnknownServiceException("Unknown service " + service.simpleName)
                    }
                    // For moduleId 7 the resource id is "BUSINESS_7_EventRule", paired with
                    // product id -1.
                    val resourceId = String.format("BUSINESS_%s_EventRule", moduleId)
                    return Pair<String, Int>(resourceId, productId)
                }
            }, arrayOf<Class<*>>(IEventRuleConfigService::class.java))
        }

    }

    private val eventConfigService = createService(
        IEventRuleConfigService::class.java)

    private val defaultEventConfigList = emptyList<EventRuleConfig>()
    /**
     * Stays null until the first rule result arrives; filterEvent uses null to choose the one-off
     * request path.
     */
    private var eventConfigFilterMap: Map<String, EventRuleConfig>? = null

    init {
        BaseControlService.registerGateway(this)
        // The ongoing subscription replaces the cached map on each result, an empty one included.
        requestEventConfig(false) { eventConfigFilterMap = it }
    }

    fun filterEvent(observer: TimeoutObserver<List<TrackBean>>) {
        checkUpdate()
        getLogger().debug(logTag, "filter event rule start")
        val eventList = observer.defaultData
        // A local copy keeps the map that was checked from being swapped by a background update
        // before it is used.
        val filterMap = eventConfigFilterMap
        if(null != filterMap) {
            filterEventInternal(eventList, filterMap)
            observer.sendData(eventList)
        }else{
            requestEventConfig(true) {
                // An empty result is not cached, so the next call requests again, but this batch
                // is still sent with unchanged levels.
                if(it.isNotEmpty()) eventConfigFilterMap = it
                filterEventInternal(eventList, it)
                observer.sendData(eventList)
            }
        }
    }

    private fun filterEventInternal(
        eventList: List<TrackBean>?,
        configMap: Map<String, EventRuleConfig>
    ) {
        if (eventList != null) {
            // Locking the list itself serializes these level writes with any other code that
            // synchronizes on the same list.
            synchronized(eventList) {
                for (bean in eventList) {
                    // Must match the key built in dealEventConfig; eventType "app" and eventId
                    // "open" give "app_open".
                    val key = bean.eventType + "_" + bean.eventId
                    val config = configMap.get(key)
                    if (null != config) {
                        // Beans without a matching rule keep whatever level they already had.
                        bean.eventLevel = EventLevel.getEnum(config.eventLevel)
                        printLogForAnalysis(
                            "${logTag}===>filterEventInternal--->moduleId=[${moduleId}], " +
                                    "eventType=[${bean.eventType}], " +
                                    "eventId=[${bean.eventId}]," +
                                    "eventLevel=[${bean.eventLevel}]", "DataFilterList"
                        )
                    }
                }
            }
        }
    }

    private fun requestEventConfig(
        isSubscribeOnce: Boolean,
        callback: (Map<String, EventRuleConfig>) -> Unit
    ) {
        val observable = eventConfigService.getEventRuleConfig(
            defaultEventConfigList
        )
        // The fallback path uses subscribeOnce so each filterEvent call gets one result, while
        // init keeps a lasting subscription.
        observable.subscribeOn(Scheduler.background()).apply {
            if (isSubscribeOnce) {
                this.subscribeOnce { dealEventConfig(it, isSubscribeOnce, callback) }
            } else {
                this.subscribe { dealEventConfig(it, isSubscribeOnce, callback) }
            }
        }
    }

    private fun dealEventConfig(
        result: List<EventRuleConfig>,
        isSubscribeOnce: Boolean,
        callback: (Map<String, EventRuleConfig>) -> Unit
    ) {
        getLogger().debug(
            logTag,
            "isSubscribeOnce=[$isSubscribeOnce], requestEventConfig result=[$result]"
        )
        val resultMap = mutableMapOf<String, EventRuleConfig>()
        // If two rules share a key, the later one in the list wins.
        result.forEach() {
            resultMap.put(it.eventType + "_" + it.eventId, it)
        }
        callback.invoke(resultMap)
    }
}
