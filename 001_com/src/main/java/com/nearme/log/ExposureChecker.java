package com.nearme.log;

import com.nearme.log.uploader.UploadModels;

/**
 * The file logger behind the log service: it writes log files and uploads them on request.
 */
public interface ExposureChecker {

    class Builder {
    }

    void setFileLogLevel(int level);

    void setConsoleLogLevel(int level);

    void setUploadCallback(UploadModels.UploadCallback callback);

    void checkUpload(String dateBefore, String business, UploadModels.CheckCallback callback);

    void upload(String tag, String version, long startTime, long endTime, boolean isPublic, String business);

    void flush(boolean sync);

    void exit();
}
