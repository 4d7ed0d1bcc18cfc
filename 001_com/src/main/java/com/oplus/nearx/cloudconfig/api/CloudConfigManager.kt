/*
 * Contract for a manager that exposes configs and versions, services, config loading, readiness
 * and teardown.
 */
package com.oplus.nearx.cloudconfig.api

interface CloudConfigManager {
    fun configs(): Map<String, String>
    fun moduleVersions(): Pair<String, Int>

    fun setDimen(dimen: Int)
    fun updateVersion(version: Int)

    fun <T> getService(service: Class<T>): T
    fun configLoader(): ConfigFileService
    fun isReady(): Boolean
    fun destroy()
}
