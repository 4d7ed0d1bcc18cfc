package com.heytap.common.util

import android.os.Build
import androidx.annotation.RequiresApi
import java.time.Clock
import java.time.LocalDateTime
import java.time.ZoneId

/**
 * App时间提供类
 * 提供App内时间源
 */
object ClockProvider {

    /**
     * 时间触发源
     */
    private var clock: Any? = null

    /**
     * 获取当前epoch millis 值
     */
    fun currentMillis(): Long {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val nowClock = clock
            if (nowClock == null || nowClock !is Clock) {
                ensureClock()
                System.currentTimeMillis()
            } else {
                nowClock.millis()
            }
        } else {
            System.currentTimeMillis()
        }
    }

    /**
     * 获取时间触发源
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getClock(): Clock {
        if (clock == null) {
            synchronized(ClockProvider::class.java) {
                clock = Clock.systemDefaultZone()
            }
        }
        return clock as Clock
    }

    /**
     * 确保存在时间触发源
     */
    fun ensureClock() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (clock == null) {
                synchronized(ClockProvider::class.java) {
                    clock = Clock.systemDefaultZone()
                }
            }
        }
    }

    /**
     * Gets the current datetime from a local clock.
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun getNow(): LocalDateTime {
        return LocalDateTime.now(getClock())
    }

    /**
     * Gets a Clock that always returns the same instant.
     * This means that repeated calls of Clock.instant() will always return the same instant.
     *
     * 设定一个时间是固定的时间。
     * 即LocalDateTime.now(getClock())，固定在这一时间
     * @param date 设定固定时间
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun setFixedTime(date: LocalDateTime) {
        val zone = ZoneId.systemDefault()
        synchronized(ClockProvider::class.java) {
            clock = Clock.fixed(date.atZone(zone).toInstant(), zone)
        }
    }

    /**
     * Reset a Clock that always returns the same instant to the ones
     * that system current zone data time.
     *
     * 在设定固定时间后，重置时间
     */
    @RequiresApi(Build.VERSION_CODES.O)
    fun resetClock() {
        synchronized(ClockProvider::class.java) {
            clock = Clock.systemDefaultZone()
        }
    }
}
