/*
 * Fallback sender that reports a record to NearMeStatistics as a custom event under fixed event
 * identifiers, tagged with the record's module id. The single instance lives in the nested Holder
 * class, which the JVM initializes on the first call to getInstance.
 */
package com.oplus.nearx.track.internal;

import android.text.TextUtils;

import com.heytap.statistics.NearMeStatistics;
import com.heytap.statistics.event.CustomEvent;
import com.oplus.nearx.track.TrackHandler;
import com.oplus.nearx.track.internal.db.EventRecord;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import properties.ScreenProperties;
import properties.TrackedField;

class CustomEventDispatcher extends TrackHandler {
    private static class Holder {
        private static final CustomEventDispatcher instance = new CustomEventDispatcher();
    }

    /**
     * Same flattening as CrashReport.toJson, but into a map: each TrackedField up the class chain
     * is keyed by its annotation value or field name and holds a String.valueOf value.
     */
    private Map<String, String> toFieldMap(ScreenProperties configProperties) throws IllegalAccessException {
        if (configProperties == null) {
            return null;
        }
        Class<?> clazz = configProperties.getClass();
        Map<String, String> fieldMap = new HashMap<>();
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
                    fieldMap.put(value, String.valueOf(field.get(configProperties)));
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
        return fieldMap;
    }

    public static TrackHandler getInstance() {
        return Holder.instance;
    }

    @Override
    public boolean dispatch(EventRecord record) {
        try {
            CustomEvent event = new CustomEvent("01_0000", "01_0000_01", toFieldMap(record));
            // The module id is narrowed to int, so ids above Integer.MAX_VALUE wrap around.
            NearMeStatistics.onBaseEvent(AppContext.getContext(), (int) record.moduleId, event);
        } catch (Throwable e) {
            // Any failure, including an exception from the statistics call, is reported as false,
            // so the flush keeps that batch.
            return false;
        }
        return true;
    }
}
