/*
 * Contract for a log backend that writes leveled logs, flushes, exits, and uploads log files
 * through a pluggable Uploader such as NetLogUploader. It also takes an HttpDnsRoute config and
 * records stat events as key/value maps.
 */
package com.nearme.log;

import android.content.Context;

import com.nearme.log.uploader.UploadModels;
import com.nearme.log.uploader.Uploader;

import java.util.Map;

public interface LogBackend {

    void init(Context context);

    void d(String tag, String msg, boolean showConsole);

    void d(String tag, String msg);

    void e(String tag, String msg, boolean showConsole);

    void e(String tag, String msg);

    void i(String tag, String msg, boolean showConsole);

    void i(String tag, String msg);

    void v(String tag, String msg, boolean showConsole);

    void v(String tag, String msg);

    void w(String tag, String msg, boolean showConsole);

    void w(String tag, String msg);

    /**
     * Flush logs.
     *
     * @param sync synced writing or not
     */
    void flush(boolean sync);

    void exit();

    void setConfig(HttpDnsRoute config);

    /**
     * 上传日志文件
     */
    void uploadLog(String model, String path, long startTime, long endTime, boolean isPublic);

    /**
     * 设置上传callback
     */
    void setUploadCallback(UploadModels.UploadCallback callback);

    /**
     * Unlike uploadLog, this form takes the target URL and a map of extra values, plus a free-text
     * message.
     */
    void upload(String url, Map<String, String> map, long startTime, long endTime, boolean isPublic, String extraMsg);

    /**
     * set uploader for upload file
     */
    void setUploadRequester(Uploader uploader);

    void logStatEvent(String eventId, Map<String, String> map);

    @Deprecated
    void statAppenderOpen(String timeLoggerStart);

    @Deprecated
    void statWrite(String timeLoggerWrite);

    @Deprecated
    void statAppenderFlush(boolean timeLoggerFlush);
}
