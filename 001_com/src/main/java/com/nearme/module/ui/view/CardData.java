/*
 * Plain data carrier for a card's code, texts, link, images, position, tag, extras, timing values
 * and enabled flag. Instances are made only through CardDataBuilder: chained setters collect
 * values, and build hands them to the private constructor. The fields stay public and mutable
 * afterwards; ImageLoadHelper, for one, writes cover on an existing card once its image arrives.
 */
package com.nearme.module.ui.view;

import android.graphics.Bitmap;
import android.os.Bundle;

/**
 * 数据传输对象
 */
public class CardData {

    public int code;
    public String title;
    public String subtitle;
    public String url;
    public String desc;
    public Bitmap icon;
    /**
     * Filled in after construction, for example by ImageLoadHelper when the image has loaded.
     */
    public Bitmap cover;

    public int index;
    public String tag;
    public Bundle extras;

    public long duration;
    public long delay;

    public boolean enabled;

    /**
     * Private, so cards come only from CardDataBuilder.build. References are stored as given, so
     * the Bitmap and Bundle objects are shared with the builder and its caller, not copied.
     */
    private CardData(int code, String title,
             String subtitle, String url, String desc,
             Bitmap icon, int index, Bundle extras, String tag,
              long duration, long delay, boolean enabled) {
        this.code = code;
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.desc = desc;
        this.icon = icon;
        this.index = index;
        this.extras = extras;
        this.tag = tag;
        this.duration = duration;
        this.delay = delay;
        this.enabled = enabled;

    }

    /**
     * The builder is reusable: each build call makes a new CardData from the builder's current
     * values. Changing a builder field afterwards does not affect cards already built, though they
     * still share the same Bundle and Bitmap objects. Getters expose the pending values before
     * build.
     */
    public static class CardDataBuilder {
        private int code;
        private String title;
        private String subtitle;
        private String url;
        private String desc;
        private Bitmap icon;
        private Bitmap cover;

        private int index;
        private String tag;

        private Bundle extras;
        private long duration;
        private long delay;

        private boolean enabled;

        public CardDataBuilder() {

        }

        public String getDesc() {
            return desc;
        }

        public long getDuration() {
            return duration;
        }

        public long getDelay() {
            return delay;
        }

        public Bitmap getCover() {
            return cover;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public Bundle getExtras() {
            return extras;
        }

        public int getIndex() {
            return index;
        }

        public Bitmap getIcon() {
            return icon;
        }

        public String getTag() {
            return tag;
        }

        public int getCode() {
            return code;
        }

        public String getUrl() {
            return url;
        }

        public boolean isEnabled() {
            return enabled;
        }

        /**
         * Each setter returns this so calls chain, for example new
         * CardDataBuilder().setCode(1).setTitle(title).build().
         */
        public CardDataBuilder setDesc(String desc) {
            this.desc = desc;
            return this;
        }

        public CardDataBuilder setDuration(long duration) {
            this.duration = duration;
            return this;
        }

        public CardDataBuilder setDelay(long delay) {
            this.delay = delay;
            return this;
        }

        public CardDataBuilder setCover(Bitmap cover) {
            this.cover = cover;
            return this;
        }

        public CardDataBuilder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        public CardDataBuilder setTitle(String title) {
            this.title = title;
            return this;
        }

        public CardDataBuilder setEnabled(boolean enabled) {
            this.enabled = enabled;
            return this;
        }

        public CardDataBuilder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public CardDataBuilder setIndex(int index) {
            this.index = index;
            return this;
        }

        public CardDataBuilder setIcon(Bitmap icon) {
            this.icon = icon;
            return this;
        }

        public CardDataBuilder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public CardDataBuilder setCode(int code) {
            this.code = code;
            return this;
        }

        public CardDataBuilder setUrl(String url) {
            this.url = url;
            return this;
        }

        /**
         * Any field never set keeps its Java default. Example: a builder given only setTitle
         * yields code 0, index 0, duration 0, delay 0, enabled false, and null for every other
         * reference.
         */
        public CardData build() {
            return new CardData(this.code, this.title,
                    this.subtitle,
                    this.url, this.desc, this.icon,
                    this.index, this.extras, this.tag,
                    this.duration, this.delay, this.enabled);
        }
    }

}
