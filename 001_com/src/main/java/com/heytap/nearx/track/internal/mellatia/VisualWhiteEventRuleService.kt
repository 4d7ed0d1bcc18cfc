/*
 * Keeps an in-memory whitelist for one module, built from cloud config, and maps a view/operation
 * pair to event details. Construction registers the service and subscribes to the whitelist config
 * for ongoing deliveries. Each delivery becomes a map keyed "viewId_operationId" that replaces the
 * cached one. filter reads that cache, or fetches once if nothing has arrived yet. Answers go to a
 * TimeoutObserver, with null meaning no match or empty input.
 */
package com.heytap.nearx.track.internal.mellatia

import androidx.annotation.WorkerThread as w0
import com.heytap.nearx.cloudconfig.api.ConfigParser
import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.heytap.nearx.track.internal.mellatia.dao.IWhiteListService
import com.heytap.nearx.track.internal.mellatia.dao.WhiteListEntity
import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.heytap.nearx.track.internal.extension.logger
import com.heytap.nearx.track.internal.utils.AllowEventFilter
import java.net.UnknownServiceException

/**
 * 白名单功能
 */
internal class VisualWhiteEventRuleService(private val moduleId: Long) : BaseControlService(
    String.format("compass_%s", moduleId),
    createTrackConfigParser(moduleId)
) {

    private val whiteListService: IWhiteListService = createService(IWhiteListService::class.java)

    /**
     * Stays null until the first config delivery. filter treats null as the signal to start a
     * one-shot fetch.
     */
    private var eventConfigFilterMap: Map<String, WhiteListEntity>? = null

    init {
        registerGateway(this)
        // This long-lived subscription stores every delivery, even an empty map. The one-shot path
        // in filter skips empty results instead.
        requestEventConfig(isSubscribeOnce = false) { eventConfigFilterMap = it }
    }

    private fun requestEventConfig(
        isSubscribeOnce: Boolean = true,
        callback: (Map<String, WhiteListEntity>) -> Unit
    ) {

        val observable = whiteListService.getWhiteConfig(emptyMap())
            .subscribeOn(Scheduler.background())
        if (isSubscribeOnce) {
            observable.subscribeOnce { vaList ->
                dealEventConfig(vaList, callback)
            }
        } else {
            observable.subscribe { vaList ->
                dealEventConfig(vaList, callback)
            }
        }
    }

    private fun dealEventConfig(
        vaList: List<WhiteListEntity>,
        callback: (Map<String, WhiteListEntity>) -> Unit
    ) {
        logger.debug(TAG, "dealEventConfig result=[$vaList]")
        //存起来
        val vaConfigEntities = mutableMapOf<String, WhiteListEntity>()

        vaList.forEach {
            // Must match the key built in filter, so viewId "home" and operationId "click" give
            // "home_click". When two entries share a key, the later one wins.
            val key = """${it.viewId}_${it.operationId}"""
            vaConfigEntities[key] = it
        }
        callback(vaConfigEntities)
    }

    companion object {
        private const val TAG = "VisualWhiteEventRuleService"

        @JvmStatic
        private fun createTrackConfigParser(moduleId: Long): TrackConfigParser {
            return TrackConfigParser(
                object : ConfigParser {
                    override fun configInfo(service: Class<*>): Pair<String, Int> {

                        // Only the whitelist service has a config entry. Any other class passed in
                        // throws.
                        if (service != IWhiteListService::class.java) {
                            throw UnknownServiceException("Unknown service ${service.simpleName}")
                        }
                        // The config name comes from moduleId, so module 12 gives
                        // "BUSINESS_12_WHITE".
                        return Pair(String.format("BUSINESS_%s_WHITE", moduleId), -1)
                    }
                },
                arrayOf(IWhiteListService::class.java)
            )
        }

    }

    /**
     * If either id is empty, the observer is answered through call. Otherwise the answer always
     * goes through sendData, either now or when a one-shot fetch completes.
     */
    @w0
    internal fun filter(
        viewId: String,
        operationId: String,
        observer: TimeoutObserver<AllowEventFilter.EventInfo?>
    ) {
        logger.debug(TAG, "filter event  viewID=[$viewId]  operationId = [$operationId]")
        if (viewId.isEmpty() || operationId.isEmpty()) {
            observer.call(null)
            return
        }
        checkUpdate()
        val vaEventConfig =
            eventConfigFilterMap
        val key = """${viewId}_${operationId}"""
        // An empty one-shot result leaves the cache null, so the next filter call fetches again.
        vaEventConfig?.run {
            filterEventInternal(key, vaEventConfig, observer)
        } ?: requestEventConfig { configs ->
            if (configs.isNotEmpty()) {
                eventConfigFilterMap = configs
            }
            filterEventInternal(key, configs, observer)
        }

    }

    private fun filterEventInternal(
        key: String,
        configs: Map<String, WhiteListEntity>,
        observer: TimeoutObserver<AllowEventFilter.EventInfo?>
    ) {
        // A key with no whitelist entry sends null.
        configs[key]?.let {
            observer.sendData(AllowEventFilter.EventInfo(it.eventId, it.eventType, it.extend))
        } ?: observer.sendData(null)
    }

}
