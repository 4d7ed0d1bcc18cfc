/*
 * Looks up a service by Class; the nullable result allows lookups that find nothing.
 */
package com.heytap.common.iinterface

/**
 * @Description: 服务定位器接口
 *
 */
interface ServiceLocator {
    fun <T> getService(type: Class<out T>): T?
}
