/*
 * Keeps callbacks in two concurrent maps under generated int keys, so a callback can be referred
 * to by number and fetched later. Each get removes the entry, so a key can be redeemed only once.
 */
package com.heytap.nearx.track.internal.storage.db

import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

class CallbackInvokeManager {
    private val callbackMap = ConcurrentHashMap<Int, (() -> Unit)>()

    private val callbackArgumentMap = ConcurrentHashMap<Int, ((Any?) -> Unit)>()

    private val random = Random(23)

    fun joinTaskMap(callback: (() -> Unit)?): Int {
        var key = -1
        if (callback != null){
            // The key is the callback's hash plus 0..9999 from a fixed-seed generator. A null
            // callback stores nothing and yields -1.
            key=callback.hashCode() + random.nextInt(10000)
            callbackMap.put(key, callback)
        }

        return key
    }

    fun getTask(key: Int): (() -> Unit)? {
         val task=callbackMap.get(key)
        if (null!=task) {
            callbackMap.remove(key)
        }
        return task;
    }

    fun <T> joinArgumentTaskMap(callback: ((T) -> Unit)?): Int {
        var key = -1
        if (callback != null){
            key=callback.hashCode() + random.nextInt(10000)
            callbackArgumentMap.put(key, callback as (Any?) -> Unit)
        }

        return key
    }

    fun <T> getArgumentTaskMap(key: Int): ((T) -> Unit)? {
        val task=callbackArgumentMap[key]
        if (null!=task) {
            callbackArgumentMap.remove(key)
        }
        return task;
    }
}
