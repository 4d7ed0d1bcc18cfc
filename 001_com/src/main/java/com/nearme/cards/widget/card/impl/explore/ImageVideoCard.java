/*
 * Renders one thread as a video-style card: a cover sized from the screen width, a title, a read
 * count, a tag icon for non-zero thread types, and, on the first page only, the uploader's name
 * and avatar. The constructor inflates the layout and fixes the cover height once. bindData then
 * fills the views for each thread and installs a click that opens the thread's detail URL. The
 * cover comes from the thread's video thumbnail.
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

public class ImageVideoCard extends FrameLayout {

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
     * A value above 0 overrides the screen-based size in getResizeWidth or getResizeHeight. -1
     * leaves the size to be derived.
     */
    private int customHeight = -1;
    private int customWidth = -1;
    private StringBuilder formatBuilder;
    private Formatter formatter;
    private long threadId;

    public ImageVideoCard(Context context) {
        this(context, null);
    }

    public ImageVideoCard(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageVideoCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without attaching to this view, so the cover can be resized before addView
        // places it below.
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
     * Returns half of the screen width that remains after subtracting 60dp. Example: a 1080px
     * screen at density 3 loses 180px, giving (1080 - 180) / 2 = 450px.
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
        // Keeps a 450:253 aspect ratio, with integer division truncating the result. A width of
        // 450px gives 253px, and a width of 1000px gives 562px.
        return (getResizeWidth() * 253) / 450;
    }

    /**
     * A value of 0 or less keeps that dimension from the layout, so initView's -1 width leaves the
     * XML width unchanged. The view must already have layout params.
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
        // A null thread returns before any view is touched, so the card keeps whatever an earlier
        // bind showed.
        if (threadDto == null || !(threadDto instanceof ThreadDto)) {
            return;
        }
        threadId = threadDto.getTid();
        if(!TextUtils.isEmpty(threadDto.getTitle())) {
            titleView.setText(threadDto.getTitle());
        }else{
            // Clears a previous thread's title when the new thread has none.
            titleView.setText("");
        }
        videoTagView.setVisibility(threadDto.getThreadType() == 0 ? View.GONE : View.VISIBLE);
        readCountView.setText(NumberFormatUtil.formatCount(threadDto.getHits()));

        // Falls back to an empty URL when there is no video or its thumbnail is empty.
        String videoCoverUrl = "";
        if (threadDto.getVideo() != null && !TextUtils.isEmpty(threadDto.getVideo().getThumbnail())) {
            videoCoverUrl = threadDto.getVideo().getThumbnail();
        }
        LoadOptions imageOptions = new LoadOptions.LoadOptionsBuilder().setPlaceholderRes(AppResources.Drawable.shape_video_bg_rect_33px_corner)
                .setKeepAlive(true)
                .setAvatar(false).setCornerConfig(new CornerConfig.CornerConfigBuilder(11).build()).build();
        ComponentManager.getInstance().getImageLoader().loadAndShowImage(videoCoverUrl, videoPicView, imageOptions);

        // Name and avatar are shown only on the first page, and each one hides separately when its
        // field is missing.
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

        // With a null jumpHelper no listener is set, so a listener from an earlier bind stays
        // attached. The detail URL is read at click time, and an empty URL makes the click do
        // nothing.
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
     * Returns 0 until a bindData call has accepted a thread.
     */
    public long getTid() {
        return threadId;
    }
}
