/*
 * Formats each LogRecord whose content is a String with DeviceLogFormatter.format2 and writes the
 * text to the LogWriter under log type 104. onRecord and onRecordSync do identical work, and both
 * drop records with non-String content, and every record when the writer is null.
 */
package app.log2;

import com.nearme.log.LogTypeProvider;
import com.nearme.log.core.LogRecord;
import app.log.DeviceLogFormatter;
import app.log.LogFormatter;
import logwriter.LogWriter;

public final class LogForwarder
        implements LogTypeProvider, LogRecordListener {
    private final LogFormatter formatter;
    private final LogWriter writer;

    public LogForwarder(LogWriter logWriter) {
        this.writer = logWriter;
        // The formatter is fixed here; only the writer comes from the caller.
        this.formatter = new DeviceLogFormatter();
    }

    @Override
    public final void onRecord(LogRecord record) {
        if (this.writer != null && (record.content instanceof String)) {
            String formatted = this.formatter.format2(record);
            this.writer.write(formatted, getLogType());
        }
    }

    @Override
    public final void onRecordSync(LogRecord logRecord) {
        if (this.writer != null && (logRecord.content instanceof String)) {
            String formatted = this.formatter.format2(logRecord);
            this.writer.write(formatted, getLogType());
        }
    }

    @Override
    public final int getLogType() {
        return 104;
    }
}
