package com.heytap.cdo.component.common;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.heytap.cdo.component.core.ComponentContext;
import com.heytap.cdo.component.core.ComponentLog;

import java.io.Serializable;

import router.ExpRouter;

/**
 * A routing request built step by step: the extras and flags are kept in the request's fields
 * for the activity handler that starts the target, and {@link #start()} routes it.
 */
public class RouteRequest extends ComponentContext {

    public static final String FIELD_INTENT_EXTRA = "com.heytap.cdo.component.activity.intent_extra";

    public static final String FIELD_START_ACTIVITY_FLAGS = "com.heytap.cdo.component.activity.flags";

    public RouteRequest(@Nullable Context context, @Nullable String uri) {
        super(context, uri);
    }

    @NonNull
    private Bundle extras() {
        Bundle extra = getField(Bundle.class, FIELD_INTENT_EXTRA);
        if (extra == null) {
            extra = new Bundle();
            putField(FIELD_INTENT_EXTRA, extra);
        }
        return extra;
    }

    public RouteRequest putBundleExtra(String key, Bundle value) {
        extras().putBundle(key, value);
        return this;
    }

    public RouteRequest putIntExtra(String key, int value) {
        extras().putInt(key, value);
        return this;
    }

    public RouteRequest putLongExtra(String key, long value) {
        extras().putLong(key, value);
        return this;
    }

    public RouteRequest putStringExtra(String key, String value) {
        extras().putString(key, value);
        return this;
    }

    /**
     * Takes a Parcelable or Serializable value; any other value is logged and left out.
     */
    public RouteRequest putObjectExtra(String key, Object value) {
        if (value == null) {
            extras().putString(key, null);
        } else if (value instanceof Parcelable) {
            extras().putParcelable(key, (Parcelable) value);
        } else if (value instanceof Serializable) {
            extras().putSerializable(key, (Serializable) value);
        } else {
            ComponentLog.error("extra %s is neither Parcelable nor Serializable: %s", key, value);
        }
        return this;
    }

    public RouteRequest setIntentFlags(int flags) {
        putField(FIELD_START_ACTIVITY_FLAGS, flags);
        return this;
    }

    public void start() {
        ExpRouter.route(this);
    }
}
