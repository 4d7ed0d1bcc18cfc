/*
 * Shows a timeline of captured media as one flat list holding two row kinds: date headers and
 * square thumbnails sized for four per row. Each MediaFile's data type decides its row kind, so
 * the list from MediaListBuilder.groupByDate, which mixes header items with the files, can be
 * shown directly. Sizes come from the screen width and dimension resources read once in the
 * constructor and are reapplied on each bind. setMediaFiles swaps the data on the main looper, and
 * thumbnail taps go to an optional OnMomentItemClickListener.
 */
package com.oplus.games.mygames.ui.moments.adapter;

import androidx.annotation.NonNull;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentsAdapter extends RecyclerView.Adapter<MomentsAdapter.MomentsBaseViewHolder> {
    /**
     * These must match the values MediaFile.getDataType returns, since getItemViewType passes it
     * straight through; MediaScanner and MediaListBuilder set them.
     */
    public static final int VIEW_TYPE_DATE = 0;
    public static final int VIEW_TYPE_CONTENT = 1;

    private List<MediaFile> items = new ArrayList<>();
    private int itemSize;
    private int oneDp;
    private int horizontalMargin;
    private Context context;
    private int dateItemHeight;
    /**
     * Bound to the main looper at construction, so setMediaFiles can post to it from any thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private OnMomentItemClickListener listener;

    public MomentsAdapter(Context context, List<MediaFile> items, int widthPixels) {
        this.context = context;
        if (!CollectionUtils2.isEmpty(items)) {
            this.items.addAll(items);
        }
        oneDp = GameModeUtils.dpToPx(this.context, 1.0F);
        // A quarter of the screen width minus one dp, leaving room for the one-dp end margin: with
        // 1080 px and 1 dp = 3 px, each cell is 270 − 3 = 267 px plus 3 px of margin, and four
        // cells fill 4 × 270 = 1080.
        itemSize = (widthPixels >> 2) - oneDp;
        dateItemHeight = context.getResources().getDimensionPixelSize(AppResources.DimenRes.op_list_item_min_height);
        horizontalMargin = this.context.getResources().getDimensionPixelSize(AppResources.DimenRes.op_control_margin_space4);
    }

    private void notifyItemClicked(int position, MediaFile item, View v) {
        if (null != listener) {
            listener.onItemClick(position, item);
        }
    }

    private void bindMediaItem(MediaItemViewHolder holder, int position) {
        MediaFile data = items.get(position);
        // The video overlay is set to visible or gone on each bind because holders are recycled
        // between video and image rows.
        if (data.getMediaType() == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO) {
            holder.videoInfoLayout.setVisibility(View.VISIBLE);
            holder.durationText.setText(TimeUtils.formatDuration(data.getDuration()));
        } else {
            holder.videoInfoLayout.setVisibility(View.GONE);
        }

        // Square cells; the one-dp end and bottom margins form the gaps between thumbnails.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(itemSize, itemSize);
        lp.setMarginEnd(oneDp);
        lp.bottomMargin = oneDp;
        holder.thumbnail.setLayoutParams(lp);
        Glide.with(context).asBitmap().load(data.getUri()).into(holder.thumbnail);
        // The lambda keeps the position and file from this bind; the position indexes the mixed
        // list, so it counts header rows as well.
        holder.containerView.setOnClickListener(v -> notifyItemClicked(position, data, v));
    }

    private void bindDateItem(DateViewHolder holder, int position) {
        // The header at position 0 takes its top margin from op_control_margin_space4, later
        // headers from op_control_margin_space2.
        int topMarginValue = position == 0 ? AppResources.DimenRes.op_control_margin_space4 : AppResources.DimenRes.op_control_margin_space2;
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dateItemHeight);
        lp.setMarginStart(horizontalMargin);
        lp.setMarginEnd(horizontalMargin);
        lp.topMargin = context.getResources().getDimensionPixelSize(topMarginValue);
        holder.dateText.setLayoutParams(lp);
        MediaFile data = items.get(position);
        // The header shows the label prepared for display, not the yyyy-MM-dd string.
        holder.dateText.setText(data.getShowDateStr());
    }

    @Override
    public int getItemCount() {
        return CollectionUtils2.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The row kind is read from the item itself; onCreateViewHolder builds holders for
        // VIEW_TYPE_DATE and VIEW_TYPE_CONTENT.
        return items.get(position).getDataType();
    }

    @Override
    public void onBindViewHolder(final MomentsBaseViewHolder holder, int position) {
        if (CollectionUtils2.isEmpty(items)) {
            return;
        }
        // The instanceof checks send each holder to its own binder, so a header holder never goes
        // through the thumbnail path.
        if (holder instanceof MediaItemViewHolder) {
            bindMediaItem((MediaItemViewHolder) holder, position);
        } else if (holder instanceof DateViewHolder) {
            bindDateItem((DateViewHolder) holder, position);
        }
    }

    @Override
    public MomentsBaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_DATE) {
            // Inflated with a null root, so the inflated root gets no layout params from its XML;
            // the binders set the params of the inner views themselves.
            return new DateViewHolder(LayoutInflater.from(context).inflate(AppResources.Layout2.item_game_moments_date, null));
        } else if (viewType == VIEW_TYPE_CONTENT) {
            return new MediaItemViewHolder(LayoutInflater.from(context).inflate(AppResources.Layout2.item_game_moments_content, null));
        }
        return null;
    }

    public void setOnItemClickListener(OnMomentItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The given list is copied on the calling thread, and the adapter's list is replaced together
     * with the notify on the main looper, so it also works when called from a worker thread.
     */
    public void setMediaFiles(List<MediaFile> items) {
        final List<MediaFile> newItems = new ArrayList<>();
        if (!CollectionUtils2.isEmpty(items)) {
            newItems.addAll(items);
        }
        // Posted runnables run in the order they were queued, so when calls overlap the list
        // queued last is the one shown.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                MomentsAdapter.this.items.clear();
                MomentsAdapter.this.items.addAll(newItems);
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Only MediaItemViewHolder assigns containerView; in DateViewHolder it stays null, and only
     * bindMediaItem uses it.
     */
    public class MomentsBaseViewHolder extends RecyclerView.ViewHolder {
        View containerView;

        public MomentsBaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public class MediaItemViewHolder extends MomentsBaseViewHolder {
        ImageView thumbnail;
        LinearLayout videoInfoLayout;
        TextView durationText;

        public MediaItemViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(AppResources.Id.img_item_game);
            videoInfoLayout = itemView.findViewById(AppResources.Id.ll_video_info);
            durationText = itemView.findViewById(AppResources.Id.tv_video_time);
            containerView = itemView.findViewById(AppResources.Id.container_moments_item_layout);
        }
    }

    public class DateViewHolder extends MomentsBaseViewHolder {
        public TextView dateText;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(AppResources.Id.tv_item_game_moments_date);
        }
    }

    /**
     * Receives the position in the mixed header-and-file list and the tapped file.
     */
    public interface OnMomentItemClickListener {
        void onItemClick(int position, MediaFile item);
    }
}
