/*
 * Shows moments media in a four-column grid and opens a tapped item in a gallery app. New results
 * come in through updateMedia, which posts a runnable to the main looper. That runnable stores the
 * media id list, hands the files to the adapter or keeps them until an adapter exists, and then
 * posts a second runnable that switches between the grid and the empty layout. openMedia first
 * tries one gallery package, then a second one with extra moment data. When neither could be
 * started, it falls back to a VIEW intent with no package set.
 */
package com.oplus.games.mygames.ui.moments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.core.AppConstants;
import com.oplus.games.core.utils.AppInfoUtils;
import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.core.utils.ThreadUtils2;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.ui.moments.adapter.MomentsAdapter;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.utils.GamesLog;

import java.util.ArrayList;
import java.util.List;

public class MomentsMediaFragment extends Fragment {
   private static final String TAG = "MomentsFragment";
   /**
    * Intent action for the older form of the second gallery; the string is decoded when the class
    * loads.
    */
   private static final String ACTION_TARGET = GameModeUtils.decodeBase64("Y29tLm9wcG8uZ2FsbGVyeTNkLmFjdGlvbi5yZXZpZXc=");
   private static final String EXTRA_FROM_GAME_MOMENT = "is_from_game_moment";
   private static final String EXTRA_MOMENT_ID_LIST = "game_moment_id_list";
   private Activity activity;
   MomentsAdapter mediaAdapter;
   private RecyclerView mediaGrid;
   private View emptyView;
   List<MediaFile> mediaItems = new ArrayList<>();
   /**
    * Ids from the latest load, sent to the second gallery together with the tapped item.
    */
   ArrayList<String> selectedIds = new ArrayList<>();
   /**
    * Bound to the main looper, so both update runnables always run on the UI thread whatever
    * thread posts them.
    */
   Handler mainHandler = new Handler(Looper.getMainLooper());
   private GridLayoutManager layoutManager;
   /**
    * Holds the GameModeUtils.getScreenWidth value and is passed to the adapter; it does not set
    * the grid's column count.
    */
   private int spanCount;

   private Intent applyMediaType(MediaFile media, Intent intent) {
      if (media.getMediaType() == 3) {
         intent.setDataAndType(media.getUri(), "video/*");
      } else {
         intent.setDataAndType(media.getUri(), "image/*");
      }
      return intent;
   }

   private void initViews(View view) {
      this.emptyView = view.findViewById(AppResources.Id.layout_empty);
      TextView empty_primary_textview = view.findViewById(AppResources.Id.empty_primary_textview);
      TextView empty_summary_textview = view.findViewById(AppResources.Id.empty_summary_textview);
      empty_primary_textview.setText(this.getString(AppResources.StringRes.moments_empty_primary_text));
      empty_summary_textview.setText(this.getString(AppResources.StringRes.moments_empty_summary_text));
      this.mediaGrid = view.findViewById(AppResources.Id.op_moments_list);
      // With four spans per row, four media cells of span 1 fill one row, while a full-width item
      // takes all four spans.
      this.layoutManager = new GridLayoutManager(this.activity, 4);
      this.layoutManager.setOrientation(GridLayoutManager.VERTICAL);
      // The lookup reads mediaAdapter, which is assigned below; it is only queried during layout,
      // after the adapter has been attached.
      this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
         @Override
         public int getSpanSize(int position) {
            // Items of view type 0 fill the whole row
            if (MomentsMediaFragment.this.mediaAdapter.getItemViewType(position) == 0) {
               return MomentsMediaFragment.this.layoutManager.getSpanCount();
            }
            return 1;
         }
      });
      this.mediaGrid.setLayoutManager(this.layoutManager);
      this.mediaAdapter = new MomentsAdapter(this.activity, this.mediaItems, this.spanCount);
      this.mediaAdapter.setOnItemClickListener((position, media) -> onMediaClicked(position, media));
      this.mediaGrid.setAdapter(this.mediaAdapter);
      // 初始为空列表，因此隐藏图片列表
      this.emptyView.setVisibility(View.GONE);
      this.mediaGrid.setVisibility(View.GONE);
   }

   /**
    * Called from EmptyStateUpdater. It does nothing before initViews has found both views, and a
    * null or empty list shows the empty layout.
    */
   final void updateEmptyState(List<MediaFile> mediaList) {
      if (this.mediaGrid != null && this.emptyView != null) {
         if (CollectionUtils2.isEmpty(mediaList)) {
            this.mediaGrid.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
         } else {
            this.mediaGrid.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
         }
      }
   }

   private void onMediaClicked(int position, MediaFile media) {
      this.openMedia(media);
   }

   /**
    * Each packaged attempt runs only if that package is installed and canResolveActivity accepts
    * the intent. A resolve failure or a thrown ActivityNotFoundException is logged and leaves
    * canStart false, which leads to the generic fallback.
    */
   private void openMedia(MediaFile media) {
      Context context = this.getContext();
      boolean canStart = false;
      String pkg = AppConstants.GALLERY_PACKAGE;
      if (GameModeUtils.isAppInstalled(context, pkg)) {
         Intent intent = new Intent();
         intent.setAction("android.intent.action.VIEW");
         intent.setPackage(pkg);
         applyMediaType(media, intent);
         if (!AppInfoUtils.canResolveActivity(this.getContext(), intent)) {
            GamesLog.warnTagged(TAG, "No gallery activity can resolve");
         } else {
            try {
               startActivity(intent);
               canStart = true;
            } catch (ActivityNotFoundException e) {
               GamesLog.errorTagged(TAG, "start activity error: " + e);
            }
         }
      } else {
         pkg = AppConstants.MOMENTS_GALLERY_PACKAGE;
         // With neither gallery installed, canStart stays false and the generic VIEW below is
         // fired.
         if (GameModeUtils.isAppInstalled(this.getContext(), pkg)) {
            Intent intent = new Intent();
            if (GameModeUtils.isGalleryNewVersion(this.activity)) {
               intent.setAction("android.intent.action.VIEW");
               // The receiving app is granted read permission on the URI.
               intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
               intent.putExtra("media-from", "from_game_moment");
               intent.putStringArrayListExtra("media-id-list", this.selectedIds);
               intent.setDataAndType(media.getUri(), "*/*");
            } else {
               intent.setAction(ACTION_TARGET);
               intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
               intent.putExtra(EXTRA_FROM_GAME_MOMENT, true);
               intent.putStringArrayListExtra(EXTRA_MOMENT_ID_LIST, this.selectedIds);
               applyMediaType(media, intent);
            }
            // Set after the branch so that both intent forms target the second gallery package.
            intent.setPackage(pkg);
            if (!AppInfoUtils.canResolveActivity(this.getContext(), intent)) {
               GamesLog.warnTagged(TAG, "No gallery activity can resolve");
            } else {
               try {
                  startActivity(intent);
                  canStart = true;
               } catch (ActivityNotFoundException e) {
                  GamesLog.errorTagged(TAG, "start activity error: " + e);
               }
            }
         }
      }

      // Reached with no gallery, or when resolving failed or the start threw. The generic VIEW is
      // not resolve-checked, so a start that no app handles is caught and logged.
      if (!canStart) {
         Intent intent = new Intent();
         intent.setAction("android.intent.action.VIEW");
         try {
            startActivity(applyMediaType(media, intent));
         } catch (ActivityNotFoundException e) {
            GamesLog.errorTagged(TAG, "start activity error: " + e);
         }
      }
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The activity is captured here as the context for the layout manager and adapter that
      // initViews builds.
      this.activity = this.getActivity();
      this.spanCount = GameModeUtils.getScreenWidth(this.activity);
      View view = inflater.inflate(AppResources.Layout2.fragment_moments, container, false);
      initViews(view);
      return view;
   }

   /**
    * Applies a new result on the UI thread, then posts the visibility change to the main looper.
    */
   class MediaListUpdater implements Runnable {
      final ArrayList mediaIdList;
      final List mediaList;
      final MomentsMediaFragment fragment;

      MediaListUpdater(final MomentsMediaFragment fragment, final ArrayList mediaIdList, final List mediaList) {
         this.fragment = fragment;
         this.mediaIdList = mediaIdList;
         this.mediaList = mediaList;
      }

      /**
       * Posted rather than run inline, so the visibility change happens on a later main-looper
       * turn, after the adapter has been given the new list.
       */
      class EmptyStateUpdater implements Runnable {
         final MediaListUpdater listUpdater;

         EmptyStateUpdater(final MediaListUpdater listUpdater) {
            this.listUpdater = listUpdater;
         }

         @Override
         public void run() {
            this.listUpdater.fragment.updateEmptyState(this.listUpdater.mediaList);
         }
      }

      @Override
      public void run() {
         // The ids are replaced, not merged. addAll throws on a null mediaIdList, whereas a null
         // mediaList is handled below.
         this.fragment.selectedIds.clear();
         this.fragment.selectedIds.addAll(this.mediaIdList);
         // Before onCreateView the adapter is null, so the files are kept in mediaItems, the list
         // that initViews later gives to the adapter.
         if (this.fragment.mediaAdapter != null) {
            this.fragment.mediaAdapter.setMediaFiles(this.mediaList);
         } else {
            this.fragment.mediaItems.clear();
            if (this.mediaList != null) {
               this.fragment.mediaItems.addAll(this.mediaList);
            }
         }
         this.fragment.mainHandler.post(new EmptyStateUpdater(this));
      }
   }

   /**
    * Can be called before the view exists, because the handler is created with the fragment and
    * the runnable falls back to mediaItems.
    */
   public void updateMedia(List<MediaFile> mediaFiles, ArrayList<String> mediaIdList) {
      // The list is replaced on the main thread, where the adapter also reads it.
      this.mainHandler.post(new MediaListUpdater(this, mediaIdList, mediaFiles));
   }
}
