/*
 * Static front for config logging: setLogger installs one shared ILogger, and debug, info, warn
 * and error each prefix the label with "configx_" before forwarding. Calls made before setLogger,
 * or after it is given null, are dropped without error, and the constant ENABLED switch gates
 * every call.
 */
package app.config2;

import log.ILogger;

public class ConfigLogger {
    private static final boolean ENABLED = true;

    private static ILogger logger;

    public static void debug(String loggerLabel, String msg) {
        if (ENABLED) {
            if (logger != null) {
                logger.d("configx_" + loggerLabel, msg);
            }
        }
    }

    public static void error(String loggerLabel, String msg) {
        if (ENABLED) {
            if (logger != null) {
                logger.e("configx_" + loggerLabel, msg);
            }
        }
    }

    public static void info(String loggerLabel, String msg) {
        if (ENABLED) {
            if (logger != null) {
                logger.i("configx_" + loggerLabel, msg);
            }
        }
    }

    public static void setLogger(ILogger l) {
        logger = l;
    }

    public static void warn(String loggerLabel, String msg) {
        if (ENABLED) {
            if (logger != null) {
                logger.w("configx_" + loggerLabel, msg);
            }
        }
    }
}
