/*
 * Implements the log component with two loggers: a DefaultLeveledLogger in mLog for leveled
 * messages, and an ExposureChecker in mLogger for level, console, flush, upload and shutdown.
 * initDelay creates mLog lazily on the first call and moves mState to READY. Every forwarding
 * method then checks both that its logger exists and that mState is READY. Settings made before
 * mLogger exists are kept in fields instead of being applied. In debuggable apps the fatal methods
 * throw instead of logging.
 */
package com.nearme.log;

import android.content.Context;

import com.heytap.cdo.component.annotation.RouterService;
import com.nearme.common.util.AppUtil;
import com.nearme.log.uploader.UploadModels;

import logger.DefaultLeveledLogger;
import dto.UserTraceConfigDto;

@RouterService(interfaces = ILogService.class)
public class LogServiceImpl implements ILogService {

    private static final String DEFAULT_LOG_DIR = ".dog";

    /**
     * Checked for null before each use. While it is null, setLevel and setShowConsole store their
     * arguments in fields instead.
     */
    private ExposureChecker mLogger;

    private Context mContext;

    /**
     * Target of every message method. initDelay and disableFileLog set it, each to a new
     * DefaultLeveledLogger.
     */
    private LeveledLogger mLog;

    private String namePrefix = null;

    private String uploadFilePath = null;

    private ExposureChecker.Builder mBuilder;

    private int level;

    private boolean showConsole = true;

    /**
     * mState is INIT until mLog exists, READY after initDelay or disableFileLog, and DISABLE after
     * destroy or disableAllLog. Only READY lets forwarded calls through.
     */
    private static final int STATE_INIT = 0;

    private static final int STATE_ING = 1;

    private static final int STATE_READY = 2;

    private static final int STATE_DISABLE = 3;

    // 表示log初始化状态
    private int mState = STATE_INIT;

    /**
     * The starting level is 2 for a debuggable app and 4 otherwise. setLevel overwrites it while
     * mLogger is null.
     */
    public LogServiceImpl() {
        if (AppUtil.isDebuggable(AppUtil.getAppContext())) {
            level = 2;
        } else {
            level = 4;
        }
    }

    /**
     * Ignored once the state is READY or DISABLE. Any log call reaches READY through initDelay, so
     * calling this after the first log message keeps the old context.
     */
    @Override
    public void initial(Context context) {
        if (this.mState == STATE_READY || this.mState == STATE_DISABLE) {
            return;
        }

        this.mContext = context;
        this.mState = STATE_INIT;
    }

    @Override
    public String getComponentName() {
        return "log";
    }

    @Override
    public void destroy() {
        // With no mLogger the state stays as it was, so logging continues after destroy.
        if (this.mLogger != null) {
            this.mLogger.exit();
            this.mState = STATE_DISABLE;
        }
    }

    @Override
    public void disableFileLog() {
        // Has no effect once disabled. Otherwise it replaces the current leveled logger and lets
        // calls through.
        if (this.mState != STATE_DISABLE) {
            final DefaultLeveledLogger logger = new DefaultLeveledLogger();
            this.mLog = logger;

            this.mState = STATE_READY;
        }
    }

    /**
     * After this, forwarding methods drop their calls as long as mLog already exists, because
     * initDelay then leaves mState unchanged.
     */
    public void disableAllLog() {
        this.mState = STATE_DISABLE;
    }

    @Override
    public void setLevel(int level) {
        // With mLogger present, the level is applied to the file level and the console level at
        // once.
        if (this.mLogger != null) {
            this.mLogger.setFileLogLevel(level);
            this.mLogger.setConsoleLogLevel(level);
        } else {
            this.level = level;
        }
    }

    @Override
    public void setNamePrefix(String prefix) {
        this.namePrefix = prefix;
    }

    @Override
    public void checkUpload(final String dateBefore, final UploadModels.CheckCallback checkCallack) {
        initDelay(mContext);
        ExposureChecker logger = mLogger;
        if (logger != null && mState == STATE_READY) {
            logger.checkUpload(dateBefore, "", checkCallack);
        }
    }

    /**
     * The dto supplies the time range and the version. A publicFlag of 1 means public, and any
     * other value, such as 0, means private. A null dto only logs a warning under the LogUploader
     * tag, after the callback has already been set.
     */
    @Override
    public void upload(String tag, String userName, UserTraceConfigDto dto, UploadModels.UploadCallback callback) {
        initDelay(mContext);
        ExposureChecker logger = this.mLogger;
        if (logger != null && mState == STATE_READY) {
            logger.setUploadCallback(callback);
            if (dto != null) {
                boolean isPub = dto.getPublicFlag() == 1;
                this.mLogger.upload(tag, String.valueOf(dto.getVersion()),
                        dto.getStartTime(), dto.getEndTime(), isPub, "");
            } else {
                w("LogUploader", "UserTraceConfigDto is null");
            }
        }
    }

    @Override
    public void upload(String tag, String userName, String appVerion, long startTime, long endTime,
                       boolean isPublic, UploadModels.UploadCallback callback) {
        initDelay(mContext);
        ExposureChecker logger = this.mLogger;
        if (logger != null && mState == STATE_READY) {
            logger.setUploadCallback(callback);
            this.mLogger.upload(tag, appVerion, startTime, endTime, isPublic, "");
        }
    }

    @Override
    public void setShowConsole(boolean showConsole) {
        if (this.mLogger != null) {
            // With mLogger present, only false has an effect, and it sets the console level to -1.
            if (!showConsole) {
                this.mLogger.setConsoleLogLevel(-1);
            }
        } else {
            this.showConsole = showConsole;
        }
    }

    /**
     * Every message method follows this pattern. initDelay creates mLog if needed, then the call
     * is forwarded only while mState is READY. mLog is read into a local once so the check and the
     * call use the same reference.
     */
    @Override
    public void d(String info, String msg, boolean showConsole) {
        initDelay(mContext);
        LeveledLogger logger = mLog;
        if (logger != null && mState == STATE_READY) {
            logger.d(info, msg, showConsole);
        }
    }

    @Override
    public void d(String info, String msg) {
        initDelay(mContext);

        LeveledLogger logger = mLog;
        if (logger != null && mState == STATE_READY) {
            logger.d(info, msg);
        }
    }

    @Override
    public void e(String info, String msg, boolean showConsole) {
        initDelay(mContext);

        LeveledLogger logger = mLog;
        if (logger != null && mState == STATE_READY) {
            logger.e(info, msg, showConsole);
        }
    }

    @Override
    public void e(String info, String msg) {
        initDelay(mContext);

        LeveledLogger logger = mLog;
        if (logger != null && mState == STATE_READY) {
            logger.e(info, msg);
        }
    }

    @Override
    public void i(String info, String msg, boolean showConsole) {
        initDelay(mContext);

        LeveledLogger logger = mLog;
        if (logger != null && mState == STATE_READY) {
            logger.i(info, msg, showConsole);
        }
    }

    @Override
    public void i(String info, String msg) {
        initDelay(mContext);

        LeveledLogger logger = mLog;
        if (logger != null && mState == STATE_READY) {
            logger.i(info, msg);
        }
    }

    @Override
    public void v(String info, String msg, boolean showConsole) {
        initDelay(mContext);

        LeveledLogger logger = mLog;
        if (logger != null && mState == STATE_READY) {
            logger.v(info, msg, showConsole);
        }
    }

    @Override
    public void v(String info, String msg) {
        initDelay(mContext);

        LeveledLogger logger = mLog;
        if (logger != null && mState == STATE_READY) {
            logger.v(info, msg);
        }
    }

    @Override
    public void w(String info, String msg, boolean showConsole) {
        initDelay(mContext);

        LeveledLogger logger = mLog;
        if (logger != null && mState == STATE_READY) {
            logger.w(info, msg, showConsole);
        }
    }

    @Override
    public void w(String info, String msg) {
        initDelay(mContext);

        LeveledLogger logger = mLog;
        if (logger != null && mState == STATE_READY) {
            logger.w(info, msg);
        }
    }

    @Override
    public void flush(final boolean sync) {
        // Flushing goes to mLogger, not mLog, so nothing is flushed while mLogger is null.
        initDelay(mContext);

        ExposureChecker logger = mLogger;
        if (logger != null && mState == STATE_READY) {
            logger.flush(sync);
        }
    }

    @Override
    @Deprecated
    public void setUploadFilePath(String path) {
        this.uploadFilePath = path;
    }

    @Deprecated
    public void resetLogImpl(LogBackend backend) {
    }

    @Override
    @Deprecated
    public void statWrite(String msg) {
    }

    @Override
    @Deprecated
    public void statAppenderOpen(String path) {
    }

    @Override
    @Deprecated
    public void statAppenderFlush(boolean sync) {
    }

    /**
     * Creates mLog on first need and marks READY. Once mLog is set, later calls do nothing,
     * whatever the state.
     */
    private void  initDelay(Context context) {

        if (mLog == null) {
            final DefaultLeveledLogger logger = new DefaultLeveledLogger();
            this.mLog = logger;

            this.mState = STATE_READY;
        }

    }

    @Override
    public void fatal(String info, String msg) {
        // In a debuggable app this throws before logging, so the message reaches the log only in
        // other builds.
        if (AppUtil.isDebuggable(AppUtil.getAppContext())) {
            throw new RuntimeException("fatal exception: " + msg);
        }
        initDelay(mContext);

        LeveledLogger logger = mLog;
        if (logger != null && mState == STATE_READY) {
            logger.e(info, msg);
        }
    }

    @Override
    public void e(Throwable ex) {
        // The stack trace is printed to standard error, but only the message text is passed on,
        // under the error_log tag.
        if (ex == null) {
            return;
        }
        ex.printStackTrace();
        initDelay(mContext);
        LeveledLogger logger = mLog;
        if (logger != null && mState == STATE_READY) {
            logger.e("error_log", ex.getMessage());
        }
    }

    @Override
    public void fatal(Throwable ex) {
        if (ex == null) {
            return;
        }

        // Debuggable apps rethrow the error, and other builds log just its message under
        // fatal_log.
        if (AppUtil.isDebuggable(AppUtil.getAppContext())) {
            handleError(ex);
        } else {
            initDelay(mContext);
            LeveledLogger logger = mLog;
            if (logger != null && mState == STATE_READY) {
                logger.e("fatal_log", ex.getMessage());
            }
        }
    }

    /**
     * Rethrows unchecked exceptions as they are and wraps checked ones in a RuntimeException, so
     * fatal can throw them without declaring checked exceptions.
     */
    private void handleError(Throwable ex) {
        if (ex instanceof RuntimeException) {
            throw (RuntimeException) ex;
        } else {
            throw new RuntimeException(ex);
        }
    }
}
