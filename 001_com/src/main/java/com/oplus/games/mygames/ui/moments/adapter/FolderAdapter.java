/*
 * Shows one card per game's media folder in a two-column grid, each with a square cover taken from
 * the folder's first file, the app name and a plural file count. The constructor reads three
 * margin dimensions once and derives a single card width from the screen width, and each bind
 * rebuilds the card's layout params from those values. The adapter keeps its own copy of the
 * folder list, refilled by setFolders, and passes card taps to one optional
 * OnFolderItemClickListener.
 */
package com.oplus.games.mygames.ui.moments.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.MediaFolder;
import com.oplus.games.mygames.widget.RoundRectImageView;

import java.util.ArrayList;
import java.util.List;

public class FolderAdapter extends RecyclerView.Adapter<FolderAdapter.FolderBaseViewHolder> {

    private int sideMargin;
    private int halfBottomMargin;
    /**
     * Never reassigned, so it is never null; lists passed in are copied into it, not kept.
     */
    private List<MediaFolder> folders = new ArrayList<>();
    private int topMargin;
    private Context context;
    private OnFolderItemClickListener listener;
    private int itemWidth;

    public FolderAdapter(Context context, List<MediaFolder> folders, int widthPixels) {
        this.context = context;
        if (!CollectionUtils2.isEmpty(folders)) {
            this.folders.addAll(folders);
        }
        // Half of the list-bottom dimension is used as the inner horizontal margin on each side of
        // the gap between the two columns, so the two halves add up to the full dimension.
        halfBottomMargin = this.context.getResources().getDimensionPixelSize(AppResources.DimenRes.op_control_margin_list_bottom2) >> 1;
        topMargin = (int) this.context.getResources().getDimension(AppResources.DimenRes.op_control_margin_space4);
        sideMargin = (int) this.context.getResources().getDimension(AppResources.DimenRes.op_control_margin_space4);
        // Half the screen width minus the outer and inner margins, so two cards fill a row
        // exactly: with 1080 px, a 48 px side margin and a 24 px half margin, the width is 540 −
        // 48 − 24 = 468, and 2 × (468 + 48 + 24) = 1080.
        itemWidth = (widthPixels >> 1) - sideMargin - halfBottomMargin;
    }

    private void notifyItemClicked(int position, MediaFolder item, View v) {
        if (null != listener) {
            listener.onFolderItemClick(position, item);
        }
    }

    private void bindFolderItem(FolderViewHolder holder, int position) {
        if (CollectionUtils2.isEmpty(folders)) {
            return;
        }
        MediaFolder model = folders.get(position);
        LinearLayout.LayoutParams containerLp = new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Even positions put the outer margin at the start and the half gap at the end, and odd
        // positions mirror this, so the left and right cards of a row sit symmetrically.
        if (position % 2 == 0) {
            containerLp.setMarginStart(sideMargin);
            containerLp.setMarginEnd(halfBottomMargin);
        } else {
            containerLp.setMarginStart(halfBottomMargin);
            containerLp.setMarginEnd(sideMargin);
        }
        containerLp.topMargin = topMargin;
        holder.containerView.setLayoutParams(containerLp);
        // A height equal to the card width makes the cover square.
        LinearLayout.LayoutParams imageLp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemWidth);
        holder.image.setLayoutParams(imageLp);
        boolean empty = CollectionUtils2.isEmpty(model.getMediaFileList());
        if (!empty) {
            // The first file in the folder's list supplies the cover; in groupByApp's output that
            // is the folder's newest file.
            Glide.with(context).asBitmap().load(model.getMediaFileList().get(0).getUri()).into(holder.image);
        }
        holder.nameText.setText(model.getAppName());
        int count = empty ? 0 : model.getMediaFileList().size();
        // count both selects the plural form and fills the string argument, and an empty folder
        // shows 0.
        holder.countText.setText(context.getResources().getQuantityString(AppResources.Plurals.moments_folder_item_count,
                count, String.valueOf(count)));
        // The lambda keeps the position and folder from this bind; setFolders calls
        // notifyDataSetChanged, which rebinds visible cards so these stay current.
        holder.containerView.setOnClickListener(v -> notifyItemClicked(position, model, v));
    }

    @Override
    public int getItemCount() {
        return CollectionUtils2.isEmpty(folders) ? 0 : folders.size();
    }

    @Override
    public void onBindViewHolder(final FolderAdapter.FolderBaseViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates FolderViewHolder.
        bindFolderItem((FolderViewHolder) holder, position);
    }

    @Override
    public FolderAdapter.FolderBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null root the inflated view gets no layout params from its XML root, which is one
        // reason bindFolderItem sets the container's and image's params itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(AppResources.Layout2.item_moments_folder, null);
        return new FolderViewHolder(itemView);
    }


    public void setOnFolderItemClickListener(OnFolderItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Clears and refills the adapter's own list, then redraws everything; a null or empty list
     * leaves the grid empty.
     */
    public void setFolders(List<MediaFolder> folders) {
        this.folders.clear();
        if (!CollectionUtils2.isEmpty(folders)) {
            this.folders.addAll(folders);
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the cover, name, count and clickable container once per inflated view.
     */
    public class FolderViewHolder extends FolderBaseViewHolder {
        RoundRectImageView image;
        TextView nameText;
        TextView countText;

        public FolderViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(AppResources.Id.img_item_moments_folder);
            nameText = itemView.findViewById(AppResources.Id.tv_item_moments_folder_name);
            countText = itemView.findViewById(AppResources.Id.tv_item_moments_folder_count);
            containerView = itemView.findViewById(AppResources.Id.container_moments_folder);
        }
    }

    /**
     * containerView is declared here but assigned by the subclass constructor; it is the view that
     * gets the click listener.
     */
    public class FolderBaseViewHolder extends RecyclerView.ViewHolder {
        View containerView;

        public FolderBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    /**
     * Receives the adapter position and folder that were bound to the tapped card.
     */
    public interface OnFolderItemClickListener {
        void onFolderItemClick(int position, MediaFolder item);
    }
}
