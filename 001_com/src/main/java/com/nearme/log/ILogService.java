/*
 * LogServiceImpl implements this contract, routing the level methods to a LeveledLogger and the
 * level, flush and upload calls to a separate file logger.
 */
package com.nearme.log;

import com.nearme.IComponent;
import com.nearme.log.uploader.UploadModels;

import annotation.Exported;
import dto.UserTraceConfigDto;

/**
 * Logging component: leveled log output, console switch and log upload.
 */
@Exported
public interface ILogService extends IComponent {

    /**
     * Each level has one form with a per-call console flag and one form without it.
     */
    void i(String tag, String msg, boolean showConsole);

    void i(String tag, String msg);

    void d(String tag, String msg, boolean showConsole);

    void d(String tag, String msg);

    void e(String tag, String msg, boolean showConsole);

    void e(String tag, String msg);

    void v(String tag, String msg, boolean showConsole);

    void v(String tag, String msg);

    void w(String tag, String msg, boolean showConsole);

    void w(String tag, String msg);

    /**
     * set logger level
     */
    void setLevel(int level);

    /**
     * set namePrefix
     */
    void setNamePrefix(String prefix);

    @Deprecated
    void setUploadFilePath(String path);

    /**
     * flush logger now
     */
    void flush(boolean sync);

    @Deprecated
    void statWrite(String msg);

    @Deprecated
    void statAppenderOpen(String path);

    @Deprecated
    void statAppenderFlush(boolean sync);

    /**
     * Whether log output is also printed to the console.
     */
    void setShowConsole(boolean showConsole);

    void disableFileLog();

    /**
     * In LogServiceImpl the callback is installed on the file logger just before the upload, and
     * it replaces any earlier callback.
     */
    void upload(String tag, String userName, String appVerion, long startTime,
                long endTime, boolean isPublic, UploadModels.UploadCallback callback);

    /**
     * Takes the time range, version and public flag from the dto instead of from separate
     * arguments.
     */
    void upload(String tag, String cdoVersion, UserTraceConfigDto dto, UploadModels.UploadCallback callback);

    void checkUpload(String dateBefore, UploadModels.CheckCallback checkCallack);

    /**
     * In LogServiceImpl both fatal forms throw in a debuggable app and only log otherwise.
     */
    void fatal(String tag, String msg);

    void e(Throwable e);

    void fatal(Throwable e) throws Throwable;
}
