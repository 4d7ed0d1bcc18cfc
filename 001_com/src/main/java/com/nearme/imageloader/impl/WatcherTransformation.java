package com.nearme.imageloader.impl;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

import watcher.LoadWatcher;

/**
 * Leaves the bitmap as it is and tells the watcher what was loaded.
 */
public class WatcherTransformation extends BitmapTransformation {

    private static final byte[] KEY_BYTES = "com.nearme.imageloader.impl.WatcherTransformation".getBytes(CHARSET);

    private final LoadWatcher watcher;

    public WatcherTransformation(LoadWatcher watcher) {
        this.watcher = watcher;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        watcher.onLoaded(toTransform, outWidth, outHeight);
        return toTransform;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(KEY_BYTES);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof WatcherTransformation && ((WatcherTransformation) o).watcher == watcher;
    }

    @Override
    public int hashCode() {
        return watcher.hashCode();
    }
}
