package com.oplus.nearx.cloudconfig.impl

import com.oplus.nearx.cloudconfig.CloudConfig
import com.oplus.nearx.cloudconfig.bean.QueryParams
import com.oplus.nearx.cloudconfig.observable.ConfigObservable

/**
 * The observed query: its observable gives the config's entities now (when there are some) and
 * again each time the config is updated, until the last subscriber disposes.
 */
class CachingEntityQuery<T>(private val cloudConfig: CloudConfig, configCode: String) :
    EntityQuery<T>(cloudConfig, configCode) {

    @Suppress("UNCHECKED_CAST")
    override fun <R> queryEntities(queryParams: QueryParams, adapter: QueryAdapter): R? {
        lateinit var observable: ConfigObservable<Any>
        val onUpdate: () -> Unit = {
            doQuery<Any>(queryParams, adapter)?.let { observable.emit(it) }
        }
        observable = ConfigObservable.create({ subscriber ->
            cloudConfig.execute { doQuery<Any>(queryParams, adapter)?.let(subscriber) }
        }, onDispose = { cloudConfig.removeUpdateListener(configCode, onUpdate) })
        cloudConfig.addUpdateListener(configCode, onUpdate)
        return observable as R
    }
}
