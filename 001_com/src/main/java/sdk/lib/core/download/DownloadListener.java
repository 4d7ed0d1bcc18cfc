package sdk.lib.core.download;

/**
 * The steps of one download, called on the download's own thread.
 */
public interface DownloadListener {
    void onStarted();

    void onConnecting();

    void onConnected(long totalSize, boolean rangeSupported);

    void onProgress(long finished, long total, int progress);

    void onCompleted();

    void onPaused();

    void onCanceled();

    void onFailed(Exception exception);
}
