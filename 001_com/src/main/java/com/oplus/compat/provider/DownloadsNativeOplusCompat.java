/*
 * Supplies the downloads provider's completion broadcast action, column names, content URI and two
 * fixed int codes, plus two status checks delegated to DownloadsWrapper. Every value is returned
 * as Object, so the int codes come back boxed as Integer and callers must cast each result.
 */
package com.oplus.compat.provider;

import com.color.inner.provider.DownloadsWrapper;

public class DownloadsNativeOplusCompat {

    public static Object getActionDownloadCompletedCompat() {
        return "android.intent.action.DOWNLOAD_COMPLETED";
    }

    public static Object getColumnAppDataCompat() {
        return "entity";
    }

    public static Object getColumnDescriptionCompat() {
        return "description";
    }

    public static Object getColumnDestinationCompat() {
        return "destination";
    }

    public static Object getColumnFileNameHintCompat() {
        return "hint";
    }

    public static Object getColumnMimeTypeCompat() {
        return "mimetype";
    }

    public static Object getColumnNotificationClassCompat() {
        return "notificationclass";
    }

    public static Object getColumnNotificationPackageCompat() {
        return "notificationpackage";
    }

    public static Object getColumnRefererCompat() {
        return "referer";
    }

    public static Object getColumnTitleCompat() {
        return "title";
    }

    public static Object getColumnUriCompat() {
        return "uri";
    }

    public static Object getColumnVisibilityCompat() {
        return "visibility";
    }

    /**
     * Only this URI and the two status checks read DownloadsWrapper; every other value is a
     * literal held in this class.
     */
    public static Object getContentUriCompat() {
        return DownloadsWrapper.Impl.CONTENT_URI;
    }

    public static Object getDataCompat() {
        return "_data";
    }

    /**
     * Autoboxed to Integer; unbox it to int before comparing it with a destination column value.
     */
    public static Object getDestinationFileUriCompat() {
        return 4;
    }

    public static Object getVisibilityVisibleNotifyCompletedCompat() {
        return 1;
    }

    /**
     * The status code passes through unchanged, and whatever DownloadsWrapper returns is handed
     * back as Object.
     */
    public static Object isStatusCompletedCompat(int status) {
        return DownloadsWrapper.isStatusCompleted(status);
    }

    public static Object isStatusSuccessCompat(int status) {
        return DownloadsWrapper.isStatusSuccess(status);
    }
}
