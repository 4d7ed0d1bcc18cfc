/*
 * Produces the same "thread|extras content" text as PlainTextFormatter. It writes the thread name
 * and a bar only when the name is not empty, then the formatted extras, then the content.
 */
package com.nearme.log.formatter;

import android.text.TextUtils;

import com.nearme.log.core.LogRecord;

public final class ThreadTextFormatter extends LogFormatter {

    @Override
    public final String format(LogRecord logRecord) {
        StringBuilder stringBuilder = new StringBuilder();

        if(!TextUtils.isEmpty(logRecord.thread)) {
            stringBuilder.append(logRecord.thread).append("|");
        }
        stringBuilder.append(formatParams(logRecord)).append(logRecord.content);

        return stringBuilder.toString();
    }
}
