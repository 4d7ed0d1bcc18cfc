/*
 * Runs game file downloads inside an Android service and reports their state by broadcast. Callers
 * start it through startDownload or sendPause, which pack the URL, game id and version into an
 * intent. onStartCommand maps the intent action to a command and calls the matching method on
 * downloadManager, the shared DownloadManager singleton set up in onCreate. During a download,
 * listener callbacks broadcast connection, progress and failure. On completion the archive is
 * unzipped into the game's version directory, a success or unzip-failure broadcast is sent, and
 * the archive is deleted.
 */
package com.cocos.vs.core.download;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import sdk.vs.base.common.log.DebugLogger;
import vsbase.lib.common.framework.util.ResourceUtil;
import sdk.lib.core.common.util.ZipUtils;
import sdk.lib.core.download.DownloadConfig;
import sdk.lib.core.download.DownloadListener;
import sdk.lib.core.download.DownloadManager;
import sdk.lib.core.download.DownloadTask;
import sdk.vs.base.core.SdkCore;
import vsbase.lib.common.core.utils.DebugFlags;
import sdk.lib.core.download.util.DownloadFiles;

import com.cocos.lib.R;
import com.cocos.vs.core.utils.ToastUtil;

import java.io.File;
import java.io.IOException;

public class CPDownloadService extends Service {
    public static final String TAG = "CPDownloadService";
    /**
     * Assigned in onCreate; every command method dereferences it, so it must not be used before
     * onCreate has run.
     */
    public DownloadManager downloadManager;

    public static String getTag() {
        return TAG;
    }

    public final void pauseDownload(String url) {
        DebugLogger.setTag(TAG);
        DebugLogger.log("down pause url = %s.", url);
        this.downloadManager.pauseDownload(url);
    }

    /**
     * Configures the singleton with one task and one thread before onCreate stores it.
     */
    public final void initDownloader() {
        DownloadConfig downloadConfig = new DownloadConfig();
        downloadConfig.setTaskCount(1);
        downloadConfig.setThreadCount(1);
        DownloadManager.getInstance().init(SdkCore.getContext(), downloadConfig);
    }

    public final void pauseAll() {
        this.downloadManager.pauseAll();
    }

    /**
     * Derives the archive name from the URL. An empty name stops the request, with a toast only
     * when called on the main thread; a URL that is already downloading is ignored, so duplicate
     * requests start nothing.
     */
    public final void beginDownload(String url, int gameId, String version) {
        String fileNameFromUrl = DebugFlags.getFileNameFromUrl(url);
        if (TextUtils.isEmpty(fileNameFromUrl)) {
            if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
                ToastUtil.showCenterToast(ResourceUtil.getString(R.string.vs_download_null_name));
            }
            return;
        } else if (this.downloadManager.isDownloading(url)) {
            return;
        } else {
            String downloadDir = DownloadFiles.getDownloadDir(gameId, version);
            // For example, a file name g.zip gives the download directory for this game and
            // version followed by the separator and g.zip; the directory is created before the
            // task starts.
            String zipPath = downloadDir + File.separator + fileNameFromUrl;
            DownloadFiles.createDir(gameId, version);
            // The listener captures url, gameId, zipPath and downloadDir, so each callback reports
            // against the request that started it.
            this.downloadManager.startTask(new DownloadTask.Builder().setName((CharSequence) fileNameFromUrl).setUrl(url).setDirectory(new File(downloadDir)).build(), url, new DownloadListener() {
                @Override
                public void onCanceled() {
                    DebugLogger.setTag(CPDownloadService.getTag());
                    DebugLogger.log("onDownloadCanceled");
                }

                @Override
                public void onCompleted() {
                    DebugLogger.setTag(CPDownloadService.getTag());
                    DebugLogger.log("down done zipPath  = %s , dirPath = '%s'.", zipPath, downloadDir);
                    // The task is removed before unzipping; if the archive file is missing, no
                    // completion broadcast is sent at all.
                    CPDownloadService.this.downloadManager.removeTask(url);
                    if (DownloadFiles.exists(zipPath)) {
                        CPDownloadService.this.unzipAndNotify(zipPath, downloadDir, url, gameId);
                    }
                }

                @Override
                public void onConnected(long totalSize, boolean rangeSupported) {
                    // Announced on connection with progress 0, before any progress broadcasts.
                    CPDownloadService.this.sendDownloadBroadcast(url, gameId, 8, 0);
                    DebugLogger.setTag(CPDownloadService.getTag());
                    DebugLogger.log("DownLoadManager onConnected ！ file size total  = %s , isRangeSupport = %s", totalSize, rangeSupported);
                }

                @Override
                public void onConnecting() {
                    DebugLogger.setTag(CPDownloadService.getTag());
                    DebugLogger.log("DownLoadManager onConnecting ！");
                }

                @Override
                public void onFailed(Exception exception) {
                    exception.printStackTrace();
                    DebugLogger.setTag(CPDownloadService.getTag());
                    DebugLogger.log("onFailed");
                    // Only the failure broadcast is sent; the task is not removed here.
                    CPDownloadService.this.sendDownloadBroadcast(url, gameId, 5, 0);
                }

                @Override
                public void onPaused() {
                    DebugLogger.setTag(CPDownloadService.getTag());
                    DebugLogger.log("onDownloadPaused");
                }

                @Override
                public void onProgress(long finished, long total, int progress) {
                    DebugLogger.setTag(CPDownloadService.getTag());
                    DebugLogger.log("DownLoadManager onProgress = %s ,finished = %s , total = %s ", progress, finished, total);
                    // Forwards the listener's progress value unchanged.
                    CPDownloadService.this.sendDownloadBroadcast(url, gameId, 3, progress);
                }

                @Override
                public void onStarted() {
                    DebugLogger.setTag(CPDownloadService.getTag());
                    DebugLogger.log("DownLoadManager onStarted name = %s , url = %s, dirPath = %s.", fileNameFromUrl, url, downloadDir);
                }
            });
        }
    }

    public final void cancelAll() {
        this.downloadManager.cancelAll();
    }

    public final void cancelDownload(String url) {
        this.downloadManager.cancelDownload(url);
    }

    /**
     * A null or empty URL sends nothing; otherwise an intent with the pause action and the URL
     * reaches onStartCommand.
     */
    public static void sendPause(Context context, String url) {
        if (url != null && !"".equals(url)) {
            Intent intent = new Intent(context, CPDownloadService.class);
            intent.setAction("com.vivo.vs:action_pause");
            intent.putExtra("extra_url", url);
            context.startService(intent);
        }
    }

    /**
     * Same guard as sendPause; the extra keys written here are the ones onStartCommand reads back.
     */
    public static void startDownload(Context context, String url, int gameId, String version) {
        if (url != null && !"".equals(url)) {
            Intent intent = new Intent(context, CPDownloadService.class);
            intent.setAction("com.vivo.vs:action_download");
            intent.putExtra("extra_url", url);
            intent.putExtra("extra_gameid", gameId);
            intent.putExtra("extra_version", version);
            context.startService(intent);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initDownloader();
        // Initialisation must come first so the singleton is configured before it is stored and
        // used.
        this.downloadManager = DownloadManager.getInstance();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pauses rather than cancels, so stopping the service leaves tasks paused rather than
        // cancelled.
        this.downloadManager.pauseAll();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            // A missing game id reads as 0; a missing URL or version reads as null.
            int gameId = intent.getIntExtra("extra_gameid", 0);
            String url = intent.getStringExtra("extra_url");
            String version = intent.getStringExtra("extra_version");
            int command;
            // Translates the action into a local code; any other action maps to -1 and no method
            // is called.
            switch (action) {
                case "com.vivo.vs:action_download":
                    command = 0;
                    break;
                case "com.vivo.vs:action_pause":
                    command = 1;
                    break;
                case "com.vivo.vs:action_pause_all":
                    command = 3;
                    break;
                case "com.vivo.vs:action_cancel":
                    command = 2;
                    break;
                case "com.vivo.vs:action_cancel_all":
                    command = 4;
                    break;
                default:
                    command = -1;
                    break;
            }
            if (command == 0) {
                beginDownload(url, gameId, version);
            } else if (command == 1) {
                pauseDownload(url);
            } else if (command == 2) {
                cancelDownload(url);
            } else if (command == 3) {
                pauseAll();
            } else if (command == 4) {
                cancelAll();
            }
        }
        // Returns whatever the base Service reports for restart behaviour.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * The archive is deleted whether unzipping succeeds or fails, so a retry always downloads it
     * again.
     */
    public void unzipAndNotify(String zipPath, String dirPath, String url, int gameId) {
        try {
            ZipUtils.unzip(zipPath, dirPath);
            // The success broadcast is sent before the archive is deleted.
            sendDownloadBroadcast(url, gameId, 6, 0);
            DebugLogger.setTag(TAG);
            DebugLogger.log("send broadcast complete ！");
            DownloadFiles.deleteFile(zipPath);
        } catch (IOException e) {
            DownloadFiles.deleteFile(zipPath);
            // On an IOException, listeners get the unzip-failure status and the user sees a toast.
            sendDownloadBroadcast(url, gameId, 7, 0);
            ToastUtil.showCenterToast(ResourceUtil.getString(R.string.vs_unzip_error));
            e.printStackTrace();
        }
    }

    // status: 3 progress, 5 download failed, 6 unzipped, 7 unzip failed, 8 connected
    public final void sendDownloadBroadcast(String url, int gameId, int status, int progress) {
        // No target component is set; the action, URL, game id, progress and status are what
        // receivers can match and read.
        Intent intent = new Intent();
        intent.setAction("com.vivo.vs:action_download_broad_cast");
        intent.putExtra("extra_url", url);
        intent.putExtra("extra_gameid", gameId);
        intent.putExtra("extra_progress", progress);
        intent.putExtra("extra_status", status);
        sendBroadcast(intent);
    }
}
