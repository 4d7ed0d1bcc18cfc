/*
 * Shows, in one MomentsFragment, the media of the apps passed in its launch intent; opened from
 * FolderFragment, that list holds one app. onCreate reads the list and titles the action bar with
 * the first app's label. It then attaches the fragment and, if the list is non-empty, runs a
 * MediaLoadTask on a single-thread executor. GameMomentsCallback moves the result to the main
 * thread and passes only the file list to the fragment; folder results are not used. onRestart
 * resubmits the same task, and onDestroy detaches the callback and stops the executor.
 */
package com.ixlalor.gamespace.ui.moments;

import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ixlalor.gamespace.modular.album.AlbumLoadCallback;
import com.ixlalor.gamespace.modular.album.MediaLoadTask;
import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.mygames.R;
import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.entity.MediaFolder;
import com.oplus.games.mygames.entity.MomentsAppModel;
import com.oplus.games.mygames.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class GameMomentsActivity extends BaseActivity {
    private static final String TAG = "GameMomentsActivity";
    private MomentsFragment momentsFragment;
    private ExecutorService executor;
    private MediaLoadTask mediaLoader;
    /**
     * Filled only from the intent extra; stays empty when the extra is missing or empty.
     */
    private List<MomentsAppModel> appModels = new ArrayList<>();

    @Override
    public Map<String, String> getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put("page_num", "203");
        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_moments);
        // Must exist before loadMedia runs, both here and in onRestart.
        executor = Executors.newSingleThreadExecutor();
        readIntentApps();
        initFragment();
        // With no apps from the intent, no first load is submitted.
        if (!CollectionUtils2.isEmpty(appModels)) {
            loadMedia();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaLoader != null) {
            // GameMomentsCallback is an inner class and so refers to this activity; its reference
            // is dropped here. shutdownNow then interrupts a running load and discards queued
            // ones.
            mediaLoader.setCallback(null);
        }
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resubmits the same task, so media is loaded again each time the activity comes back from
        // the stopped state.
        loadMedia();
    }

    private void readIntentApps() {
        Intent intent = getIntent();
        if (intent == null) {
            setActionBarTitle(getString(R.string.moments_title));
            return;
        }
        ArrayList<MomentsAppModel> extra = intent.getParcelableArrayListExtra(
            "moments_app_model_extra_key");
        if (!CollectionUtils2.isEmpty(extra)) {
            appModels.addAll(extra);
            // Only the first app's label becomes the title; the other apps only affect what is
            // loaded.
            String title = appModels.get(0).getLabel();
            setActionBarTitle(title);
        } else {
            setActionBarTitle(getString(R.string.moments_title));
        }
    }

    private void loadMedia() {
        // Built once and reused; each later call submits the same runnable to the executor again.
        if (mediaLoader == null) {
            mediaLoader = new MediaLoadTask(this, appModels, new GameMomentsCallback());
        }
        executor.execute(mediaLoader);
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        // Reuses a fragment already registered under this tag, such as one the fragment manager
        // restored, rather than adding a second instance.
        Fragment fragment = fm.findFragmentByTag("GameMomentsFragment");
        if (fragment != null) {
            momentsFragment = (MomentsFragment) fragment;
        } else {
            momentsFragment = new MomentsFragment();
        }
        FragmentTransaction transaction = fm.r();
        transaction.D(R.id.container_game_moments_layout,
            momentsFragment, "GameMomentsFragment");
        transaction.q();
    }

    class GameMomentsCallback implements AlbumLoadCallback {

        @Override
        public void onLoaded(List<MediaFolder> folderList, List<MediaFile> mediaList) {
            // onLoaded is reached from the executor's thread, so the fragment update is posted to
            // the main thread.
            ThreadUtils2.runOnMainThread(() -> refreshMedia(mediaList));
        }

        private void refreshMedia(List<MediaFile> mediaList) {
            momentsFragment.setMediaList(mediaList);
        }
    }
}
