/*
 * Holds the status bar settings an activity wants: icon style, bar color and whether content fits
 * the system window. A builder starts from defaults, and build copies its values into a new
 * config. StatusBarHelper applies a config and marks it applied, after which apply refuses any
 * further builder values. An activity exposes its config by implementing StatusBarConfigProvider.
 */
package com.nearme.module.ui.view;

import android.app.Activity;

public class StatusBarConfig {
    private boolean darkIcons;
    private int color;
    private boolean fitsWindow;

    /**
     * Set only through markApplied, never cleared; once true, apply no longer changes the
     * settings.
     */
    private boolean applied;

    private StatusBarConfig() {

    }

    public static class StatusBarConfigBuilder {
        boolean darkIcons;
        int color;
        boolean fitsWindow;

        /**
         * Defaults: dark icons off, fits window on, and the color taken from the app's status bar
         * color resource, or a fixed fallback color when activity is null.
         */
        public StatusBarConfigBuilder(Activity activity) {
            if (activity != null) {
                int defaultColor = activity.getApplicationContext().getResources().getColor(resources.R.color.gc_status_bar_color);
                this.color = defaultColor;
            } else {
                this.color = 0xFFFBFBFB;
            }
            this.darkIcons = false;
            this.fitsWindow = true;
        }

        public StatusBarConfig build() {
            return copyFrom(new StatusBarConfig(), this);
        }

        public StatusBarConfigBuilder setFitsWindow(boolean fitsWindow) {
            this.fitsWindow = fitsWindow;
            return this;
        }

        public StatusBarConfigBuilder setDarkIcons(boolean darkIcons) {
            this.darkIcons = darkIcons;
            return this;
        }

        public StatusBarConfigBuilder setColor(int color) {
            this.color = color;
            return this;
        }
    }

    /**
     * Copies the three settings from the builder onto config, creating a config if it is null.
     * applied is left untouched, so a config that was already applied keeps that mark.
     */
    private static StatusBarConfig copyFrom(StatusBarConfig config, StatusBarConfigBuilder builder) {
        if (config == null) {
            config = new StatusBarConfig();
        }

        config.darkIcons = builder.darkIcons;
        config.fitsWindow = builder.fitsWindow;
        config.color = builder.color;

        return config;
    }

    /**
     * Called by StatusBarHelper in the same package once the config has been pushed to the window.
     */
    protected void markApplied() {
        this.applied = true;
    }

    public int getColor2() {
        return color;
    }

    public boolean isApplied() {
        return applied;
    }

    public boolean isFitsWindow() {
        return fitsWindow;
    }

    public boolean isDarkIcons() {
        return darkIcons;
    }

    /**
     * Takes the builder's values only while the config is not yet applied. It returns false,
     * changing nothing, once applied or when the builder is null. Example: a call before
     * StatusBarHelper runs returns true, and the new color is the one the helper then sets.
     */
    public boolean apply(StatusBarConfigBuilder builder) {
        if (!isApplied() && builder != null) {
            copyFrom(this, builder);
            return true;
        }
        return false;
    }


    public interface StatusBarConfigProvider {
        StatusBarConfig getStatusBarConfig();
    }

}
