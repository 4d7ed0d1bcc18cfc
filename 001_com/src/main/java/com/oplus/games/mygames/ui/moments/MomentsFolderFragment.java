/*
 * Shows media folders in a two-column grid and, on a tap, opens the single-app moments screen for
 * the tapped folder's package. The folder list can arrive before or after the view exists. Once
 * initViews has built the adapter, setFolders hands the list to it; before that, setFolders keeps
 * a copy in the folders field, and initViews later gives that field to the adapter.
 * updateEmptyState switches between the grid and the empty layout, and does nothing until both
 * views have been found.
 */
package com.oplus.games.mygames.ui.moments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.MediaFolder;
import com.oplus.games.mygames.entity.MomentsAppModel;
import com.oplus.games.mygames.ui.moments.adapter.FolderAdapter;

import java.util.ArrayList;
import java.util.List;

public class MomentsFolderFragment extends Fragment {
   private Activity activity;
   private FolderAdapter folderAdapter;
   private RecyclerView folderList;
   private View emptyView;
   /**
    * Holds folders only while no adapter exists; the adapter is built over this same list.
    */
   private List<MediaFolder> folders = new ArrayList<>();
   private int spanCount;

   /**
    * Wraps the folder's package and app name in a one-element list under the extra key that
    * MomentsSingleActivity reads, so that screen loads this one app's media.
    */
   private void openFolder(MediaFolder folder) {
      ArrayList<MomentsAppModel> list = new ArrayList<>(1);
      list.add(new MomentsAppModel(folder.getPkgName(), folder.getAppName()));
      Intent intent = new Intent();
      intent.setClass(this.activity, MomentsSingleActivity.class);
      intent.putParcelableArrayListExtra("moments_app_model_extra_key", list);
      startActivity(intent);
   }

   /**
    * Both the grid and the empty layout start hidden. A non-empty list stored earlier by
    * setFolders shows the grid at once, while an empty one leaves both hidden until setFolders
    * runs again.
    */
   private void initViews(View view) {
      this.emptyView = view.findViewById(AppResources.Id.layout_empty);
      TextView empty_primary_textview = view.findViewById(AppResources.Id.empty_primary_textview);
      TextView empty_summary_textview = view.findViewById(AppResources.Id.empty_summary_textview);
      this.emptyView.setVisibility(View.GONE);
      empty_primary_textview.setText(this.getString(AppResources.StringRes.moments_empty_primary_text));
      empty_summary_textview.setText(this.getString(AppResources.StringRes.moments_empty_summary_text));
      this.folderList = view.findViewById(AppResources.Id.op_moments_folder_list);
      // The grid has a fixed two columns; spanCount goes to the adapter instead and holds the
      // value GameModeUtils.getScreenWidth returned in onCreateView.
      GridLayoutManager lm = new GridLayoutManager(this.activity, 2);
      this.folderList.setLayoutManager(lm);
      this.folderAdapter = new FolderAdapter(this.activity, this.folders, this.spanCount);
      this.folderList.setAdapter(this.folderAdapter);
      this.folderAdapter.setOnFolderItemClickListener((position, folder) -> onFolderClicked(position, folder));
      this.folderList.setVisibility(View.GONE);
      if (!CollectionUtils2.isEmpty(this.folders)) {
         this.updateEmptyState(this.folders);
      }
   }

   /**
    * Returns without change when called before initViews, because both views are still null then.
    * A null or empty list shows the empty layout.
    */
   private void updateEmptyState(List<MediaFolder> folders) {
      if (this.folderList != null && this.emptyView != null) {
         if (CollectionUtils2.isEmpty(folders)) {
            this.folderList.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
         } else {
            this.folderList.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
         }
      }
   }

   private void onFolderClicked(int position, MediaFolder folder) {
      this.openFolder(folder);
   }

   /**
    * With an adapter, the list goes straight to it and the local field is left untouched. Without
    * one, the field is replaced by a copy, and null counts as empty. In both cases the visibility
    * follows the new list once the views exist.
    */
   public void setFolders(List<MediaFolder> folders) {
      if (this.folderAdapter != null) {
         this.folderAdapter.setFolders(folders);
      } else {
         this.folders.clear();
         if (folders != null) {
            this.folders.addAll(folders);
         }
      }
      this.updateEmptyState(folders);
   }
   
   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      // The activity is captured here because initViews and openFolder use it as their context.
      this.activity = this.getActivity();
      this.spanCount = GameModeUtils.getScreenWidth(this.activity);
      View view = inflater.inflate(AppResources.Layout2.fragment_moments_folder, container, false);
      initViews(view);
      return view;
   }
}
