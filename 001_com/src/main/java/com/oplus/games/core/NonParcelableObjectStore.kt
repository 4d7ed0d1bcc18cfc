/*
 * Holds objects inside one process under generated integer IDs, so they can be handed between
 * screens without parceling. offerWithTimeout stores the object under a fresh ID from an atomic
 * counter and schedules a main-thread coroutine that drops the entry after the timeout. take
 * removes the object and returns it once. Every access to the array is synchronized on this
 * object, because offers, takes and expiries can run on different threads.
 */
package com.oplus.games.core

import androidx.collection.SparseArrayCompat
import log.Logger
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 不能用Intent传递的对象，因此无法进行跨进程传输（该工具类只限同一进程内使用，考虑一种情况，A -> B -> C共享同一个对象）
 * 用来做大对象的临时中转
 * 存入的对象超过一定事件未被取走会自动清除
 *
 * 写这个类有几个注意点：
 * 1. 使用键值对Sparse，容易对并发操作引入对象覆盖的问题，因此需要考虑自增规则或者ID生成规则
 * 2. 某个被应用加入进Sparse的对象，如果需要跨模块使用，那么需要注意引用计数的问题，该类不提供应用层的引用计数，请自觉做好
 *      如果被跨模块通信的参数使用问题，本质是观察者模式，那么需要在使用之后撤掉，例如ViewModel.onCleared
 * 3. 该类不同步进程，不要奇怪，这个类只在一个进程内使用
 */

object NonParcelableObjectStore {

    private const val TAG = "NonParcelableObjectStore"

    private const val DEFAULT_TIMEOUT = 2L * 1000L

    private val ObjectIDGenerator: AtomicInteger = AtomicInteger(0)

    private val storeArray: SparseArrayCompat<Any> = SparseArrayCompat()

    private fun dump() {
        Logger.d(TAG, "dump() begins, total ${storeArray.size()} objects")
        (0 until storeArray.size()).forEach {
            Logger.d(TAG, "key = ${storeArray.keyAt(it)}, value = ${storeArray.valueAt(it)}")
        }
    }

    fun offer(value: Any): Int {
        return offerWithTimeout(value, DEFAULT_TIMEOUT)
    }

    fun offerWithTimeout(obj: Any, timeoutMillis: Long): Int {
        if (timeoutMillis <= 0) {
            throw IllegalArgumentException("timeout must > 0")
        }

        // 利用自增，生成一个不可能重复的对象ID
        val objId = ObjectIDGenerator.incrementAndGet()

        synchronized(this) {
            storeArray.put(objId, obj)
        }

        // 延迟释放 还是在主线程操作吧
        GlobalScope.launch(Dispatchers.Main) {
            // If take already removed this ID, the remove below does nothing; an object nobody
            // takes is dropped after timeoutMillis, and take then returns null.
            delay(timeoutMillis)

            synchronized(this@NonParcelableObjectStore) {
                storeArray.remove(objId)

                if (Logger.debug) {
                    dump()
                }
            }

        }

        return objId
    }

    fun take(objectID: Int): Any? {
        synchronized(this) {
            val index = storeArray.indexOfKey(objectID)
            // A missing or expired ID yields null; a found entry is removed, so a second take of
            // the same ID also returns null.
            return if (index >= 0) {
                storeArray.valueAt(index).also {
                    storeArray.removeAt(index)
                }
            } else {
                null
            }
        }
    }
}
