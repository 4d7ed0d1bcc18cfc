package com.heytap.cdo.component.components;

import androidx.annotation.NonNull;

import com.heytap.cdo.component.service.IFactory;

/**
 * Builds implementations through their no-argument constructor.
 */
public class DefaultFactory implements IFactory {

    private static final DefaultFactory INSTANCE = new DefaultFactory();

    public static DefaultFactory getInstance() {
        return INSTANCE;
    }

    private DefaultFactory() {
    }

    @NonNull
    @Override
    public <T> T create(@NonNull Class<T> clazz) throws Exception {
        return clazz.newInstance();
    }
}
