/*
 * Schedules exposure events on a dedicated background looper and turns each one into an uploaded
 * or discarded bucket. sendExposure queues a delayed message keyed by the event's hash code, and
 * cancelExposure drops it. handleMessage runs doExposure, which maps the event's configs and
 * checks the page. It then merges the bucket through ExposureCache and hands what is left to the
 * uploader. The static debug flag is shared with ExposureChecker and turns on extra logging.
 */
package com.heytap.games.client.module.statis.exposure;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import app.exposure.ExposureBucket;
import app.exposure.ExposureSet;
import app.exposure.PriorityItem;
import com.heytap.games.client.module.statis.page.PageStatHelper;
import com.heytap.games.client.module.statis.page.StatLog;
import com.nearme.network.util.Singleton;

import exposureapi.ExposureListener;
import exposureapi.ExposureUploader;

import java.util.Map;
import java.util.TreeMap;

public final class ExposureManager extends Handler implements ExposureListener {

    protected static final String tag = "exposure";
    /**
     * Building the instance starts the thread-exposure HandlerThread, whose looper runs every
     * handleMessage off the caller's thread.
     */
    private static Singleton<ExposureManager, Void> singleton = new Singleton<ExposureManager, Void>() {
        @Override
        protected ExposureManager create(Void v) {
            HandlerThread handlerThread = new HandlerThread("thread-exposure");
            handlerThread.start();
            return new ExposureManager(handlerThread.getLooper());
        }
    };
    public static boolean debug = false;
    public boolean paused = false;
    private ExposureUploader uploader = new DefaultExposureUploader();

    private void mergeAndUpload(ExposureBucket bucket) {
        upload(ExposureCache.addOrMerge(bucket));
    }


    public static ExposureManager getInstance() {
        return singleton.get(null);
    }

    @Override
    public void setDebug(boolean debug) {
        ExposureManager.debug = debug;
    }

    @Override
    public void sendExposure(ExposureEvent exposureEvent) {
        if (exposureEvent == null) {
            return;
        }
        if (debug) {
            StatLog.logDebug(tag, "sendExposure: " + exposureEvent.pageKey + "_"
                    + PageStatHelper.getPageId(exposureEvent.pageKey));
        }
        // Removing first makes repeated sends debounce, because each send restarts the delay. Two
        // sends 300 ms apart with the 1000 ms default run doExposure once, 1300 ms after the
        // first.
        removeMessages(exposureEvent.hashCode());
        Message message = obtainMessage(exposureEvent.hashCode());
        message.obj = exposureEvent;
        sendMessageDelayed(message, exposureEvent.delay);
    }

    @Override
    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    @Override
    public void cancelExposure(ExposureEvent exposureEvent) {
        if (exposureEvent == null) {
            return;
        }
        if (debug) {
            StatLog.logDebug(tag, "cancelExposure: " + exposureEvent.pageKey + "_"
                    + PageStatHelper.getPageId(exposureEvent.pageKey));
        }
        removeMessages(exposureEvent.hashCode());
    }

    protected void doExposure(ExposureEvent exposureEvent) {
        // A null or empty config list yields an empty map, so nothing is validated, merged or
        // discarded.
        Map<String, TreeMap<PriorityItem, ExposureSet>> maps = ExposureMapper.buildExposureMap(exposureEvent.getResources());
        if (maps != null && maps.size() > 0) {
            Map<String, String> pageParams = PageStatHelper.buildPageStatMapByKey(exposureEvent.pageKey);
            // A bucket for a page that is not registered goes to the uploader's onDiscard instead
            // of being merged and uploaded.
            boolean isValid = ExposureChecker.checkValid(exposureEvent.pageKey, pageParams);
            if (debug) {
                StatLog.logDebug(tag, "doExposure: checkValid: " + isValid + " , " + exposureEvent.pageKey + "_"
                        + pageParams.get("page_num"));
            }
            ExposureBucket bucket = new ExposureBucket(exposureEvent.pageKey, pageParams);
            bucket.eventsByName.putAll(maps);
            if (isValid) {
                mergeAndUpload(bucket);
            } else if (uploader != null) {
                uploader.onDiscard(bucket);
            }
        }
    }

    /**
     * 从缓存中移除指定页面的曝光数据
     */
    public void uploadDelay(String statPage) {
        // After removal the next bucket for this page is cached afresh, so items reported before
        // can be reported again; nothing is uploaded here.
        ExposureBucket bucket = ExposureCache.remove(statPage);
        if (bucket != null && debug) {
            StatLog.logDebug(tag, "uploadDelay: " + statPage + "_"
                    + PageStatHelper.getPageId(bucket.name));
        }
    }


    @Override
    public void handleMessage(Message msg) {
        int what = msg.what;
        // Exceptions from doExposure, such as a non-numeric event source in ExposureMapper, are
        // printed and swallowed so the looper keeps running, and that event is lost.
        try {
            doExposure((ExposureEvent) msg.obj);
        } catch (Exception t) {
            t.printStackTrace();
        }
    }

    public void setUploader(ExposureUploader uploader) {
        this.uploader = uploader;
    }

    /**
     * Null disables uploading. Whatever is uploaded is handed to report.
     */
    protected void upload(ExposureBucket bucket) {
        if (uploader != null) {
            if (debug) {
                StatLog.logDebug(tag, "upload: " + PageStatHelper.buildPageStatMapByKey(bucket.name).get("page_num"));
            }
            uploader.report(bucket);
        }
    }

    private ExposureManager(Looper looper) {
        super(looper);
    }
}
