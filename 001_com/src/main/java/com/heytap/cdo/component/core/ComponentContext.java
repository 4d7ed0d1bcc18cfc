package com.heytap.cdo.component.core;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashMap;

/**
 * One routing request: the context it starts from, the target uri, and named fields that the
 * handlers read and write on the way.
 */
public class ComponentContext {

    @Nullable
    private final Context mContext;

    @NonNull
    private final Uri mUri;

    @NonNull
    private final HashMap<String, Object> mFields = new HashMap<>();

    public ComponentContext(@Nullable Context context, @Nullable Uri uri) {
        mContext = context;
        mUri = uri == null ? Uri.EMPTY : uri;
    }

    public ComponentContext(@Nullable Context context, @Nullable String uri) {
        this(context, parseUri(uri));
    }

    private static Uri parseUri(String uri) {
        return TextUtils.isEmpty(uri) ? Uri.EMPTY : Uri.parse(uri);
    }

    @Nullable
    public Context getContext() {
        return mContext;
    }

    @NonNull
    public Uri getUri() {
        return mUri;
    }

    public boolean isUriEmpty() {
        return Uri.EMPTY.equals(mUri) || TextUtils.isEmpty(mUri.toString());
    }

    public ComponentContext putField(@NonNull String key, Object value) {
        if (value != null) {
            mFields.put(key, value);
        }
        return this;
    }

    @Nullable
    public <T> T getField(@NonNull Class<T> clazz, @NonNull String key) {
        return getField(clazz, key, null);
    }

    /**
     * Returns the default when the field is missing or of another type.
     */
    public <T> T getField(@NonNull Class<T> clazz, @NonNull String key, T defaultValue) {
        Object field = mFields.get(key);
        if (field != null && clazz.isInstance(field)) {
            return clazz.cast(field);
        }
        return defaultValue;
    }

    @Override
    public String toString() {
        return mUri.toString();
    }
}
