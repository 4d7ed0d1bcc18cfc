/*
 * Two callbacks receiving a LogRecord; LogForwarder handles both the same way.
 */
package app.log2;

import com.nearme.log.core.LogRecord;

public interface LogRecordListener {
    void onRecord(LogRecord logRecord);

    void onRecordSync(LogRecord logRecord);
}
