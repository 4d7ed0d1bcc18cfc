/*
 * Runs one media scan and passes the results to a listener on the thread that executes run(). It
 * queries the media store through MediaScanner, then builds folders, the timeline and the id list
 * with MediaListBuilder from the same file list. setCallback can swap the listener before run;
 * with no listener, the scan still runs but nothing is built.
 */
package com.oplus.games.mygames.ui.moments.album;

import android.content.Context;

import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.entity.MediaFolder;
import com.oplus.games.mygames.entity.MomentsAppModel;

import java.util.ArrayList;
import java.util.List;

public class MediaLoadTask implements Runnable {
    private MediaScanner scanner;
    private Context appContext;
    private MediaLoadListener callback;

    public MediaLoadTask(Context context, List<MomentsAppModel> infos, MediaLoadListener listener) {
        this.appContext = context.getApplicationContext();
        this.callback = listener;
        this.scanner = new MediaScanner(context, infos);
    }

    public void setCallback(MediaLoadListener callBack) {
        this.callback = callBack;
    }

    @Override
    public void run() {
        List<MediaFile> preForLoadFiles = new ArrayList<>();
        if (null != scanner) {
            preForLoadFiles = scanner.queryMedia();
        }
        if (null != callback) {
            List<MediaFolder> folders = MediaListBuilder.groupByApp(appContext, preForLoadFiles);
            List<MediaFile> moments = MediaListBuilder.groupByDate(appContext, preForLoadFiles);
            // getMediaIds reorders preForLoadFiles in place; the two grouping calls above sort
            // their own copies, so their results do not depend on it.
            ArrayList<String> mediaIds = MediaListBuilder.getMediaIds(preForLoadFiles);
            callback.onMediaLoaded(folders, moments, mediaIds);
        }
    }
}
