/*
 * Shows the moments of the apps named in the launching intent inside a single
 * MomentsMediaFragment. onCreate picks the media permissions for the platform level, reads the app
 * models, titles the screen after the first one, and attaches the fragment. It then either asks
 * for permission or starts loading. A MediaLoadTask on a single-thread executor scans the media,
 * and its callback moves to the UI thread and passes the files and ids to the fragment, ignoring
 * the folder list. Permission handling matches MomentsMainActivity: a grant starts the scan, a
 * first denial closes the screen, and later denials offer settings.
 */
package com.oplus.games.mygames.ui.moments;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.core.widget.PermissionDialog;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.entity.MediaFolder;
import com.oplus.games.mygames.entity.MomentsAppModel;
import com.oplus.games.mygames.ui.base.BaseActivity;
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

public class MomentsSingleActivity extends BaseActivity {
   /**
    * Assigned in onCreate before use; as a static field it is shared by every instance and
    * rewritten on each creation.
    */
   private static String[] REQUIRED_PERMISSIONS;
   private static final String TAG = "GameMomentsActivity";
   private ExecutorService executor;
   private MomentsMediaFragment mediaFragment;
   private MediaLoadTask loader;
   private List<MomentsAppModel> appModels = new ArrayList<>();


   /**
    * The title is the first model's label when the extra holds any models. It is the generic
    * moments title when there is no intent or the list is missing or empty. For example, when
    * MomentsFolderFragment opens this screen with one folder, the title is that single model's
    * label.
    */
   private void loadIntentModels() {
      Intent intent = this.getIntent();
      if (intent == null) {
         setActionBarTitle(this.getString(AppResources.StringRes.moments_title));
      } else {
         ArrayList<MomentsAppModel> models = intent.getParcelableArrayListExtra("moments_app_model_extra_key");
         if (!CollectionUtils2.isEmpty(models)) {
            this.appModels.addAll(models);
            setActionBarTitle(this.appModels.get(0).getLabel());
         } else {
            setActionBarTitle(this.getString(AppResources.StringRes.moments_title));
         }
      }
   }

   class SingleMediaLoadCallback implements MediaLoadListener {
      /**
       * mediaFragment is assigned in initFragment, which onCreate runs before any load can start,
       * so it is never null here.
       */
      private void updateFragment(List mediaList, ArrayList mediaIdList) {
         MomentsSingleActivity.this.mediaFragment.updateMedia(mediaList, mediaIdList);
      }

      @Override
      public void onMediaLoaded(final List<MediaFolder> folders, final List<MediaFile> mediaList, final ArrayList<String> mediaIdList) {
         // The task calls this from its worker thread; the folder list is not used on this screen.
         ThreadUtils2.runOnUiThread(() -> updateFragment(mediaList, mediaIdList));
      }
   }

   private Unit onPermissionGranted() {
      this.checkAndRequestPermissions(REQUIRED_PERMISSIONS);
      return null;
   }

   /**
    * Declining the PermissionDialog closes the screen.
    */
   private Unit onPermissionDenied3() {
      this.finish();
      return null;
   }

   /**
    * Built once and reused, so a rescan from onRestart reruns the same task with the same app
    * models, queued behind any run still in progress.
    */
   private void startLoading() {
      if (this.loader == null) {
         this.loader = new MediaLoadTask(this, this.appModels, new SingleMediaLoadCallback());
      }
      executor.execute(loader);
   }

   /**
    * After the activity is recreated, the fragment manager may already hold a fragment under this
    * tag. Reusing it keeps a single instance, and replacing with the same tag keeps that instance
    * in the container.
    */
   private void initFragment() {
      FragmentManager fragmentManager = this.getSupportFragmentManager();
      Fragment fragment = fragmentManager.findFragmentByTag("GameMomentsFragment");
      if (fragment != null) {
         this.mediaFragment = (MomentsMediaFragment) fragment;
      } else {
         this.mediaFragment = new MomentsMediaFragment();
      }

      FragmentTransaction transaction = fragmentManager.beginTransaction();
      transaction.replace(AppResources.Id.container_game_moments_layout, this.mediaFragment, "GameMomentsFragment");
      transaction.commit();
   }

   /**
    * Reached after the grant; it clears the first-time flag, so later denials offer settings, and
    * then starts loading.
    */
   @Override
   protected void clearPendingPermissions() {
      super.clearPendingPermissions();
      SharedPrefUtil.setFirstShowStorePermission(this, false);
      this.startLoading();
   }

   /**
    * The first denial clears the flag and closes the screen; each later denial shows the settings
    * dialog.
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
      params.put("page_num", "203");
      return params;
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      setContentView(AppResources.Layout2.activity_game_moments);
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
         setPermissionGroupName("android.permission-group.READ_MEDIA_VISUAL");
         REQUIRED_PERMISSIONS = new String[] { "android.permission.READ_MEDIA_IMAGES", "android.permission.READ_MEDIA_VIDEO" };
      } else {
         setPermissionGroupName("android.permission-group.STORAGE");
         REQUIRED_PERMISSIONS = new String[] { "android.permission.READ_EXTERNAL_STORAGE" };
      }
      // Created before any startLoading call, including the immediate one below when permissions
      // are already held.
      this.executor = Executors.newSingleThreadExecutor();

      // The models are read before initFragment, so appModels is filled by the time any load can
      // start.
      this.loadIntentModels();
      this.initFragment();
      this.setGotoSettingsTitle(this.getString(AppResources.StringRes.dialog_permission_storage_title));
      if (!this.hasPermissions(REQUIRED_PERMISSIONS)) {
         new PermissionDialog(this, "android.permission.READ_EXTERNAL_STORAGE").show(() -> this.onPermissionGranted(), () -> this.onPermissionDenied3());
      } else {
         this.startLoading();
      }
   }

   @Override
   protected void onDestroy() {
      super.onDestroy();
      // The callback is cleared so the reused task no longer holds this activity's listener.
      // shutdownNow then interrupts a running scan and drops any queued runs.
      if (this.loader != null) {
         this.loader.setCallback(null);
      }
      if (this.executor != null) {
         this.executor.shutdownNow();
      }
   }

   @Override
   protected void onRestart() {
      super.onRestart();
      // On return to the screen, for example from settings, loading runs again when the permission
      // check returns true.
      if (checkAndRequestPermissions(REQUIRED_PERMISSIONS)) {
         this.startLoading();
      }
   }
}
