/*
 * Describes one queued play, single-preload or batch-preload request, and the rules for
 * reconciling a new request with those already queued. removeConflicts compares a newly submitted
 * task with each queued task, dropping superseded ones and striking matching urls out of batch
 * lists. filterWaiting applies the play-task drop rule to the waiting queue, then clears both
 * queues if it is still longer than the limit. Both methods mutate the passed deques and the
 * tasks' videoList in place.
 */
package com.heytap.video.proxycache.state;

import annotation.NonNull;

import android.text.TextUtils;

import androidx.core.util.Pair;

import com.heytap.video.proxycache.PreloadItem;
import com.heytap.video.proxycache.util.ProxyLog;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.LinkedBlockingDeque;

/**
 * 抽象预缓存/播放任务
 */
public class PreloadTask {
    public static final int TYPE_PLAY = 0x00001001;
    public static final int TYPE_PRELOAD = 0x00001000;

    public static final int TYPE_PRELOAD_LIST = 0x00001002;

    public long timestamp;
    public int type;
    public int stateCode;
    public String url;
    public long length;

    public String sourceTag;
    public List<PreloadItem> videoList;

    /**
     * Sets url and length and leaves videoList null, so the batch-list rules never read a list
     * from this task.
     */
    public PreloadTask(long timestamp, int type, String url, long length, String sourceTag) {
        this.timestamp = timestamp;
        this.type = type;
        this.url = url;
        this.length = length;
        this.sourceTag = sourceTag;
        //预加载，播放状态刚入队的时候都设置一下初始状态
        updateState();
    }

    /**
     * Leaves url null. The list is kept by reference, and checkConflict and shouldDrop trim it in
     * place.
     */
    public PreloadTask(long timestamp, int type, List<PreloadItem> videoList, String sourceTag) {
        this.timestamp = timestamp;
        this.type = type;
        this.videoList = videoList;
        this.sourceTag = sourceTag;
        //预加载，播放状态刚入队的时候都设置一下初始状态
        updateState();
    }

    /**
     * Each queued task that the new task's shouldDrop accepts is removed through the iterator.
     * LinkedBlockingDeque iterators are weakly consistent, so iterating stays valid while other
     * threads use the deque.
     */
    public static void filterWaiting(@NonNull PreloadTask task, @NonNull LinkedBlockingDeque<PreloadTask> executorQueue, @NonNull LinkedBlockingDeque<PreloadTask> playList, int maxTaskCount) {
        //queue中的每一个点去和当前的任务做比较，只要满足规则立即移除
        Iterator<PreloadTask> iterator = playList.iterator();
        while (iterator.hasNext()) {
            PreloadTask existTask = iterator.next();

            boolean shouldDrop = task.shouldDrop(existTask);
            if (shouldDrop) {
                iterator.remove();
                ProxyLog.debugFormat("videoInVisible", "filterWaiting");
            }
        }
        clearIfOverflow(executorQueue, playList, maxTaskCount);
    }

    /**
     * 如果playList超过最大可执行的子任务数，则清空全部executorQueue和playList
     */
    private static void clearIfOverflow(@NonNull LinkedBlockingDeque<PreloadTask> executorQueue, @NonNull LinkedBlockingDeque<PreloadTask> playList, int maxTaskCount) {
        // Example: with maxTaskCount 5, a playList of 6 after filtering empties both deques
        // entirely, not just the excess.
        if (playList.size() > maxTaskCount) {
            executorQueue.clear();
            playList.clear();
        }
    }
    /**
     * remove当前播放列表中跟newTask冲突的任务
     *
     * @param newTask    新提交的任务
     * @param playList      当前播放列表
     * @return 是否有冲突，如果有冲突返回true，如果没有冲突返回false
     */
    public static boolean removeConflicts(@NonNull PreloadTask newTask, @NonNull LinkedBlockingDeque<PreloadTask> playList) {
        boolean hasConflicts = false;
        Iterator<PreloadTask> iterator = playList.iterator();
        while (iterator.hasNext()) {
            PreloadTask existTask = iterator.next();
            if (newTask == existTask) {
                // 遍历到了当前提交的任务自己，不比较
                continue;
            }
            Pair<Boolean, Boolean> conflicts = newTask.checkConflict(existTask);
            if (conflicts.first) {
                hasConflicts = true;
            }
            if (conflicts.second) {
                iterator.remove();
            }
        }

        return hasConflicts;
    }

    /**
     * 对比这两个任务，返回这两个任务是否有冲突，如果有冲突应该如何处理
     * 返回的pair first为true说明新任务与existTask有冲突，second为true说明existTask应从playList中移除
     *
     * @param existTask     当前播放队列里面的任务
     */
    @NonNull
    private Pair<Boolean, Boolean> checkConflict(PreloadTask existTask) {
        // Cases, with the new task first. Play against anything: no action. Preload against
        // preload with the same non-empty url: the queued one is removed. Preload against same-url
        // play: a conflict is reported when the play is as new or newer, and the play is removed
        // when the preload is newer. Preload against batch, or batch against preload: the matching
        // url is removed from the batch's list and both tasks stay. Batch against batch or play:
        // no action.
        PreloadTask newTask = this;
        // A null queued task is marked for removal. LinkedBlockingDeque holds no nulls, so
        // removeConflicts never reaches this branch.
        if (existTask == null) {
            return new Pair<>(false, true);
        }

        // 新任务是播放任务时不做比较
        if (newTask.type != PreloadTask.TYPE_PLAY && newTask != existTask) {
            // 两个url相同的预加载任务：移除已有任务
            if (newTask.type == existTask.type && newTask.type == PreloadTask.TYPE_PRELOAD) {
                return new Pair<>(false, !TextUtils.isEmpty(existTask.url) && existTask.url.equals(newTask.url));
            }
            if (newTask.type != PreloadTask.TYPE_PRELOAD_LIST && existTask.type != PreloadTask.TYPE_PRELOAD_LIST) {
                // 新加入的预加载任务 与 已有的播放任务
                boolean isSameVideo = !TextUtils.isEmpty(existTask.url) && existTask.url.equals(newTask.url);
                if (isSameVideo && newTask.type == PreloadTask.TYPE_PRELOAD && existTask.type == PreloadTask.TYPE_PLAY) {
                    // Example: a preload at 100 against a play at 200 gives (true, false), a
                    // conflict with the play kept. A preload at 300 gives (false, true), so the
                    // play is removed. Equal timestamps count as a conflict.
                    return new Pair<>(newTask.timestamp <= existTask.timestamp, newTask.timestamp > existTask.timestamp);
                }
                return new Pair<>(false, false);
            }
            // 批量预加载任务与单个预加载任务，从列表中去掉与单个任务相同的url
            List<PreloadItem> urls = null;
            String compareUrl = null;
            if (newTask.type == PreloadTask.TYPE_PRELOAD && existTask.type == PreloadTask.TYPE_PRELOAD_LIST) {
                urls = existTask.videoList;
                compareUrl = newTask.url;
            } else if (existTask.type == PreloadTask.TYPE_PRELOAD && newTask.type == PreloadTask.TYPE_PRELOAD_LIST) {
                urls = newTask.videoList;
                compareUrl = existTask.url;
            }

            // Only the first item whose url equals the single task's url is removed. A null
            // compareUrl matches nothing.
            if (urls != null && !urls.isEmpty()) {
                String deleteUrl = null;
                PreloadItem deleteItem = null;
                for (PreloadItem item : urls) {
                    if (item == null) {
                        continue;
                    }
                    if (item.url != null && item.url.equals(compareUrl)) {
                        deleteUrl = item.url;
                        deleteItem = item;
                        break;
                    }
                }
                if (!TextUtils.isEmpty(deleteUrl)) {
                    // Removes the matching PreloadItem from the batch list.
                    urls.remove(deleteItem);
                }
            }
        }
        return new Pair<>(false, false);
    }



    /**
     * 判断一个新来的任务是否可以在状态为waiting下drop的
     */
    private boolean shouldDrop(PreloadTask existTask) {
        // Non-play tasks and play tasks without a url never drop anything or edit any list.
        // Otherwise, a queued single task is dropped when it has the same url and a timestamp no
        // later than the play task. A queued task with a null url never matches.
        PreloadTask task = this;

        //只处理有url的播放任务
        if (task.type != PreloadTask.TYPE_PLAY || TextUtils.isEmpty(task.url)) {
            return false;
        }

        //如果是list列表任务，从列表任务中移除当前播放的url
        if (existTask.type == TYPE_PRELOAD_LIST) {
            // Example: playing url u against a batch holding [u, v, u] leaves [v, u].
            List<PreloadItem> videoList = existTask.videoList;
            if (videoList != null) {
                // Removes the first item with the played url; the batch task itself is never dropped.
                Iterator<PreloadItem> itemIterator = videoList.iterator();
                while (itemIterator.hasNext()) {
                    PreloadItem item = itemIterator.next();
                    if (item != null && task.url.equals(item.url)) {
                        itemIterator.remove();
                        break;
                    }
                }
            }
            return false;
        }

        //相同url
        return task.url.equals(existTask.url) && task.timestamp >= existTask.timestamp;
    }

    /**
     * Play tasks keep stateCode at the int default 0, since neither branch applies.
     */
    private void updateState() {
        if (this.type == TYPE_PRELOAD_LIST) {
            this.stateCode = StateConstants.StateCodes.STATE_FINISHED;
        } else if (this.type == TYPE_PRELOAD) {
            this.stateCode = StateConstants.StateCodes.STATE_PLAYING_FULL;
        }
    }
}
