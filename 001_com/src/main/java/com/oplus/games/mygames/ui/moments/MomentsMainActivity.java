/*
 * Hosts a two-tab pager that shows all moments and per-game folders, and fills both from one
 * background media scan. onCreate picks the media permissions for the platform level, builds the
 * tabs, and reads an optional app-model list from the launching intent. It then either asks for
 * permission or starts the scan at once. MediaLoadTask runs on a single-thread executor, and its
 * callback moves to the UI thread to give the media to the pager's moments fragment and the
 * folders to its folders fragment. The permission hooks from BaseActivity start the scan on
 * success, and on denial either finish the screen or offer settings.
 */
package com.oplus.games.mygames.ui.moments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.core.widget.PermissionDialog;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.entity.MediaFolder;
import com.oplus.games.mygames.entity.MomentsAppModel;
import com.oplus.games.mygames.ui.base.BaseActivity;
import com.oplus.games.mygames.ui.moments.adapter.MomentsPagerAdapter;
import com.oplus.games.mygames.ui.moments.album.MediaLoadListener;
import com.oplus.games.mygames.ui.moments.album.MediaLoadTask;
import com.oplus.games.mygames.utils.SharedPrefUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.Unit;

public class MomentsMainActivity extends BaseActivity {
   /**
    * Assigned in onCreate before any use. Because it is static, each onCreate overwrites it for
    * every instance.
    */
   private static String[] REQUIRED_PERMISSIONS;
   private static final String TAG = "MomentsMainActivity";
   private ExecutorService executor;
   private MediaLoadTask folderLoader;
   private MomentsPagerAdapter pagerAdapter;
   private List<MomentsAppModel> appModels = new ArrayList<>();
   private ViewPager viewPager;

   private void loadIntentModels() {
      Intent intent = this.getIntent();
      if (intent == null) {
         return;
      }
      // The extra is optional; a missing or empty list leaves appModels as it was, which is empty
      // on first creation.
      ArrayList<MomentsAppModel> models = intent.getParcelableArrayListExtra("moments_app_model_extra_key");
      if (!CollectionUtils2.isEmpty(models)) {
         this.appModels.clear();
         this.appModels.addAll(models);
      }
   }

   /**
    * Runs when the user accepts the PermissionDialog and passes REQUIRED_PERMISSIONS to
    * BaseActivity's check-and-request step. It returns null to satisfy the Kotlin Unit callback
    * type.
    */
   private Unit onPermissionGranted() {
      this.checkAndRequestPermissions(REQUIRED_PERMISSIONS);
      return null;
   }

   /**
    * Declining the dialog closes the screen, because nothing can be shown without the permission.
    */
   private Unit onPermissionDenied2() {
      this.finish();
      return null;
   }

   /**
    * The task is built once and reused, so each later call, such as the one from onRestart, runs
    * the same MediaLoadTask again. On the single-thread executor that run queues behind any scan
    * still in progress.
    */
   private void startLoading() {
      if (this.folderLoader == null) {
         this.folderLoader = new MediaLoadTask(this.getApplicationContext(), this.appModels, new MediaLoadCallback());
      }
      executor.execute(folderLoader);
   }

   class MediaLoadCallback implements MediaLoadListener {
      MediaLoadCallback() {
      }

      /**
       * Either fragment can be null if the pager has not created it yet; a fragment that is
       * missing simply misses this result.
       */
      private void updateViews(List mediaList, ArrayList mediaIdList, List folders) {
         if (MomentsMainActivity.this.pagerAdapter.getMomentsFragment() != null) {
            MomentsMainActivity.this.pagerAdapter.getMomentsFragment().updateMedia(mediaList, mediaIdList);
         }

         if (MomentsMainActivity.this.pagerAdapter.getFoldersFragment() != null) {
            MomentsMainActivity.this.pagerAdapter.getFoldersFragment().setFolders(folders);
         }
      }

      @Override
      public void onMediaLoaded(final List<MediaFolder> folders, final List<MediaFile> mediaList, final ArrayList<String> mediaIdList) {
         // The task calls this from its worker thread, so the fragment updates are posted to the
         // UI thread.
         ThreadUtils2.runOnUiThread(() -> updateViews(mediaList, mediaIdList, folders));
      }
   }

   /**
    * Tabs and pager are kept in step both ways: a tab selection smooth-scrolls the pager, and a
    * page change selects the matching tab. Only two positions exist, so any tab other than allTab
    * maps to page 1, and any page other than 0 maps to gameTab.
    */
   private void initViews() {
      TabLayout tabLayout = this.findViewById(AppResources.Id.op_moments_tab_layout);
      this.viewPager = this.findViewById(AppResources.Id.op_moments_viewpager);
      this.pagerAdapter = new MomentsPagerAdapter(this.getSupportFragmentManager());
      this.viewPager.setAdapter(this.pagerAdapter);

      TabLayout.Tab allTab = tabLayout.newTab().setText(this.getString(AppResources.StringRes.moments_tab_all));
      TabLayout.Tab gameTab = tabLayout.newTab().setText(this.getString(AppResources.StringRes.moments_tab_game));
      tabLayout.addTab(allTab);
      tabLayout.addTab(gameTab);
      // Selected before the listener is attached, so this first selection does not move the pager.
      allTab.select();
      tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
         @Override
         public void onTabSelected(TabLayout.Tab tab) {
            MomentsMainActivity.this.viewPager.setCurrentItem(tab == allTab ? 0 : 1, true);
         }
         
         @Override
         public void onTabUnselected(TabLayout.Tab tab) {
         }
         
         @Override
         public void onTabReselected(TabLayout.Tab tab) {
         }
      });
      this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrollStateChanged(int state) {
         }
         
         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }
         
         @Override
         public void onPageSelected(int position) {
            if (position == 0) {
               allTab.select();
            } else {
               gameTab.select();
            }
         }
      });
   }

   /**
    * Reached once permissions are granted. It clears the first-time flag, so a later denial leads
    * to the settings dialog instead of closing, and then starts the scan.
    */
   @Override
   protected void clearPendingPermissions() {
      super.clearPendingPermissions();
      SharedPrefUtil.setFirstShowStorePermission(this, false);
      this.startLoading();
   }

   /**
    * The first denial clears the flag and closes the screen; every later denial offers the
    * settings dialog instead.
    */
   @Override
   protected void onPermissionDenied() {
      super.onPermissionDenied();
      if (SharedPrefUtil.isFirstShowStorePermission(this)) {
         SharedPrefUtil.setFirstShowStorePermission(this, false);
         this.finish();
      } else {
         this.showGotoSettingsDialog();
      }
   }

   @Override
   public Map<String, String> getExtraParams() {
      Map<String, String> params = new HashMap<>();
      params.put("page_num", "202");
      return params;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setActionBarTitle(getString(AppResources.StringRes.moments_title));
      this.setContentView(AppResources.Layout2.activity_moments_main);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         setPermissionGroupName("android.permission-group.READ_MEDIA_VISUAL");
         REQUIRED_PERMISSIONS = new String[] { "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO" };
      } else {
         setPermissionGroupName("android.permission-group.STORAGE");
         REQUIRED_PERMISSIONS = new String[] { "android.permission.READ_EXTERNAL_STORAGE" };
      }
      // Created before initViews and before any startLoading call, so the callbacks below always
      // find an executor.
      this.executor = Executors.newSingleThreadExecutor();
      this.initViews();
      this.loadIntentModels();
      this.setGotoSettingsTitle(this.getString(AppResources.StringRes.dialog_permission_storage_title));
      if (!this.hasPermissions(REQUIRED_PERMISSIONS)) {
         new PermissionDialog(this, "android.permission.READ_EXTERNAL_STORAGE").show(() -> this.onPermissionGranted(), () -> this.onPermissionDenied2());
      } else {
         this.startLoading();
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The callback is cleared so the reused task no longer holds this activity's listener.
      // shutdownNow then interrupts a running scan and drops any queued runs.
      if (this.folderLoader != null) {
         this.folderLoader.setCallback(null);
      }
      if (this.executor != null) {
         this.executor.shutdownNow();
      }
   }

   @Override
   protected void onRestart() {
      super.onRestart();
      // On return to the screen, for example from settings, the scan runs again when the
      // permission check returns true, so media changed in the meantime is picked up.
      if (this.checkAndRequestPermissions(REQUIRED_PERMISSIONS)) {
         this.startLoading();
      }
   }
}
