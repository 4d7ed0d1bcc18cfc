/*
 * Renders one thread as an image card in the same layout as the video card. It shows a cover sized
 * from the screen width, a title, a read count, a tag icon for non-zero thread types, and, on the
 * first page only, the uploader's name and avatar. The cover comes from the thread's own thumbnail
 * field rather than from a video object. The constructor fixes the cover height once, and each
 * bindData call refills the views and sets the click that opens the detail URL.
 */
package com.nearme.cards.widget.card.impl.explore;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.heytap.cdo.card.domain.dto.games.resource.ThreadDto;
import com.heytap.cdo.card.domain.dto.games.resource.UserDto;
import com.nearme.ComponentManager;
import com.nearme.cardcore.AppResources;
import com.nearme.cardcore.client.api.listener.JumpHelper;
import com.nearme.cardcore.util.ImageUtil;
import com.nearme.widget.util.NumberFormatUtil;
import com.nearme.card.util.DrawableUtil;
import com.nearme.imageloader.CornerConfig;
import com.nearme.imageloader.LoadOptions;
import com.nearme.widget.util.ColorUtils;

import platform.stat.event.api.base.core.data.StatParams;

import java.util.Formatter;
import java.util.Map;

public class ThreadBaseImageCard extends FrameLayout {

    private Context context;
    private TextView durationView;
    private TextView titleView;
    private TextView readCountView;
    private TextView labelView;
    private TextView uploaderView;
    private ImageView uploaderIcon;
    private ImageView videoPicView;
    private ImageView videoTagView;
    /**
     * A value above 0 replaces the computed size. -1 means the size is derived from the screen
     * width.
     */
    private int customHeight = -1;
    private int customWidth = -1;
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private long threadId;

    public ThreadBaseImageCard(Context context) {
        this(context, null);
    }

    public ThreadBaseImageCard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThreadBaseImageCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Not attached on inflation, so the cover's height can be set before the view is added as
        // a child.
        View itemView = inflater.inflate(AppResources.Layout.layout_video_image_view, this, false);
        videoPicView = itemView.findViewById(AppResources.IdRes.iv_video_pic);
        durationView = itemView.findViewById(AppResources.IdRes.tv_time_duration);
        titleView = itemView.findViewById(AppResources.IdRes.tv_title);
        readCountView = itemView.findViewById(AppResources.IdRes.tv_read_count);
        labelView = itemView.findViewById(AppResources.IdRes.tv_label);
        uploaderView = itemView.findViewById(AppResources.IdRes.tv_uploader);
        uploaderIcon = itemView.findViewById(AppResources.IdRes.iv_uploader_icon);
        videoTagView = itemView.findViewById(AppResources.IdRes.iv_video_tag);
        int videoPicHeight = getResizeHeight();
        setViewSize(videoPicView, -1, videoPicHeight);
        addView(itemView);
    }

    /**
     * Returns half of the screen width that remains after a 60dp margin. For example, 1080px minus
     * 180px at density 3 gives 900 / 2 = 450px.
     */
    private int getResizeWidth() {
        if (customWidth > 0) {
            return customWidth;
        }
        int screenWidthInPx = ColorUtils.getScreenWidth(context);
        int marginMaxInPx = DrawableUtil.dip2px(context, 60.0f);
        int width = (screenWidthInPx - marginMaxInPx) / 2;
        return width;
    }

    private int getResizeHeight() {
        if (customHeight > 0) {
            return customHeight;
        }
        // Height is width × 253 / 450, truncated. A 450px width gives 253px.
        return (getResizeWidth() * 253) / 450;
    }

    /**
     * Only positive sizes are applied. initView passes -1 for the width so that the width set in
     * the layout stays.
     */
    private void setViewSize(View view, int w, int h) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (w > 0) {
                params.width = w;
            }
            if (h > 0) {
                params.height = h;
            }
            view.setLayoutParams(params);
        }
    }


    public void bindData(final ThreadDto threadDto, Map<String, String> statMap, final JumpHelper jumpHelper, final StatParams statParams, boolean  isFirstPage) {
        // Returns early on null and leaves the views as they were.
        if (threadDto == null || !(threadDto instanceof ThreadDto)) {
            return;
        }
        threadId = threadDto.getTid();
        if(!TextUtils.isEmpty(threadDto.getTitle())) {
            titleView.setText(threadDto.getTitle());
        }else{
            // Empty title text replaces any text from a previous bind.
            titleView.setText("");
        }
        videoTagView.setVisibility(threadDto.getThreadType() == 0 ? View.GONE : View.VISIBLE);
        readCountView.setText(NumberFormatUtil.formatCount(threadDto.getHits()));

        // The empty string is kept when the thread has no thumbnail.
        String videoCoverUrl = "";
        if (!TextUtils.isEmpty(threadDto.getThumb())) {
            videoCoverUrl = threadDto.getThumb();
        }
        LoadOptions imageOptions = new LoadOptions.LoadOptionsBuilder().setPlaceholderRes(AppResources.Drawable.shape_video_bg_rect_33px_corner)
                .setKeepAlive(true)
                .setAvatar(false).setCornerConfig(new CornerConfig.CornerConfigBuilder(11).build()).build();
        ComponentManager.getInstance().getImageLoader().loadAndShowImage(videoCoverUrl, videoPicView, imageOptions);

        // The uploader row appears only when isFirstPage is true. Name and avatar are checked
        // separately.
        if (isFirstPage) {
            UserDto userDto = threadDto.getUser();
            if(userDto != null && !TextUtils.isEmpty(userDto.getUsername())) {
                uploaderView.setText(userDto.getUsername());
                uploaderView.setVisibility(VISIBLE);
            }else{
                uploaderView.setVisibility(GONE);
            }

            if(userDto != null && !TextUtils.isEmpty(userDto.getAvatar())){
                CornerConfig cornerTransform = new CornerConfig.CornerConfigBuilder(7).build();
                ImageUtil.loadImage(userDto.getAvatar(), uploaderIcon, AppResources.Drawable.explore_avatar, cornerTransform, true);
                uploaderIcon.setVisibility(VISIBLE);
            }else{
                uploaderIcon.setVisibility(GONE);
            }
        }else{
            uploaderIcon.setVisibility(GONE);
            uploaderView.setVisibility(GONE);
        }

        // No listener is set when jumpHelper is null, so any earlier listener remains. A click
        // with an empty detail URL does nothing.
        if(jumpHelper != null){
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(!TextUtils.isEmpty(threadDto.getDetailUrl())){
                        jumpHelper.jump(context, threadDto.getDetailUrl(), false, statParams);
                    }
                }
            });
        }
    }

    /**
     * Returns the id from the last bind, or 0 before any bind.
     */
    public long getTid() {
        return threadId;
    }
}
