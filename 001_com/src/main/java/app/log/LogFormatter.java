package app.log;

import com.nearme.log.entity.LogInfo;

/**
 * Turns one LogInfo into a single output string.
 */
public interface LogFormatter {
    /**
     * 格式化日志
     *
     * @param info logcat格式化
     */
    String format2(LogInfo info);
}
