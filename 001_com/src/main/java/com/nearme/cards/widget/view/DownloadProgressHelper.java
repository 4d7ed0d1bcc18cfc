package com.nearme.cards.widget.view;

import android.view.View;

/**
 * Drives an app item's download progress bar ({@link DownloadProgress}): shows it with the
 * download's size text and percentage while the app downloads and hides it afterwards. An item
 * whose layout has no progress bar ignores every call.
 */
public class DownloadProgressHelper {
    private DownloadProgress downloadProgress;
    private float progress;
    private boolean serialMode;

    public void init(View parent, int progressId) {
        View view = parent.findViewById(progressId);
        downloadProgress = view instanceof DownloadProgress ? (DownloadProgress) view : null;
    }

    public void show(float progress, String downSize, String percent, boolean paused) {
        this.progress = progress;
        if (downloadProgress == null) {
            return;
        }
        downloadProgress.showWithProgress(progress);
        downloadProgress.updateDownloadInfo(progress, downSize == null ? "" : downSize, percent, paused, true);
    }

    public void hide(float progress) {
        this.progress = progress;
        if (downloadProgress != null) {
            downloadProgress.hideWithProgress(progress);
        }
    }

    /**
     * Draws the last progress at once.
     */
    public void alignDrawProgress() {
        if (downloadProgress != null) {
            downloadProgress.setProgress(progress);
        }
    }

    public void setSmoothDrawProgressEnable(boolean enable) {
        if (downloadProgress != null) {
            downloadProgress.setSmoothDrawProgressEnable(enable);
        }
    }

    public boolean getSmoothDrawProgressEnable() {
        return downloadProgress != null && downloadProgress.getSmoothDrawProgressEnable();
    }

    public void applyCustomTheme(int progressColor, int textColor, int descTextColor) {
        if (downloadProgress != null) {
            downloadProgress.applyCustomTheme(progressColor, textColor, descTextColor);
        }
    }

    public void saveDefaultThemeData() {
        if (downloadProgress != null) {
            downloadProgress.saveDefaultThemeData();
        }
    }

    public void recoverDefaultTheme() {
        if (downloadProgress != null) {
            downloadProgress.recoverDefaultTheme();
        }
    }

    /**
     * Set when the item shows its rank number.
     */
    public void setSerialMode(boolean serialMode) {
        this.serialMode = serialMode;
    }

}
