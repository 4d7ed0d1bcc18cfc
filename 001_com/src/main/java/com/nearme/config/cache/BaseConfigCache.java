/*
 * Persists a config DTO and its version string through the abstract key-value operations of
 * CacheStore, which subclasses implement. Every access is guarded by one shared read-write lock,
 * so reads can run together while a write excludes everything else. Failures never propagate:
 * readers fall back to an empty string or null, and writers report false. saveConfig stores the
 * encoded DTO and then its version, while loadConfig decodes the DTO and wipes the whole store
 * when decoding throws.
 */
package com.nearme.config.cache;

import annotation.Nullable;

import android.text.TextUtils;

import com.heytap.cdo.config.domain.model.ConfigDto;

import app.config2.ConfigTracker;

import convert.DtoConverter;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class BaseConfigCache implements ConfigCache, CacheStore {

    private static final String CONFIG_VERSION_KEY = "pref_config_version";
    private static final String CONFIG_DTO_KEY = "pref_config_dto";
    /**
     * Shared by all five public methods: get calls run under the read lock, and put and clear
     * calls run under the write lock.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Turns a ConfigDto into the stored string and back.
     */
    private final DtoConverter converter;

    BaseConfigCache(DtoConverter converter) {
        this.converter = converter;
    }

    @Override
    public String getVersion() {
        lock.readLock().lock();
        String version;
        try {
            version = get(CONFIG_VERSION_KEY);
        } catch (Exception e) {
            e.printStackTrace();
            // A failing read is reported as an empty version rather than thrown.
            version = "";
        } finally {
            lock.readLock().unlock();
        }

        return version;
    }

    @Override
    public boolean setVersion(String version) {
        lock.writeLock().lock();
        boolean result;
        // Null is stored as an empty string, so put never receives a null version.
        if (version == null) {
            version = "";
        }
        try {
            result = put(CONFIG_VERSION_KEY, version);
        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        } finally {
            lock.writeLock().unlock();
        }
        return result;
    }

    @Override
    public boolean clearCache() {
        lock.writeLock().lock();
        boolean result = false;
        try {
            result = clear();
        } catch (Exception e) {
            // do nothing
        } finally {
            lock.writeLock().unlock();
        }
        return result;
    }

    @Override
    public boolean saveConfig(ConfigDto dto) {
        lock.writeLock().lock();
        try {
            String dtoBase64 = converter.encode(dto);
            // The version is written only after the DTO write succeeds, so a failed DTO write
            // leaves the old version in place.
            if (!put(CONFIG_DTO_KEY, dtoBase64)) {
                return false;
            }
            return put(CONFIG_VERSION_KEY, dto.getConfigVersion());
        } catch (Exception e) {
            ConfigTracker.logCacheUpdateException(e);
            return false;
        } finally {
            lock.writeLock().unlock();
        }
    }

    @Nullable
    @Override
    public ConfigDto loadConfig() {
        lock.readLock().lock();
        try {
            String configCache = get(CONFIG_DTO_KEY);
            // A missing or empty entry returns null without clearing the store, unlike a decode
            // failure below.
            if (TextUtils.isEmpty(configCache)) {
                ConfigTracker.logError("config cache str is empty", null);
                return null;
            }
            return converter.decode(configCache);
        } catch (Exception e) {
            ConfigTracker.logError("config convert error", e);
        } finally {
            lock.readLock().unlock();
        }
        // clearing takes the write lock, so it runs after the read lock is released
        clearCache();
        return null;
    }

}
