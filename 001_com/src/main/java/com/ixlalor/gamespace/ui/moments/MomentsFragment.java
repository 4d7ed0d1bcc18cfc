/*
 * Shows media files in a four-column vertical grid and opens a tapped file in a viewer app.
 * setMediaList stores files in the local list before the view exists, or passes them to the
 * adapter afterwards. It then switches between the grid and the empty-state layout. A span-size
 * lookup asks the adapter for each position's view type to set how many columns it takes. Taps go
 * from the adapter listener to openMedia, which builds a view intent with a video or image MIME
 * type.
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

import com.ixlalor.gamespace.ui.adapter.MomentsFileAdapter;
import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.mygames.R;
import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.utils.GameModeUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentsFragment extends Fragment {
    private RecyclerView recyclerView;
    private MomentsFileAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private View emptyView;
    private Activity activity;
    private int spanCount;
    /**
     * Backing list for the adapter; setMediaList writes here only before the adapter exists, so
     * files set early appear on first bind.
     */
    private List<MediaFile> mediaList = new ArrayList<>();


    private void initView(View view) {
        emptyView = view.findViewById(R.id.layout_empty);
        TextView emptyPrimaryTv = view.findViewById(R.id.empty_primary_textview);
        TextView summaryPrimaryTv = view.findViewById(R.id.empty_summary_textview);
        emptyPrimaryTv.setText(getString(R.string.moments_empty_primary_text));
        summaryPrimaryTv.setText(getString(R.string.moments_empty_summary_text));
        // Hidden at first, unlike the folder screen; it appears only after an empty list reaches
        // setMediaList once the views are bound.
        emptyView.setVisibility(View.GONE);

        recyclerView = view.findViewById(R.id.op_moments_list);
        gridLayoutManager = new GridLayoutManager(activity, 4);
        gridLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Items of view type 0 span the whole row.
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int i) {
                // The adapter field is assigned a few lines below. The lookup is consulted only
                // during layout, after manager and adapter are both attached. With four columns, a
                // type 0 item followed by six other items lays out as one full row, a row of four
                // and a row of two.
                int type = adapter.getItemViewType(i);
                if (type == 0) {
                    return gridLayoutManager.k();
                }
                return 1;
            }
        });
        recyclerView.setLayoutManager(gridLayoutManager);
        // spanCount comes from GameModeUtils.getScreenWidth in onCreateView.
        adapter = new MomentsFileAdapter(activity, mediaList, spanCount);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::openMedia);
    }

    private void updateEmptyState(List<MediaFile> mediaFiles) {
        if (recyclerView == null || emptyView == null) {
            return;
        }
        if (CollectionUtils2.isEmpty(mediaFiles)) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
    }

    private void openMedia(int position, MediaFile media) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Pins the intent to the named gallery package only when it is installed; otherwise any
        // app that handles ACTION_VIEW for the MIME type may open it.
        if (GameModeUtils.isAppInstalled(getContext(), "com.ixlalor.gallery")) {
            intent.setPackage("com.ixlalor.gallery");
        }
        // Media type 3 is a video.
        if (media.getMediaType() == 3) {
            intent.setDataAndType(media.getUri(), "video/*");
        } else {
            intent.setDataAndType(media.getUri(), "image/*");
        }
        // If no activity resolves, including when the pinned package cannot handle the type, this
        // only logs and nothing opens.
        if (intent.resolveActivity(getContext().getPackageManager()) != null) {
            startActivity(intent);
        } else {
            Log.e("MomentsFragment", "Can not resolve gallery activity");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = C();
        spanCount = GameModeUtils.getScreenWidth(activity);
        View view = inflater.inflate(R.layout.fragment_moments,
            container, false);
        initView(view);
        return view;
    }

    /**
     * Called on the main thread by the load callbacks of GameMomentsActivity and
     * MomentsMainActivity.
     */
    public void setMediaList(List<MediaFile> mediaFiles) {
        if (adapter != null) {
            adapter.setMediaFiles(mediaFiles);
        } else {
            mediaList.clear();
            if (mediaFiles != null) {
                mediaList.addAll(mediaFiles);
            }
        }
        updateEmptyState(mediaFiles);
    }

}
