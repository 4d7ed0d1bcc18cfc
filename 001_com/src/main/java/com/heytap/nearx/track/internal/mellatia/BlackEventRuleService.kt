/*
 * Drops tracking events that a per-module ban list marks for the current device operation, before
 * the events are passed on. A ban-list service, built from the companion parser, returns
 * EventBlackConfig entries. dealEventBlackConfig indexes these entries by "eventType_eventId", and
 * the init block caches the first map it receives. filterEvent looks up each event's key in the
 * cached map, or fetches a map on demand while the cache is still null. It removes matching events
 * in place and hands the same list back through the observer.
 */
package com.heytap.nearx.track.internal.mellatia

import android.text.TextUtils
import com.heytap.nearx.cloudconfig.api.ConfigParser
import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.heytap.nearx.track.internal.mellatia.dao.EventBlackConfig
import com.heytap.nearx.track.internal.mellatia.dao.IEventBlackConfigService
import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.heytap.nearx.track.internal.extension.logger
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.extension.stackTraceOf
import com.heytap.nearx.track.internal.record.TrackBean
import com.heytap.nearx.track.internal.utils.Logger
import com.heytap.nearx.track.internal.utils.PhoneMsgUtil
import org.json.JSONException
import java.net.UnknownServiceException

internal class BlackEventRuleService(
    private val moduleId: Long
) : BaseControlService(
    String.format("compass_%s", moduleId),
    createTrackConfigParser(moduleId)
) {
    companion object {
        @JvmStatic
        private fun createTrackConfigParser(moduleId: Long) = TrackConfigParser(
            object : ConfigParser {
                // Maps each requested service class to its config code. Only
                // IEventBlackConfigService is known, and for module 5 its code is
                // "BUSINESS_5_BanList". Any other class throws UnknownServiceException.
                override fun configInfo(service: Class<*>): Pair<String, Int> {
                    return when (service) {
                        IEventBlackConfigService::class.java ->
                            String.format("BUSINESS_%s_BanList", moduleId) to -1
                        else -> {
                            throw UnknownServiceException("Unknown service ${service.simpleName}")
                        }
                    }
                }
            },
            arrayOf(IEventBlackConfigService::class.java)
        )
    }

    private val bTAG = "BlackEventRuleService[${String.format("compass_%s", moduleId)}] "
    /**
     * Key-indexed ban rules. The field is null until a query result is stored, and while it is
     * null filterEvent makes its own one-off request.
     */
    private var eventBlackConfigFilterMap: Map<String, EventBlackConfig>? = null

    private val eventBlackConfigService: IEventBlackConfigService =
        createService(IEventBlackConfigService::class.java)
    private val defaultBlackEventConfigList: List<EventBlackConfig> = emptyList()

    init {
        registerGateway(this)
        // Unlike the fallback in filterEvent, this callback stores every result, even an empty
        // map. Once it has fired, later filterEvent calls use the cache even when no rule exists.
        requestEventBlackConfig(false) {
            eventBlackConfigFilterMap = it
        }
    }

    fun filterEvent(observer: TimeoutObserver<MutableList<TrackBean>>) {
        checkUpdate()
        logger.debug(bTAG, "filter Black event rule start")
        val trackBeanList = observer.defaultData
        eventBlackConfigFilterMap?.run {
            filterEventBlackInternal(trackBeanList, this)
            observer.sendData(trackBeanList)
        } ?: requestEventBlackConfig {
            if (it.isNotEmpty()) {
                eventBlackConfigFilterMap = it
            }
            filterEventBlackInternal(trackBeanList, it)
            observer.sendData(trackBeanList)
        }
    }

    /**
     * 是否黑名单
     * */
    private fun filterEventBlackInternal(
        trackBeanList: MutableList<TrackBean>?,
        filterMap: Map<String, EventBlackConfig>
    ) {
        trackBeanList?.let {
            // Locks the list itself, because events are removed from it in place and the same list
            // object is then sent on.
            synchronized(it) {
                try {
                    val operation = PhoneMsgUtil.getOperation()
                    val iterator = it.iterator()
                    var eventBlackConfig: EventBlackConfig?
                    while (iterator.hasNext()) {
                        val trackBean = iterator.next()
                        // The key format must match the one built in dealEventBlackConfig; for
                        // example, eventType 2 and eventId "click" look up "2_click".
                        eventBlackConfig = filterMap["${trackBean.eventType}_${trackBean.eventId}"]
                        if (eventBlackConfig != null && !isDataNeed(
                                eventBlackConfig.operationBlackList,
                                operation
                            )
                        ) {
                            val sb = StringBuilder()
                            sb.append("eventType=[")
                                .append(trackBean.eventType)
                                .append("], ")
                            sb.append("eventId=[")
                                .append(trackBean.eventId)
                                .append("], ")
                            sb.append("operation=[")
                                .append(operation)
                                .append("] is black event, not upload")

                            printLogForAnalysis(sb.toString(), "DataFilterBlackList")
                            // Removal goes through the iterator, so the list can shrink while the
                            // loop is still walking it.
                            iterator.remove()
                        }
                    }
                } catch (e: Exception) {
                    // A failure ends the pass. Events already removed stay removed, and
                    // filterEvent still sends the partially filtered list.
                    logger.error(bTAG, e.toString())
                }
            }
        }
    }

    private fun requestEventBlackConfig(
        isSubscribeOnce: Boolean = true,
        callback: (Map<String, EventBlackConfig>) -> Unit
    ) {
        with(
            eventBlackConfigService.queryEventBlackConfig(defaultBlackEventConfigList)
                .subscribeOn(Scheduler.background())
        ) {
            // The init block passes false and so uses subscribe, while filterEvent's fallback
            // relies on the default true and uses subscribeOnce.
            if (isSubscribeOnce) {
                this.subscribeOnce {
                    dealEventBlackConfig(it, isSubscribeOnce, callback)
                }
            } else {
                this.subscribe {
                    dealEventBlackConfig(it, isSubscribeOnce, callback)
                }
            }
        }
    }


    private fun dealEventBlackConfig(
        eventConfigList: List<EventBlackConfig>,
        isSubscribeOnce: Boolean,
        callback: (Map<String, EventBlackConfig>) -> Unit
    ) {
        logger.debug(
            bTAG,
            "isSubscribeOnce=[$isSubscribeOnce], requestEventConfig result=[$eventConfigList]"
        )
        val blackConfigs = mutableMapOf<String, EventBlackConfig>()
        for (config in eventConfigList) {
            // A later config with the same type and id overwrites an earlier one in the map.
            blackConfigs["${config.eventType}_${config.eventId}"] = config
        }
        callback(blackConfigs)
    }

    /*
    *  判断是否黑名单
    *  @return false:黑名单 true:不是黑名单
    * */
    private fun isDataNeed(operationBlackList: String, operation: String): Boolean {
        return try {
            // An operation list that is empty, or that reads "[]" once spaces are stripped,
            // returns false. That means the event is dropped for every operation.
            if (operationBlackList.isNotEmpty() && !TextUtils.equals(
                    operationBlackList.replace(" ", ""), "[]"
                )
            ) {
                printLogForAnalysis(
                    "is contains operation = [" + operationBlackList.contains(operation) + "]",
                    "RequestNet"
                )
                // With an empty operation string, the event is kept even though a non-empty list
                // exists.
                if (operation.isEmpty()) {
                    true
                } else {
                    // This is a plain substring test on the raw list text. For example, the list
                    // ["A","B"] with operation "A" returns false, and the event is dropped.
                    !operationBlackList.contains(operation)
                }
            } else {
                false
            }
        } catch (e: JSONException) {
            logger.error(bTAG, "generate cacheEventRuleMap error=[${e.stackTraceOf()}]")
            true
        }
    }
}
