package sdk.lib.core.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files over HTTP, taskCount at a time, each under its tag (the caller's url). A paused
 * download keeps its part file and goes on from there (with a range request) when it is started
 * again; a cancelled one deletes it.
 */
public class DownloadManager {
    private static final int BUFFER_SIZE = 8192;
    private static final DownloadManager INSTANCE = new DownloadManager();

    private final Map<String, Runner> runners = new ConcurrentHashMap<>();
    private ExecutorService executor;
    private Context context;

    public static DownloadManager getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, DownloadConfig config) {
        this.context = context;
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(1, config.getTaskCount()));
        }
    }

    public boolean isDownloading(String tag) {
        Runner runner = runners.get(tag);
        return runner != null && !runner.stopped;
    }

    public void startTask(DownloadTask task, String tag, DownloadListener listener) {
        Runner runner = new Runner(task, listener);
        runners.put(tag, runner);
        executor.execute(runner);
    }

    public void removeTask(String tag) {
        runners.remove(tag);
    }

    public void pauseDownload(String tag) {
        Runner runner = runners.remove(tag);
        if (runner != null) {
            runner.stop(false);
        }
    }

    public void cancelDownload(String tag) {
        Runner runner = runners.remove(tag);
        if (runner != null) {
            runner.stop(true);
        }
    }

    public void pauseAll() {
        for (String tag : runners.keySet()) {
            pauseDownload(tag);
        }
    }

    public void cancelAll() {
        for (String tag : runners.keySet()) {
            cancelDownload(tag);
        }
    }

    private static class Runner implements Runnable {
        private final DownloadTask task;
        private final DownloadListener listener;
        private volatile boolean stopped;
        private volatile boolean canceled;

        Runner(DownloadTask task, DownloadListener listener) {
            this.task = task;
            this.listener = listener;
        }

        void stop(boolean cancel) {
            canceled = cancel;
            stopped = true;
        }

        @Override
        public void run() {
            File target = new File(task.getDirectory(), task.getName().toString());
            File part = new File(task.getDirectory(), task.getName() + ".part");
            HttpURLConnection connection = null;
            try {
                listener.onStarted();
                listener.onConnecting();
                long done = part.exists() ? part.length() : 0;
                connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
                if (done > 0) {
                    connection.setRequestProperty("Range", "bytes=" + done + "-");
                }
                int code = connection.getResponseCode();
                if (code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL) {
                    throw new IOException("HTTP " + code + " for " + task.getUrl());
                }
                boolean ranged = code == HttpURLConnection.HTTP_PARTIAL;
                if (!ranged) {
                    done = 0;
                }
                long length = connection.getContentLengthLong();
                long total = length < 0 ? -1 : done + length;
                listener.onConnected(total, ranged);
                try (InputStream in = connection.getInputStream();
                     OutputStream out = new FileOutputStream(part, ranged)) {
                    byte[] buffer = new byte[BUFFER_SIZE];
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        if (stopped) {
                            break;
                        }
                        out.write(buffer, 0, read);
                        done += read;
                        listener.onProgress(done, total, total > 0 ? (int) (done * 100 / total) : 0);
                    }
                }
                if (stopped) {
                    if (canceled) {
                        part.delete();
                        listener.onCanceled();
                    } else {
                        listener.onPaused();
                    }
                    return;
                }
                if (target.exists()) {
                    target.delete();
                }
                if (!part.renameTo(target)) {
                    throw new IOException("cannot move " + part + " to " + target);
                }
                listener.onCompleted();
            } catch (Exception e) {
                stopped = true;
                listener.onFailed(e);
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
    }
}
