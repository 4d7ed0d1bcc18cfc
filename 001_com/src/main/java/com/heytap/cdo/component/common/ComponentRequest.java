package com.heytap.cdo.component.common;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.Nullable;

/**
 * A routing request in the navigation form: its extras and request code are kept in the request's
 * fields, and {@link #navigate()} routes it like {@link RouteRequest#start()}.
 */
public class ComponentRequest extends RouteRequest {

    public static final String FIELD_REQUEST_CODE = "com.heytap.cdo.component.activity.request_code";

    public ComponentRequest(@Nullable Context context, @Nullable String uri) {
        super(context, uri);
    }

    public ComponentRequest putExtra(String key, Parcelable value) {
        putObjectExtra(key, value);
        return this;
    }

    public ComponentRequest setRequestCode(int requestCode) {
        putField(FIELD_REQUEST_CODE, requestCode);
        return this;
    }

    public void navigate() {
        start();
    }
}
