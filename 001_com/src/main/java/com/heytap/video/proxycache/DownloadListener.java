package com.heytap.video.proxycache;

import com.heytap.video.proxycache.source.multithread.TaskState;

/**
 * Told each time a download task of a source changes state (running, responded, finished,
 * canceled or failed).
 */
public interface DownloadListener {
    void onStateChanged(String name, TaskState state);
}
