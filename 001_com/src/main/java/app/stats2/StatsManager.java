package app.stats2;

import android.content.Context;

import com.heytap.games.client.module.statis.upload.StatsUploadListener;

import java.util.Map;

/**
 * Process-wide front of the statistics upload: every call is handed to the uploader set with
 * setUploader, and does nothing while none is set.
 */
public class StatsManager {

    private static volatile StatsManager instance;

    private StatsUploadListener uploader;

    private StatsManager() {
    }

    public static StatsManager getInstance() {
        if (instance == null) {
            synchronized (StatsManager.class) {
                if (instance == null) {
                    instance = new StatsManager();
                }
            }
        }
        return instance;
    }

    public void setUploader(StatsUploadListener uploader) {
        this.uploader = uploader;
    }

    /**
     * Turns the upload on or off.
     */
    public void setDebug(boolean enabled) {
        if (uploader != null) {
            uploader.setUploadEnabled(enabled);
        }
    }

    /**
     * Starts the statistics backend through the uploader's flush.
     */
    public void init() {
        if (uploader != null) {
            uploader.flush();
        }
    }

    public void setPeriod(int period) {
        if (uploader != null) {
            uploader.setUploadInterval(period);
        }
    }

    public void reportError(Context context) {
        if (uploader != null) {
            uploader.onError(context);
        }
    }

    /**
     * Switches one event category (such as "sdk" or "system") on or off for upload.
     */
    public void trackEvent(String category, boolean enabled) {
        if (uploader != null) {
            uploader.onUploadResult(category, enabled);
        }
    }

    /**
     * The type is not passed on; the uploader takes category, name and params only.
     */
    public void logEvent(String category, String name, int type, Map<String, String> map) {
        if (uploader != null) {
            uploader.reportEvent(category, name, map);
        }
    }
}
