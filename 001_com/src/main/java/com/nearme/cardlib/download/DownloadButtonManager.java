package com.nearme.cardlib.download;

import android.content.Context;
import android.text.TextUtils;

import com.nearme.cardlib.R;
import com.nearme.cardlib.model.DownloadStatus;
import com.nearme.cards.widget.view.DownloadButton;
import com.nearme.cards.widget.view.DownloadProgressHelper;
import com.nearme.common.util.AppUtil;

import java.util.Locale;

/**
 * Puts an app's download state on a card's download button (its text, colours and progress) and
 * on the item's download progress bar.
 */
public class DownloadButtonManager {
    public static final int DEFAULT_MODE = 0;
    public static final int SPECIAL_STYLE = 1;
    public static final int STYLE_INTERACT = 2;
    public static final int STYLE_WELFARE_HOUSE_APP = 3;
    public static final int STYLE_WELFARE_HOUSE_BANNER = 4;

    private static final DownloadButtonManager INSTANCE = new DownloadButtonManager();

    private final StatusConfig defaultConfig = new DefaultStatusConfig();

    public static DownloadButtonManager getInstance() {
        return INSTANCE;
    }

    public void updateButton(Context context, int status, float progress, String text, DownloadButton button) {
        updateButton(context, status, progress, text, button, defaultConfig);
    }

    /**
     * The style names the card's look; every style draws with the default colours here.
     */
    public void updateButton(Context context, int status, float progress, String text, DownloadButton button, int style) {
        updateButton(context, status, progress, text, button, defaultConfig);
    }

    public void updateButton(Context context, int status, float progress, String text, DownloadButton button,
                             StatusConfig config) {
        if (button == null) {
            return;
        }
        if (config == null) {
            config = defaultConfig;
        }
        String label = TextUtils.isEmpty(text) ? getStatusText(context, status, progress) : text;
        button.setStatusWithColor(config.getTextColor(context, status), label, config.getBgColor(context, status));
        button.setProgress(isDownloading(status) ? progress : 0);
    }

    /**
     * Shows the state of the app that the package names: installed or not yet downloaded (no
     * download of this app runs here).
     */
    public void bindDownloadButton(Context context, String pkgName, long appId, int resourceType, DownloadButton button,
                                   int mode) {
        updateButton(context, getAppStatus(context, pkgName), 0, null, button, defaultConfig);
    }

    public void refreshWidgetStatusNormal(Context context, String pkgName, long appId, String extraInfo,
                                          DownloadButton button, int style) {
        updateButton(context, getAppStatus(context, pkgName), 0, null, button, style);
    }

    /**
     * Shows the progress bar while the app downloads (started, waiting, paused or failed) and hides
     * it otherwise; returns whether it downloads.
     */
    public boolean handleDownloadStatus(Context context, int status, String pkgName, long appId, String statusText,
                                        int textColor, int bgColor, DownloadProgressHelper progressHelper,
                                        float progress, int progressState) {
        boolean downloading = isDownloading(status);
        if (progressHelper != null) {
            if (downloading) {
                DownloadStatus downloadStatus = DownloadStatus.fromValue(status);
                boolean paused = downloadStatus == DownloadStatus.PAUSED || downloadStatus == DownloadStatus.FAILED;
                progressHelper.show(progress, statusText, formatPercent(progress), paused);
            } else {
                progressHelper.hide(progress);
            }
        }
        return downloading;
    }

    public int getAppStatus(Context context, String pkgName) {
        if (!TextUtils.isEmpty(pkgName) && AppUtil.appExistByPkgName(context, pkgName)) {
            return DownloadStatus.INSTALLED.getIndex();
        }
        return DownloadStatus.UNINITIALIZED.getIndex();
    }

    public String getStatusText(Context context, int status, float progress) {
        switch (DownloadStatus.fromValue(status)) {
            case STARTED:
                return formatPercent(progress);
            case PREPARE:
                return context.getString(R.string.download_waiting);
            case PAUSED:
            case FAILED:
                return context.getString(R.string.download_status_pause);
            case RESERVED:
                return context.getString(R.string.download_status_reserved);
            case FINISHED:
            case INSTALLING:
                return context.getString(R.string.installing);
            case INSTALLED:
            case OPENED:
                return context.getString(R.string.card_btn_open);
            case UPDATE:
                return context.getString(R.string.card_btn_update);
            default:
                return context.getString(R.string.download);
        }
    }

    private static boolean isDownloading(int status) {
        DownloadStatus downloadStatus = DownloadStatus.fromValue(status);
        return downloadStatus == DownloadStatus.STARTED || downloadStatus == DownloadStatus.PREPARE
                || downloadStatus == DownloadStatus.PAUSED || downloadStatus == DownloadStatus.FAILED;
    }

    private static String formatPercent(float progress) {
        return String.format(Locale.getDefault(), "%d%%", (int) progress);
    }

    /**
     * A button's text and background colours by state, in five slots: 0 download or update, 1
     * failed, 2 downloading, 3 installed, 4 installing.
     */
    public abstract static class StatusConfig {
        public abstract int getTextColor(Context context, int status);

        public abstract int getBgColor(Context context, int status);

        protected static int slotOf(int status) {
            switch (DownloadStatus.fromValue(status)) {
                case FAILED:
                    return 1;
                case STARTED:
                case PREPARE:
                case PAUSED:
                    return 2;
                case INSTALLED:
                case OPENED:
                    return 3;
                case FINISHED:
                case INSTALLING:
                    return 4;
                default:
                    return 0;
            }
        }
    }

    private static class DefaultStatusConfig extends StatusConfig {
        @Override
        public int getTextColor(Context context, int status) {
            return context.getResources().getColor(R.color.card_green_text);
        }

        @Override
        public int getBgColor(Context context, int status) {
            return context.getResources().getColor(R.color.main_theme_color_light);
        }
    }
}
