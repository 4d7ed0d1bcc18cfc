/*
 * Keeps a bounded list of preload items, each paired with the source tag it was added under. New
 * batches go to the front, overflow is trimmed from the back, and poll takes from the front, so
 * the newest batch is served first.
 */
package com.heytap.video.proxycache.state;

import android.text.TextUtils;
import android.util.Pair;

import com.heytap.video.proxycache.PreloadItem;
import com.heytap.video.proxycache.util.ProxyLog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class IdleVideoQueue {
    private static final int MAX_SIZE = 10;

    /**
     * The Vector is static, so every instance shares one queue. The constructor argument only sets
     * its initial capacity; addVideos keeps the MAX_SIZE cap.
     */
    private static Vector<Pair<PreloadItem, String>> idleVideos = new Vector<>(MAX_SIZE);

    /**
     * Takes index 0, the front, where addVideos places the newest batch. Returns null when the
     * queue is empty.
     */
    public Pair<PreloadItem, String> poll() {
        if (idleVideos.isEmpty()) {
            ProxyLog.debugFormat("IdleVideosQueue", "dleVideos.isEmpty");
            return null;
        } else {
            return idleVideos.remove(0);
        }
    }

    public void addVideos(List<PreloadItem> videos, String sourceTag) {
        if (videos == null || videos.isEmpty()) {
            return;
        }
        //这里记录source
        List<Pair<PreloadItem, String>> insertVideos = new ArrayList<>();
        for (PreloadItem item : videos) {
            insertVideos.add(new Pair<>(item, sourceTag));
        }
        int currentSize = idleVideos.size();
        int addSize = insertVideos.size();
        ProxyLog.debugFormat("IdleVideosQueue", "IdlePreload currentSize %d addSize %d",
                currentSize,
                addSize);

        // A batch larger than the cap replaces the whole queue with items taken from the end of
        // that batch.
        if (addSize > MAX_SIZE) {
            //直接使用新的
            idleVideos.clear();
            idleVideos.addAll(insertVideos.subList(addSize - MAX_SIZE, addSize - 1));
        } else {
            // Example: 7 queued plus 5 new gives a removeSize of 2, so two tail items go before
            // the 5 are inserted at the front, leaving 10.
            if (currentSize + addSize > MAX_SIZE) {
                int removeSize = currentSize + addSize - MAX_SIZE;
                // Removes removeSize items from the tail, where the oldest items sit.
                for (int i = 0; i < removeSize && !idleVideos.isEmpty(); i++) {
                    idleVideos.remove(idleVideos.size() - 1);
                }
                idleVideos.addAll(0, insertVideos);
            } else {
                idleVideos.addAll(0, insertVideos);
            }
        }
        ProxyLog.debugFormat("IdleVideosQueue", "IdlePreload idleVideos %d", idleVideos.size());
    }

    /**
     * An entry is removed only when both its item url and its source tag match, so the same url
     * queued under another tag stays.
     */
    public void removeVideo(String url, String sourceTag) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Iterator<Pair<PreloadItem, String>> iterator = idleVideos.iterator();
        while (iterator.hasNext()) {
            Pair<PreloadItem, String> pair = iterator.next();
            if (pair.first != null && url.equals(pair.first.url) && sourceTag.equals(pair.second)) {
                iterator.remove();
                ProxyLog.debugFormat("videoInVisible", "idleVideos");
            }
        }
    }
}
