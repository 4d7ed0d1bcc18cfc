/*
 * Runnable that scans media for a set of game apps and hands the grouped results to a callback on
 * whichever thread runs it. One constructor builds the scanner up front from the given app models.
 * The other defers that step, so each run first loads the selected game app list and makes a new
 * scanner. run() passes the same scanned list to both groupings: folders by app and rows by date.
 */
package com.ixlalor.gamespace.modular.album;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;

import com.ixlalor.gamespace.manager.AppLoader;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.entity.MomentsAppModel;

import java.util.ArrayList;
import java.util.List;

public class MediaLoadTask implements Runnable {

    private MediaScanner scanner;
    private Context context;
    private boolean reloadApps = false;
    private AlbumLoadCallback callback;

    public MediaLoadTask(Context context, List<MomentsAppModel> appModels, AlbumLoadCallback mediaLoadCallback) {
        this.context = context;
        callback = mediaLoadCallback;
        scanner = new MediaScanner(context, appModels);
    }

    public MediaLoadTask(Context context, AlbumLoadCallback mediaLoadCallback) {
        this.context = context;
        reloadApps = true;
        callback = mediaLoadCallback;
    }

    /**
     * Copies only the package name and label of each selected game app into the model type that
     * the scanner matches against.
     */
    private ArrayList<MomentsAppModel> loadAppModels() {
        PackageManager pm = context.getPackageManager();
        AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        List<AppModel> installAppList = AppLoader.getInstance(context, appOpsManager, pm).loadSelectedGameAppList();
        ArrayList<MomentsAppModel> result = new ArrayList<>();
        for (AppModel model : installAppList) {
            MomentsAppModel appModel = new MomentsAppModel();
            appModel.setPkgName(model.getPkgName());
            appModel.setLabel(model.getLabel());
            result.add(appModel);
        }
        return result;
    }

    public void setCallback(AlbumLoadCallback callBack) {
        this.callback = callBack;
    }

    @Override
    public void run() {
        List<MediaFile> mediaFiles = new ArrayList<>();
        if (reloadApps) {
            scanner = new MediaScanner(context, loadAppModels());
        }
        if (scanner != null) {
            mediaFiles = scanner.queryMedia();
        }

        // Without a callback the scan still runs, but its result is dropped.
        if (callback != null) {

            callback.onLoaded(AlbumGrouping.groupByApp(context, mediaFiles), AlbumGrouping.groupByDate(context, mediaFiles));
        }
    }
}
