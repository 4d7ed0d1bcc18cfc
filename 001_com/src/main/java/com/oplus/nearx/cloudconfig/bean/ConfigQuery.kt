package com.oplus.nearx.cloudconfig.bean

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.oplus.nearx.cloudconfig.CloudConfigCtrl
import java.util.concurrent.Executors

/** The query of one config code: its data as a list of entities of a class. */
class ConfigQuery internal constructor(private val controller: CloudConfigCtrl, private val configCode: String) {

    class Entities<T>(val value: List<T>)

    inner class Observable<T> internal constructor(private val cls: Class<T>) {
        /** The config now: from the server, or the stored copy when the server cannot answer. */
        fun load(onNext: (Entities<T>) -> Unit, onError: (Throwable) -> Unit) = run(true, onNext, onError)

        /** The config as the server sends it now. */
        fun loadFromServer(onNext: (Entities<T>) -> Unit, onError: (Throwable) -> Unit) = run(false, onNext, onError)

        private fun run(useStored: Boolean, onNext: (Entities<T>) -> Unit, onError: (Throwable) -> Unit) {
            executor.execute {
                val list = try {
                    val data = controller.load(configCode, useStored)
                    Gson().fromJson<List<T>>(data, TypeToken.getParameterized(List::class.java, cls).type)
                } catch (e: Throwable) {
                    onError(e)
                    return@execute
                }
                onNext(Entities(list))
            }
        }
    }

    fun <T> entitiesOf(cls: Class<T>): Observable<T> = Observable(cls)

    private companion object {
        val executor = Executors.newSingleThreadExecutor()
    }
}
