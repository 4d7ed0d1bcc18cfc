package com.heytap.cdo.component.service;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * Builds implementations through a constructor taking a {@link Context}, or the no-argument one
 * when the class has none.
 */
public class ContextFactory implements IFactory {

    private final Context mContext;

    public ContextFactory(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public <T> T create(@NonNull Class<T> clazz) throws Exception {
        try {
            return clazz.getConstructor(Context.class).newInstance(mContext);
        } catch (NoSuchMethodException e) {
            return clazz.newInstance();
        }
    }
}
