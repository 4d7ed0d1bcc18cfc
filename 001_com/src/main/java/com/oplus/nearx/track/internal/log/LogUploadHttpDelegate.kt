/*
 * Implements the log uploader's HTTP delegate with plain HttpURLConnection requests: it fetches a
 * trace configuration by GET, sends an empty POST, and streams a file as a POST body.
 * fetchTraceConfig reads the whole response into one string and passes it to parseTraceConfig,
 * which copies JSON fields onto a new TraceConfig. The two POST methods wrap the status code, plus
 * the response text for file uploads, in a ResponseWrapper, and return null when an exception is
 * caught. Each call opens its own connection and no state is kept between calls.
 */
package com.oplus.nearx.track.internal.log

import android.util.Log
import com.oplus.log.uploader.IHttpDelegate
import com.oplus.log.uploader.ResponseWrapper
import com.oplus.nearx.track.internal.common.JsonWrapper
import com.oplus.nearx.track.internal.utils.getLogger
import config.TraceConfig
import java.io.BufferedReader
import java.io.DataOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class LogUploadHttpDelegate : IHttpDelegate {
    /**
     * Nothing here is wrapped in a try, so anything thrown while reading the JSON goes straight to
     * the caller of fetchTraceConfig. traceId, beginTime, endTime and force are read with get
     * calls; the remaining fields use the opt variants.
     */
    private fun parseTraceConfig(json: String): TraceConfig {
        getLogger().b("HLog", "parseUserTraceConfigDto:${json}")
        val config = TraceConfig()

        val jsonBean = JsonWrapper.parse(json)
        config.traceId = jsonBean.getString("traceId")
        config.imei = jsonBean.optString("imei")
        config.beginTime = jsonBean.getString("beginTime")
        config.endTime = jsonBean.getString("endTime")
        config.force = jsonBean.getBoolean("force")
        config.tracePkg = jsonBean.optString("tracePkg")
        config.openId = jsonBean.optString("openId")
        config.registrationId = jsonBean.optString("registrationId")
        return config
    }

    override fun fetchTraceConfig(url: String): TraceConfig {
        getLogger().b("HLog", "checkUpload url:${url}")
        var connection: HttpURLConnection? = null
        // An empty body is parsed when the request fails before the response is read
        var json: String = ""
        var inputStream: InputStream? = null
        try {
            val u = URL(url)
            connection = u.openConnection() as HttpURLConnection
            connection.requestMethod = "GET"
            // Only the connect timeout is set (5000 ms); reading the body uses the connection's
            // default read timeout.
            connection.connectTimeout = 5000
            connection.setRequestProperty("Accept", "application/json")
            connection.connect()
            Log.d(
                "ysd",
                "executeByGET_code:${connection.responseCode},message:${connection.responseMessage}"
            )
            inputStream = connection.inputStream
            val sb = StringBuilder()
            val reader = BufferedReader(InputStreamReader(inputStream))
            var line: String?
            while (null != reader.readLine().also { line = it }) {
                sb.append(line)
            }
            json = sb.toString()
            connection.disconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // The finally block closes the stream whether reading finished or threw partway.
            if (null != inputStream) {
                inputStream.close()
            }
        }
        // Parsing runs after the try, so when the request failed it parses the empty initial
        // string instead of a response.
        return parseTraceConfig(json)
    }

    override fun executeByPOST(url: String): ResponseWrapper? {
        try {
            val requestUrl = URL(url)
            val urlConnection = requestUrl.openConnection() as HttpURLConnection
            urlConnection.apply {
                doInput = true// Allow Inputs
                doOutput = true// Allow Outputs
                useCaches = false// Don't use a Cached Copy
                requestMethod = "POST"
                setRequestProperty("Connection", "Keep-Alive")
                setRequestProperty("Charset", "UTF-8")
                setRequestProperty("Accept", "application/json")

                connect()
                // This return leaves executeByPOST itself, not just the apply block. No body is
                // written, and reading responseCode is what sends the request and waits for the
                // status.
                return ResponseWrapper(responseCode)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    override fun executeByPOSTWithFile(url: String, file: File): ResponseWrapper? {
        var fis: FileInputStream? = null
        var inputStream: InputStream? = null
        var dos: DataOutputStream? = null
        try {
            val requestUrl = URL(url)
            val urlConnection =
                requestUrl.openConnection() as HttpURLConnection
            urlConnection.apply {
                doInput = true// Allow Inputs
                doOutput = true// Allow Outputs
                useCaches = false// Don't use a Cached Copy

                requestMethod = "POST"
                setRequestProperty("Connection", "Keep-Alive")
                setRequestProperty("Charset", "UTF-8")
                setRequestProperty("Content-Type", "application/octet-stream")
                setRequestProperty("Accept", "application/json")
            }

            dos = DataOutputStream(urlConnection.outputStream)

            fis = FileInputStream(file)
            // The file is copied in 1024-byte chunks, and each write covers only the bytes
            // actually read. For example, a 2500-byte file is sent as 1024, 1024 and 452 bytes,
            // and the loop stops when read returns -1.
            var readBye = 0
            val maxBufferSize: Int = 1024
            val buffer = ByteArray(maxBufferSize)
            while (fis.read(buffer).also { readBye = it } != -1) {
                dos.write(buffer, 0, readBye)
            }
            dos.flush()

            // Asking for the input stream completes the upload. For a 4xx or 5xx status,
            // HttpURLConnection throws here, so such responses end in the catch block and the
            // method returns null.
            inputStream = urlConnection.inputStream
            val stringBuilder = StringBuilder()
            val bufferedReader = BufferedReader(InputStreamReader(inputStream))
            var line: String? = null
            while (bufferedReader.readLine().also { line = it } != null) {
                stringBuilder.append(line)
            }

            return ResponseWrapper(urlConnection.responseCode, stringBuilder.toString())
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // All three streams are closed in finally, whether the upload succeeded or failed.
            if (fis != null) {
                fis.close()
            }
            if (dos != null) {
                dos.close()
            }
            if (inputStream != null) {
                inputStream.close()
            }
        }
        return null
    }
}
