/*
 * Carries the per-request settings for an image load: target size, cache flags, placeholder, fade
 * and cross-fade, priority, cache key, listener key, watcher, and the processing parts (blur,
 * corners, filter, transformations). Callers fill it through LoadOptionsBuilder, either from
 * scratch or from a copy of existing options. Only a few getters are public; the other fields are
 * package-private, so only code in this package can read them.
 */
package com.nearme.imageloader;

import android.graphics.drawable.Drawable;

import com.nearme.imageloader.base.ImageLoadListener;
import com.nearme.imageloader.util.ImageLoadLog;

import java.util.ArrayList;
import java.util.List;

import watcher.LoadWatcher;

/**
 * load the options of an image.
 */
public final class LoadOptions {

    /**
     * Log tag used when build prints the options.
     */
    private static final String TAG = "LoadImageOptions";

    /**
     * -1 (UNSET) means no size was given. setWidth and setHeight set the other side to 0, not to
     * -1.
     */
    int width = -1;
    int height = -1;

    /**
     * Both caches stay on unless the builder turns them off.
     */
    boolean cacheInMemory = true;
    boolean cacheOnDisk = true;
    boolean onlyIfCached;

    boolean roundedCorners;
    boolean ignoreCache;
    boolean preload;
    boolean crossFade;

    int placeholderRes;
    Drawable placeholder;

    long fadeDuration;
    boolean fadeIn;

    boolean skipMemory;

    String cacheKey;

    RequestKey listener;

    /**
     * Defaults to Priority.DEFAULT, which is HIGH.
     */
    Priority priority = Priority.DEFAULT;

    public static final int UNSET = -1;

    /**
     * Public and mutable: getTransformations returns this same list, so changes to it reach these
     * options directly. The builder appends to it in call order and skips null.
     */
    public List<ImageLoadListener> transformations = new ArrayList<>();
    /**
     * A single-transformation slot kept next to the list. It is set only through the deprecated
     * builder setter and is copied with the other fields.
     */
    @Deprecated
    ImageLoadListener transformation;
    BlurProcessor blurProcessor;
    CornerConfig cornerConfig;
    FilterOptions filterOptions;
    LoadWatcher watcher;

    /**
     * Shallow copy. The transformations list is copied, so addTransformation on a builder made
     * from these options does not add to the original.
     */
    private LoadOptions copy() {
        // Copies every instance field, including keepAlive and avatar, which are declared at the
        // end of the class. Only the transformations list becomes a new object; all other
        // references are shared.
        LoadOptions loadOptions = new LoadOptions();
        loadOptions.width = width;
        loadOptions.height = height;
        loadOptions.placeholderRes = placeholderRes;
        loadOptions.placeholder = placeholder;
        loadOptions.fadeDuration = fadeDuration;
        loadOptions.fadeIn = fadeIn;
        loadOptions.crossFade = crossFade;
        loadOptions.skipMemory = skipMemory;
        loadOptions.ignoreCache = ignoreCache;
        loadOptions.onlyIfCached = onlyIfCached;
        loadOptions.cacheInMemory = cacheInMemory;
        loadOptions.cacheOnDisk = cacheOnDisk;
        loadOptions.roundedCorners = roundedCorners;
        loadOptions.preload = preload;
        loadOptions.cacheKey = cacheKey;
        loadOptions.priority = priority;
        loadOptions.transformation = transformation;
        loadOptions.blurProcessor = blurProcessor;
        loadOptions.cornerConfig = cornerConfig;
        loadOptions.filterOptions = filterOptions;
        loadOptions.listener = listener;
        loadOptions.watcher = watcher;
        // The list is copied; its elements are shared.
        loadOptions.transformations = new ArrayList<>(transformations);
        loadOptions.keepAlive = keepAlive;
        loadOptions.avatar = avatar;
        return loadOptions;
    }

    public ImageLoadListener getTransformation() {
        return transformation;
    }

    public List<ImageLoadListener> getTransformations() {
        return transformations;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public boolean isRoundedCorners() {
        return roundedCorners;
    }

    public boolean isCrossFade() {
        return crossFade;
    }

    public boolean isSkipMemory() {
        return skipMemory;
    }

    /**
     * Private so that instances come only from the builder or from copy.
     */
    private LoadOptions() {
    }

    /**
     * Wraps one LoadOptions; each setter writes into it and returns the builder for chaining.
     */
    public static class LoadOptionsBuilder {
        private LoadOptions options;

        /**
         * A null argument gives fresh defaults. Otherwise the builder works on a copy, so the
         * options passed in stay unchanged.
         */
        public LoadOptionsBuilder(LoadOptions loadOptions) {
            if (loadOptions != null) {
                options = loadOptions.copy();
            } else {
                options = new LoadOptions();
            }
        }

        public LoadOptionsBuilder() {
            options = new LoadOptions();
        }

        public LoadOptionsBuilder addTransformation(ImageLoadListener transformation) {
            if (transformation != null) {
                options.transformations.add(transformation);
            }
            return this;
        }

        public LoadOptionsBuilder setCacheOnDisk(boolean cacheOnDisk) {
            options.cacheOnDisk = cacheOnDisk;
            return this;
        }

        public LoadOptionsBuilder setCacheInMemory(boolean cacheInMemory) {
            options.cacheInMemory = cacheInMemory;
            return this;
        }

        public LoadOptionsBuilder setBlurProcessor(BlurProcessor blurProcessor) {
            options.blurProcessor = blurProcessor;
            return this;
        }


        /**
         * Returns the builder's own instance, not a copy. Setters called after build change
         * options already returned, and a second build returns the same object.
         */
        public LoadOptions build() {
            ImageLoadLog.debug(TAG, "Builder.build, = " + options);
            return options;
        }


        public LoadOptionsBuilder setPlaceholder(Drawable drawable) {
            options.placeholder = drawable;
            return this;
        }

        public LoadOptionsBuilder setPlaceholderRes(int res) {
            options.placeholderRes = res;
            return this;
        }

        public LoadOptionsBuilder setFilterOptions(FilterOptions filterOptions) {
            options.filterOptions = filterOptions;
            return this;
        }

        public LoadOptionsBuilder setListener(RequestKey requestKey) {
            options.listener = requestKey;
            return this;
        }

        public LoadOptionsBuilder setPriority(Priority priority) {
            options.priority = priority;
            return this;
        }

        public LoadOptionsBuilder setPreload(boolean preload) {
            options.preload = preload;
            return this;
        }

        public LoadOptionsBuilder setRoundedCorners(boolean roundedCorners) {
            options.roundedCorners = roundedCorners;
            return this;
        }

        @Deprecated
        public LoadOptionsBuilder setTransformation(ImageLoadListener transformation) {
            options.transformation = transformation;
            return this;
        }

        public LoadOptionsBuilder setIgnoreCache(boolean ignoreCache) {
            this.options.ignoreCache = ignoreCache;
            return this;
        }

        /**
         * Sets both sides at once; passing UNSET (-1) for both restores the no-size default.
         */
        public LoadOptionsBuilder setSize(int width, int height) {
            options.width = width;
            options.height = height;
            return this;
        }

        /**
         * Width becomes 0, not UNSET; e.g. setHeight(200) gives width 0 and height 200, which
         * clears any width set earlier by setSize.
         */
        public LoadOptionsBuilder setHeight(int height) {
            options.width = 0;
            options.height = height;
            return this;
        }

        /**
         * Mirror of setHeight: setWidth(300) gives width 300 and height 0.
         */
        public LoadOptionsBuilder setWidth(int width) {
            options.width = width;
            options.height = 0;
            return this;
        }

        @Deprecated
        public LoadOptionsBuilder setOnlyIfCached(boolean onlyIfCached) {
            this.options.onlyIfCached = onlyIfCached;
            return this;
        }

        public LoadOptionsBuilder setCornerConfig(CornerConfig cornerConfig) {
            options.cornerConfig = cornerConfig;
            return this;
        }

        public LoadOptionsBuilder setCacheKey(String cacheKey) {
            options.cacheKey = cacheKey;
            return this;
        }

        public LoadOptionsBuilder setWatcher(LoadWatcher watcher) {
            options.watcher = watcher;
            return this;
        }

        public LoadOptionsBuilder setCrossFade(boolean crossFade) {
            options.crossFade = crossFade;
            return this;
        }

        public LoadOptionsBuilder setSkipMemory(boolean skipMemory) {
            options.skipMemory = skipMemory;
            return this;
        }

        public LoadOptionsBuilder setFadeDuration(long fadeDuration) {
            options.fadeDuration = fadeDuration;
            return this;
        }

        public LoadOptionsBuilder setFadeIn(boolean fadeIn) {
            options.fadeIn = fadeIn;
            return this;
        }

        public LoadOptionsBuilder setKeepAlive(boolean keepAlive) {
            options.keepAlive = keepAlive;
            return this;
        }

        public LoadOptionsBuilder setAvatar(boolean avatar) {
            options.avatar = avatar;
            return this;
        }
    }


    /**
     * Set by the cards: the request outlives its view (keepAlive), and the image is a user's
     * avatar (avatar).
     */
    boolean keepAlive;
    boolean avatar;
}
