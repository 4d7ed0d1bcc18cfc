package com.heytap.nearx.track.internal.common.ntp

import java.net.DatagramPacket
import java.net.DatagramSocket
import java.net.InetAddress

/**
 * The time events are stamped with: the device clock corrected by the offset last measured
 * against the NTP server named by the system property "nearx.track.ntp.host" (localhost by
 * default). Until a measurement succeeds the offset is 0.
 */
object NtpHelper {
    private const val NTP_PORT = 123
    private const val TIMEOUT_MS = 3000
    private const val OFFSET_1900_TO_1970 = 2208988800L

    @Volatile
    private var offset = 0L

    private fun now() = System.currentTimeMillis() + offset

    fun getNtpTime(callback: (Long) -> Unit) = callback(now())

    fun getCurrentNtpTime(callback: (Long) -> Unit) = callback(now())

    fun getNtpTimeAsync(callback: (Long) -> Unit) = callback(now())

    fun requestNtpTime(callback: (Long) -> Unit) = updateNtpTime(callback)

    /**
     * Measures the offset again, then answers with the corrected time; a failed query keeps the
     * old offset.
     */
    fun updateNtpTime(callback: (Long) -> Unit) {
        try {
            val host = System.getProperty("nearx.track.ntp.host", "localhost")
            DatagramSocket().use { socket ->
                socket.soTimeout = TIMEOUT_MS
                val buffer = ByteArray(48)
                buffer[0] = 0x1B // version 3, client mode
                val sent = System.currentTimeMillis()
                socket.send(DatagramPacket(buffer, buffer.size, InetAddress.getByName(host), NTP_PORT))
                val response = DatagramPacket(buffer, buffer.size)
                socket.receive(response)
                val received = System.currentTimeMillis()
                var seconds = 0L
                for (i in 40..43) seconds = (seconds shl 8) or (buffer[i].toLong() and 0xFF)
                var fraction = 0L
                for (i in 44..47) fraction = (fraction shl 8) or (buffer[i].toLong() and 0xFF)
                val serverTime = (seconds - OFFSET_1900_TO_1970) * 1000 + fraction * 1000 / 0x100000000L
                offset = serverTime - (sent + received) / 2
            }
        } catch (e: Exception) {
        }
        callback(now())
    }
}
