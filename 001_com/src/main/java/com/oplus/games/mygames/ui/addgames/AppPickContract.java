/*
 * Pairs a presenter, which loads, sorts, selects and saves apps, with a view that shows the list,
 * the loading state, the index bar and the empty state.
 */
package com.oplus.games.mygames.ui.addgames;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.content.Context;
import android.content.Intent;

import com.oplus.games.mygames.entity.AppModel;

import java.util.ArrayList;
import java.util.List;

public class AppPickContract {
    /** * Presenter 接口 * 负责数据加载 */
    public interface AppPickPresenter {
        void start();
        Intent createResultIntent();
        void setAppSelected(AppModel app, boolean selected);
        /** 保存选择后回调 */
        void saveThen(@Nullable ActionCallback callback);

        void onDestroy();

        /** 回调 */
        interface ActionCallback {
            void run();
        }

        List<AppModel> sortApps(Context context, List<AppModel> apps);
        List<AppModel> getAppList();
        void onStop();
        void loadApps(boolean forceReload);
        void updateAppSort();

        /**
         * 提供需要提交的包名列表
         */
        @NonNull
        default ArrayList<String> getSelectedPackages() {
            // The default gives an empty list, which makes AppPickActivity.finish report
            // RESULT_CANCELED unless an implementation overrides it.
            return new ArrayList<>();
        }
    }

    /** * View 接口 * 负责展示应用列表和更新 UI */
    public interface AppPickView {
        void showAppList(List<AppModel> apps);
        void setLoadingVisible(boolean visible);

        void updateIndexBar();

        void showEmptyState();
    }
}
