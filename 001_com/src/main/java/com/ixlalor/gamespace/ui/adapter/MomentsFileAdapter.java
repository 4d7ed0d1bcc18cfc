/*
 * Shows media files as date headers and thumbnails, choosing the row kind from each file's data
 * type. Type 0 rows show a date text, and type 1 rows show a thumbnail with a duration badge for
 * videos. The adapter owns its list, filled in the constructor and replaced by setMediaFiles.
 * Thumbnails are sized from the screen width passed in, and thumbnail taps go to the registered
 * listener with the file and its position.
 */
package com.ixlalor.gamespace.ui.adapter;

import a.m0_2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.oplus.games.core.utils.CollectionUtils2;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.entity.MediaFile;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

public class MomentsFileAdapter extends RecyclerView.Adapter<MomentsFileAdapter.BaseMediaViewHolder> {
    /**
     * These view types match the values of MediaFile.getDataType: 0 is a date header and 1 is a
     * media item.
     */
    public static final int TYPE_DATE = 0;
    public static final int TYPE_CONTENT = 1;
    /**
     * The adapter's own list; callers' lists are copied in, never kept.
     */
    private List<MediaFile> mediaFiles = new ArrayList<>();
    private Context context;
    private int thumbnailMargin;
    private int thumbnailSize;
    private int dateHeight;
    private int contentMargin;

    public interface OnMediaItemClickListener {
        void onMediaItemClick(int position, MediaFile mediaFile);
    }

    private OnMediaItemClickListener onItemClickListener;

    public MomentsFileAdapter(Context context, List<MediaFile> files, int screenWidth) {
        this.context = context;
        if (!CollectionUtils2.isEmpty(files)) {
            mediaFiles.addAll(files);
        }
        thumbnailMargin = GameModeUtils.dpToPx(context, 1.0F);
        // A quarter of the screen width minus the 1dp gap. For example, a 1080px width and a 3px
        // gap give 270 - 3 = 267px.
        thumbnailSize = (screenWidth >> 2) - thumbnailMargin;
        dateHeight = context.getResources().getDimensionPixelSize(AppResources.DimenRes.op_list_item_min_height);
        contentMargin = context.getResources().getDimensionPixelSize(AppResources.DimenRes.op_control_margin_space4);
    }

    /**
     * Taps are dropped when no listener is set.
     */
    private void onItemClicked(int position, MediaFile mediaFile, View view) {
        if (null != onItemClickListener) {
            onItemClickListener.onMediaItemClick(position, mediaFile);
        }
    }

    /**
     * A common holder type lets one adapter bind both row kinds. itemContainer is set only by
     * MediaViewHolder.
     */
    public class BaseMediaViewHolder extends RecyclerView.ViewHolder {
        View itemContainer;

        public BaseMediaViewHolder(@m0_2 View itemView) {
            super(itemView);
        }

    }

    public class MediaViewHolder extends BaseMediaViewHolder {

        ImageView thumbnail;
        LinearLayout videoInfo;
        TextView durationText;

        public MediaViewHolder(View itemView) {
            super(itemView);
            thumbnail = itemView.findViewById(AppResources.Id.img_item_game);
            videoInfo = itemView.findViewById(AppResources.Id.ll_video_info);
            durationText = itemView.findViewById(AppResources.Id.tv_video_time);
            itemContainer = itemView.findViewById(AppResources.Id.container_moments_item_layout);
        }
    }

    public class DateViewHolder extends BaseMediaViewHolder {

        public TextView dateText;

        public DateViewHolder(View itemView) {
            super(itemView);
            dateText = itemView.findViewById(AppResources.Id.tv_item_game_moments_date);
        }
    }

    /**
     * The position and the file are captured when the row is bound, so a tap reports the values
     * from bind time.
     */
    private void bindMediaItem(MediaViewHolder viewHolder, final int position) {
        final MediaFile mediaFile = mediaFiles.get(position);

        // media type 3 shows the video duration
        if (mediaFile.getMediaType() == 3) {
            viewHolder.videoInfo.setVisibility(View.VISIBLE);
            viewHolder.durationText.setText(TimeUtils.formatDuration(mediaFile.getDuration()));
        } else {
            viewHolder.videoInfo.setVisibility(View.GONE);
        }
        // Square params are built fresh on each bind, with end and bottom gaps of thumbnailMargin
        // that separate neighbouring thumbnails.
        final FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(thumbnailSize, thumbnailSize);
        layoutParams.setMarginEnd(thumbnailMargin);
        layoutParams.bottomMargin = thumbnailMargin;
        viewHolder.thumbnail.setLayoutParams(layoutParams);
        // Glide loads the file's URI into the thumbnail view.
        Glide.with(context).u().load(mediaFile.getUri()).into(viewHolder.thumbnail);

        viewHolder.itemContainer.setOnClickListener(view -> onItemClicked(position, mediaFile, view));
    }

    /**
     * The first header gets the larger space4 top margin and later headers get space2. The side
     * margins and the fixed dateHeight are the same for every header.
     */
    private void bindDateItem(final DateViewHolder viewHolder, final int position) {
        int margin = position ==0?AppResources.DimenRes.op_control_margin_space4:AppResources.DimenRes.op_control_margin_space2;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, dateHeight);
        layoutParams.setMarginStart(contentMargin);
        layoutParams.setMarginEnd(contentMargin);
        layoutParams.topMargin = context.getResources().getDimensionPixelSize(margin);
        viewHolder.dateText.setLayoutParams(layoutParams);
        MediaFile mediaFile = mediaFiles.get(position);
        viewHolder.dateText.setText(mediaFile.getShowDateStr());
    }

    @Override
    public int getItemCount() {
        return CollectionUtils2.isEmpty(mediaFiles) ? 0 : mediaFiles.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The type comes straight from the file; onCreateViewHolder handles only 0 and 1.
        return mediaFiles.get(position).getDataType();
    }

    /**
     * This dispatches on the holder's class rather than on the view type. The two agree because
     * onCreateViewHolder picks the class from the type.
     */
    @Override
    public void onBindViewHolder(final BaseMediaViewHolder holder, int position) {
        if (CollectionUtils2.isEmpty(mediaFiles)) {
            return;
        }
        if (holder instanceof MediaViewHolder) {
            bindMediaItem((MediaViewHolder) holder, position);
        } else if (holder instanceof DateViewHolder) {
            bindDateItem((DateViewHolder) holder, position);
        }
    }

    @Override
    public BaseMediaViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 0 builds a date holder and type 1 builds a media holder.
        if (viewType == TYPE_DATE) {
            return new DateViewHolder(LayoutInflater.from(context).inflate(AppResources.Layout2.item_game_moments_date, null));
        }else if (viewType == TYPE_CONTENT){
            return new MediaViewHolder(LayoutInflater.from(context).inflate(AppResources.Layout2.item_game_moments_content, null));
        }
        return null;
    }

    public void setOnItemClickListener(OnMediaItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * Replaces the contents in place. Null or empty input leaves the list empty, and then the
     * whole list is redrawn.
     */
    public void setMediaFiles(List<MediaFile> list) {
        mediaFiles.clear();
        if (!CollectionUtils2.isEmpty(list)) {
            mediaFiles.addAll(list);
        }
        notifyDataSetChanged();
    }
}
