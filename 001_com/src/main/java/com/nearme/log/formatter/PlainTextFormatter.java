/*
 * Renders a record as "thread|extras content", for example "main|RAMSize:1.5GB|hello". The thread
 * part and its bar are dropped when the name is empty.
 */
package com.nearme.log.formatter;

import android.text.TextUtils;

import com.nearme.log.core.LogRecord;

public final class PlainTextFormatter extends LogFormatter {

    @Override
    public final String format(LogRecord logRecord) {
        StringBuilder str = new StringBuilder();
        if(!TextUtils.isEmpty(logRecord.thread)) {
            str.append(logRecord.thread).append("|");
        }
        str.append(formatParams(logRecord)).append(logRecord.content);
        return str.toString();
    }

}
