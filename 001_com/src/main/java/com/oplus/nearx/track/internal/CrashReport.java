/*
 * Holds one module's crash state and turns it into a record. reportCrash captures the stack trace
 * text and asks the callback whether to record this crash. toRecord then builds an EventRecord
 * from that trace, the callback's tag and its config properties flattened to JSON. toRecord relies
 * on reportCrash having run first, because the trace field is set only there.
 */
package com.oplus.nearx.track.internal;

import android.text.TextUtils;
import android.util.Log;

import com.oplus.nearx.track.TrackCallback;
import com.oplus.nearx.track.internal.db.EventRecord;

import java.lang.reflect.Field;

import org.json.JSONException;
import org.json.JSONObject;

import properties.ScreenProperties;
import properties.TrackedField;

public class CrashReport {
    private long moduleId;
    private String stackTrace;
    private TrackCallback handler;

    public CrashReport(long moduleId, TrackCallback handler) {
        this.moduleId = moduleId;
        this.handler = handler;
    }

    /**
     * Walks the class and its superclasses up to, but not including, Object. Each field marked
     * TrackedField goes in under its annotation value, or under the field name when that value is
     * empty, stored as String.valueOf text, so a null field becomes "null".
     */
    private JSONObject toJson(ScreenProperties configProperties) throws JSONException, IllegalAccessException {
        if (configProperties == null) {
            return null;
        }
        Class<?> clazz = configProperties.getClass();
        JSONObject object = new JSONObject();
        while (true) {
            Field[] fields = clazz.getDeclaredFields();
            for (Field field : fields) {
                TrackedField tag = field.getAnnotation(TrackedField.class);
                if (tag != null) {
                    String value = tag.value();
                    if (TextUtils.isEmpty(value)) {
                        value = field.getName();
                    }
                    field.setAccessible(true);
                    object.put(value, String.valueOf(field.get(configProperties)));
                }
            }
            clazz = clazz.getSuperclass();
            if (clazz == null) {
                break;
            }
            if (clazz == Object.class) {
                break;
            }
        }
        return object;
    }

    boolean reportCrash(Thread thread, Throwable throwable) {
        stackTrace = Log.getStackTraceString(throwable);
        return handler.onCrash(thread, throwable);
    }

    public TrackCallback getHandler() {
        return handler;
    }

    EventRecord toRecord() {
        EventRecord record = new EventRecord();
        record.moduleId = moduleId;
        record.exception = stackTrace;
        try {
            // A null config makes toJson return null, so toString throws and the catch leaves
            // kvProperties unset.
            JSONObject jsonObject = toJson(handler.getConfig());
            record.kvProperties = jsonObject.toString();
        } catch (Exception e) {
            /* Ignore */
        }
        record.moduleVersion = handler.getTag();
        // The hash is taken over the stack trace text; an empty or null trace gives an empty
        // string.
        record.md5 = Md5Util.md5(record.exception);
        record.eventTime = System.currentTimeMillis();
        return record;
    }
}
