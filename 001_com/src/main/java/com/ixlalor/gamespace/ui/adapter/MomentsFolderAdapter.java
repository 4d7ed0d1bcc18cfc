/*
 * Shows media folders as two-column cards, each with a square cover, the folder's app name and a
 * pluralized file count. Widths and margins are worked out once in the constructor from the screen
 * width. bindFolder uses the parity of the position to place each card in the left or right
 * column. The adapter keeps its own copy of the folders, replaced by setFolders, and reports card
 * taps to the registered listener.
 */
package com.ixlalor.gamespace.ui.adapter;

import a.m0_2;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.entity.MediaFolder;
import com.oplus.games.mygames.widget.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class MomentsFolderAdapter extends RecyclerView.Adapter<MomentsFolderAdapter.BaseFolderViewHolder> {
    private Context context;
    private List<MediaFolder> folders = new ArrayList<>();
    private int halfItemMargin;
    private int topMargin;
    private int sideMargin;
    private int itemWidth;

    public interface OnFolderItemClickListener {
        void onFolderItemClick(int position, MediaFolder mediaFolder);
    }

    private OnFolderItemClickListener folderClickListener;

    public MomentsFolderAdapter(Context context, List<MediaFolder> folders, int screenWidth) {
        this.context = context;
        if (!CollectionUtils2.isEmpty(folders)) {
            this.folders.addAll(folders);
        }
        Resources res = context.getResources();
        // Half of the list bottom margin, so two neighbouring cards together leave one full margin
        // between them.
        halfItemMargin = res.getDimensionPixelSize(AppResources.DimenRes.op_control_margin_list_bottom2) >> 1;
        // getDimension is cast to int, so fractional pixels are dropped rather than rounded.
        topMargin = (int) context.getResources().getDimension(AppResources.DimenRes.op_control_margin_space4);
        sideMargin = (int) context.getResources().getDimension(AppResources.DimenRes.op_control_margin_space4);
        // Half the screen minus the outer side margin and half the gap. For example, a 1080px
        // width, a 48px side margin and a 24px list_bottom2 give 540 - 48 - 12 = 480px per card.
        itemWidth = (screenWidth >> 1) - sideMargin - halfItemMargin;
    }

    private void onFolderClicked(int position, MediaFolder folder, View view) {
        if (null != folderClickListener) {
            folderClickListener.onFolderItemClick(position, folder);
        }
    }

    public class FolderViewHolder extends BaseFolderViewHolder {

        RoundRectImageView coverImage;
        TextView nameText;
        TextView countText;

        public FolderViewHolder(View itemView) {
            super(itemView);
            coverImage = itemView.findViewById(AppResources.Id.img_item_moments_folder);
            nameText = itemView.findViewById(AppResources.Id.tv_item_moments_folder_name);
            countText = itemView.findViewById(AppResources.Id.tv_item_moments_folder_count);
            itemContainer = itemView.findViewById(AppResources.Id.container_moments_folder);
        }
    }

    /**
     * Even positions form the left column, with the side margin at the start and half the gap at
     * the end. Odd positions form the right column and mirror this.
     */
    private void bindFolder(FolderViewHolder viewHolder, final int position) {
        if (CollectionUtils2.isEmpty(folders)) {
            return;
        }
        final MediaFolder folder = folders.get(position);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        if (position % 2 == 0) {
            containerParams.setMarginStart(sideMargin);
            containerParams.setMarginEnd(halfItemMargin);
        } else {
            containerParams.setMarginStart(halfItemMargin);
            containerParams.setMarginEnd(sideMargin);
        }
        containerParams.topMargin = topMargin;
        viewHolder.itemContainer.setLayoutParams(containerParams);
        // The height equals itemWidth, which makes the cover square.
        LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemWidth);
        viewHolder.coverImage.setLayoutParams(imageParams);

        // The cover comes from the first media file in the folder, and no load is started for an
        // empty folder.
        boolean isEmpty = CollectionUtils2.isEmpty(folder.getMediaFileList());
        if (!isEmpty) {
            Glide.with(context).u().load(((MediaFile) folder.getMediaFileList().get(0)).getUri()).into(viewHolder.coverImage);
        }

        viewHolder.nameText.setText(folder.getAppName());

        // The plural form is chosen by count, and the count is also passed as a string format
        // argument. An empty folder reads as 0.
        int count = isEmpty ? 0 : folder.getMediaFileList().size();
        viewHolder.countText.setText(context.getResources().getQuantityString(AppResources.Plurals.moments_folder_item_count, count, String.valueOf(count)));
        viewHolder.itemContainer.setOnClickListener(view -> onFolderClicked(position, folder, view));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils2.isEmpty(folders) ? 0 : folders.size();
    }

    /**
     * The cast holds because onCreateViewHolder always builds a FolderViewHolder.
     */
    @Override
    public void onBindViewHolder(final BaseFolderViewHolder holder, int position) {
        bindFolder((FolderViewHolder) holder, position);
    }

    @Override
    public BaseFolderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(AppResources.Layout2.item_moments_folder, null);
        return new FolderViewHolder(view);
    }

    public class BaseFolderViewHolder extends RecyclerView.ViewHolder {
        View itemContainer;

        public BaseFolderViewHolder(@m0_2 View itemView) {
            super(itemView);
        }
    }

    public void setOnFolderItemClickListener(OnFolderItemClickListener listener) {
        this.folderClickListener = listener;
    }

    /**
     * Replaces the contents in place. Null or empty input leaves no folders, and the whole list is
     * redrawn.
     */
    public void setFolders(List<MediaFolder> list) {
        folders.clear();
        if (!CollectionUtils2.isEmpty(list)) {
            folders.addAll(list);
        }
        notifyDataSetChanged();
    }
}
