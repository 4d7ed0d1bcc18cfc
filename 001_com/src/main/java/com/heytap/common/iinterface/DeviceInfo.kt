package com.heytap.common.iinterface

/**
 * The device facts a center's services read; the token names this device to the dns server.
 */
interface DeviceInfo {
    fun getToken(): String?
}
