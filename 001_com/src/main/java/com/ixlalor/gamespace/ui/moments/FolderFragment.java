/*
 * Shows media folders, each tied to an app package and name, in a grid and opens that app's
 * moments screen when one is tapped. Folders can arrive through setFolders before or after the
 * view exists. Before, they are copied into the local list that initView gives the adapter; after,
 * they go straight to the adapter. updateEmptyState then switches between the grid and the
 * empty-state layout. A tap goes from the adapter listener through onFolderClick to
 * openGameMoments, which starts GameMomentsActivity with a one-item app list.
 */
package com.ixlalor.gamespace.ui.moments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixlalor.gamespace.ui.adapter.MomentsFolderAdapter;
import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.mygames.R;
import com.oplus.games.mygames.entity.MediaFolder;
import com.oplus.games.mygames.entity.MomentsAppModel;
import com.oplus.games.mygames.utils.GameModeUtils;

import java.util.ArrayList;
import java.util.List;

public class FolderFragment extends Fragment {
    private RecyclerView recyclerView;
    private MomentsFolderAdapter folderAdapter;
    private View emptyView;
    private Activity activity;
    private int spanCount;
    /**
     * Backing list given to the adapter when it is built; setFolders writes here only while no
     * adapter exists, so folders set early are shown on first bind.
     */
    private List<MediaFolder> folders = new ArrayList<>();

    /**
     * The package and app name go under "moments_app_model_extra_key", the key GameMomentsActivity
     * reads to title its screen and scope its media load.
     */
    private void openGameMoments(MediaFolder folder) {
        ArrayList<MomentsAppModel> models = new ArrayList<>(1);
        MomentsAppModel appModel = new MomentsAppModel(folder.getPkgName(), folder.getAppName());
        models.add(appModel);

        Intent intent = new Intent();
        intent.setClass(activity, GameMomentsActivity.class);
        intent.putParcelableArrayListExtra("moments_app_model_extra_key", models);
        // Starts the activity only when the package manager resolves the intent; otherwise it logs
        // and nothing opens.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Log.e("MomentsFolderFragment", "Can not resolve game moments activity");
        }
    }

    private void initView(View root) {
        emptyView = root.findViewById(R.id.layout_empty);
        TextView emptyPrimaryTv = root.findViewById(R.id.empty_primary_textview);
        TextView summaryPrimaryTv = root.findViewById(R.id.empty_summary_textview);

        // The empty layout starts visible; updateEmptyState hides it once a non-empty folder list
        // arrives after the views are bound.
        emptyView.setVisibility(View.VISIBLE);
        emptyPrimaryTv.setText(getString(R.string.moments_empty_primary_text));
        summaryPrimaryTv.setText(getString(R.string.moments_empty_summary_text));

        recyclerView = root.findViewById(R.id.op_moments_folder_list);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(activity, 2);
        recyclerView.setLayoutManager(gridLayoutManager);
        // Receives the field list itself, which may already hold folders from an earlier
        // setFolders call.
        folderAdapter = new MomentsFolderAdapter(activity, folders, spanCount);
        recyclerView.setAdapter(folderAdapter);
        folderAdapter.setOnFolderItemClickListener(this::onFolderClick);
    }

    private void updateEmptyState(List<MediaFolder> mediaFolders) {
        // Before onCreateView binds the views there is nothing to toggle, so the call does
        // nothing.
        if (recyclerView == null || emptyView == null) {
            return;
        }
        if (CollectionUtils2.isEmpty(mediaFolders)) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void onFolderClick(int position, MediaFolder folder) {
        openGameMoments(folder);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = C();
        spanCount = GameModeUtils.getScreenWidth(activity);
        View view = inflater.inflate(R.layout.fragment_moments_folder,
            container, false);
        initView(view);
        return view;
    }

    /**
     * With an adapter the list is handed over as is; without one, the stored list is cleared and
     * refilled, and a null argument leaves it empty.
     */
    public void setFolders(List<MediaFolder> folders) {
        if (folderAdapter != null) {
            folderAdapter.setFolders(folders);
        } else {
            this.folders.clear();
            if (folders != null) {
                this.folders.addAll(folders);
            }
        }
        // Runs on both paths, so once the views exist their visibility follows the latest list.
        updateEmptyState(folders);
    }
}
