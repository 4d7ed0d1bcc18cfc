package app.log;

/**
 * Formats one log record from its tag, message and level.
 */
public interface LevelLogFormatter {

    /**
     * 格式化日志
     *
     * @param tag     日志tag
     * @param message 日志信息
     * @param level   日志级别
     * @return 格式化后的日志信息
     */
    String format(String tag, String message, byte level);
}
