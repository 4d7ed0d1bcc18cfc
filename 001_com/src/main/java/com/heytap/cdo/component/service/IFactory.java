package com.heytap.cdo.component.service;

import androidx.annotation.NonNull;

/**
 * Builds an instance of an implementation class.
 */
public interface IFactory {

    @NonNull
    <T> T create(@NonNull Class<T> clazz) throws Exception;
}
