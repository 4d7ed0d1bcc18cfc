/*
 * Short JSON key names shared by both log formatters for message, tag, level, process and pid.
 */
package app.log;

public final class LogJsonKeys {
    public static final String KEY_MESSAGE = "m";
    public static final String KEY_TAG = "t";
    public static final String KEY_LEVEL = "l";
    public static final String KEY_PROCESS = "p";
    public static final String KEY_PID = "pid";
}
