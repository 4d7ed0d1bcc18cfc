package com.oplus.games.mygames.ui.addgames;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.mygames.entity.AppModel;
import com.oplus.games.mygames.manager.AppSortManager;
import com.oplus.games.mygames.module.app.manager.AppLoader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Lists the launcher apps not yet among the user's games, keeps which of them he picks, and adds
 * the picked ones to his games when saved.
 */
public class AppPickPresenter implements AppPickContract.AppPickPresenter {

    private final Context context;
    private final AppPickContract.AppPickView view;
    private final List<AppModel> apps = new ArrayList<>();
    private final Set<String> selected = new LinkedHashSet<>();
    private Intent resultIntent;

    public AppPickPresenter(Context context, AppPickContract.AppPickView view) {
        this.context = context.getApplicationContext();
        this.view = view;
    }

    @Override
    public void start() {
        loadApps(false);
    }

    @Override
    public Intent createResultIntent() {
        resultIntent = new Intent();
        return resultIntent;
    }

    @Override
    public void setAppSelected(AppModel app, boolean isSelected) {
        if (isSelected) {
            selected.add(app.getPkgName());
        } else {
            selected.remove(app.getPkgName());
        }
    }

    @Override
    public void saveThen(@Nullable ActionCallback callback) {
        final List<String> packages = new ArrayList<>(selected);
        ThreadUtils2.runInBackground(() -> {
            AppLoader loader = AppLoader.getInstance(context);
            for (String pkgName : packages) {
                loader.setPkgGameMode(context, pkgName, true);
            }
            if (callback != null) {
                ThreadUtils2.runOnMainThread(callback::run);
            }
        });
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public List<AppModel> sortApps(Context context, List<AppModel> apps) {
        Collections.sort(apps, AppSortManager.PINYIN_COMPARATOR);
        return apps;
    }

    @Override
    public List<AppModel> getAppList() {
        return apps;
    }

    @Override
    public void onStop() {
    }

    @Override
    public void loadApps(boolean forceReload) {
        if (!forceReload && !apps.isEmpty()) {
            view.showAppList(apps);
            return;
        }
        view.setLoadingVisible(true);
        ThreadUtils2.runInBackground(() -> {
            List<AppModel> loaded = sortApps(context, AppLoader.getInstance(context).getUnselectedApps());
            ThreadUtils2.runOnMainThread(() -> {
                apps.clear();
                apps.addAll(loaded);
                view.setLoadingVisible(false);
                if (apps.isEmpty()) {
                    view.showEmptyState();
                } else {
                    view.showAppList(apps);
                    view.updateIndexBar();
                }
            });
        });
    }

    @Override
    public void updateAppSort() {
    }

    @NonNull
    @Override
    public ArrayList<String> getSelectedPackages() {
        return new ArrayList<>(selected);
    }
}
