/*
 * Hosts two tabs over a ViewPager whose two fragments, from MomentsPagerAdapter, are both filled
 * by one background media load. onCreate builds the tabs and pager, reads any app list from the
 * intent, creates a single-thread executor and submits a MediaLoadTask. When the task reports,
 * MainMediaCallback moves to the main thread. There it gives the file list to the MomentsFragment
 * and the folder list to the FolderFragment, skipping either one the adapter does not return. Tab
 * and page listeners keep the selected tab and the visible page in step. onRestart reloads, and
 * onDestroy detaches the callback and shuts the executor down.
 */
package com.ixlalor.gamespace.ui.moments;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.ixlalor.gamespace.modular.album.AlbumLoadCallback;
import com.ixlalor.gamespace.modular.album.MediaLoadTask;
import com.ixlalor.gamespace.ui.adapter.MomentsPagerAdapter;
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

public class MomentsMainActivity extends BaseActivity {
    private static final String TAG = "MomentsMainActivity";
    private MomentsPagerAdapter pagerAdapter;
    private ViewPager viewPager;
    private ExecutorService executor;
    private MediaLoadTask mediaLoader;
    /**
     * Replaced by the intent extra only when that extra is non-empty; otherwise the load runs with
     * this empty list.
     */
    private List<MomentsAppModel> appModels = new ArrayList<>();

    @Override
    public Map<String, String> getExtraParams() {
        Map<String, String> params = new HashMap<>();
        params.put("page_num", "202");
        return params;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarTitle(getString(R.string.moments_title));
        setContentView(R.layout.activity_moments_main);
        // Must run before loadMedia, because the load callback reads pagerAdapter, which is set
        // here.
        initViews();
        readIntentApps();
        // Created before the loadMedia call just below, which submits to it.
        executor = Executors.newSingleThreadExecutor();
        loadMedia();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MainMediaCallback is an inner class and holds this activity; its reference is dropped
        // first, then shutdownNow interrupts a running load and discards queued ones.
        if (mediaLoader != null) {
            mediaLoader.setCallback(null);
        }
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Resubmits the same task so both fragments are refreshed each time the activity returns
        // from the stopped state.
        loadMedia();
    }

    private void readIntentApps() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        ArrayList<MomentsAppModel> extra = intent.getParcelableArrayListExtra(
            "moments_app_model_extra_key");
        if (!CollectionUtils2.isEmpty(extra)) {
            appModels.clear();
            appModels.addAll(extra);
        }
    }

    private void loadMedia() {
        // The task is built once; later calls, such as from onRestart, resubmit the same instance.
        if (mediaLoader == null) {
            if (appModels == null) {
                mediaLoader = new MediaLoadTask(this, new MainMediaCallback());
            } else {
                mediaLoader = new MediaLoadTask(this, appModels, new MainMediaCallback());
            }
        }
        executor.execute(mediaLoader);
    }

    private void initViews() {
        TabLayout tabLayout = findViewById(R.id.op_moments_tab_layout);
        viewPager = findViewById(R.id.op_moments_viewpager);
        pagerAdapter = new MomentsPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        TabLayout.Tab allTab = tabLayout.newTab().setText(getString(R.string.moments_tab_all));
        TabLayout.Tab gameTab = tabLayout.newTab().setText(getString(R.string.moments_tab_game));
        tabLayout.addTab(allTab);
        tabLayout.addTab(gameTab);
        // Selects the first tab at start to match page 0, which the pager shows first.
        allTab.select();

        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any tab other than allTab maps to page 1. The page change fires onPageSelected
                // below, which selects that same tab, so tab and page stay in step whichever one
                // the user touches.
                viewPager.setCurrentItem(tab == allTab ? 0 : 1, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 maps to allTab and every other page to gameTab.
                if (position == 0) {
                    allTab.select();
                } else {
                    gameTab.select();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    class MainMediaCallback implements AlbumLoadCallback {

        @Override
        public void onLoaded(List<MediaFolder> folderList, List<MediaFile> mediaList) {
            // onLoaded is reached from the executor's thread, so both fragment updates are posted
            // to the main thread.
            ThreadUtils2.runOnMainThread(() -> dispatchMedia(mediaList, folderList));
        }

        private void dispatchMedia(List<MediaFile> mediaList, List<MediaFolder> folderList) {
            // If the adapter returns null for a fragment, that fragment is skipped and gets
            // nothing from this load; the next load, such as from onRestart, can fill it.
            if (pagerAdapter.getMomentsFragment() != null) {
                pagerAdapter.getMomentsFragment().setMediaList(mediaList);
            }
            if (pagerAdapter.getFolderFragment() != null) {
                pagerAdapter.getFolderFragment().setFolders(folderList);
            }
        }
    }
}
