/*
 * Video card that layers a rounded thumbnail, a cover view and a play button over a container
 * where callers place a player view. bindVideoInfo stores the info as a tag, then loads the
 * thumbnail with the current corner radius and style and a placeholder chosen from that style.
 * Play button taps go to an optional listener, and callers reach the container through
 * getPlayContainer; resetState and showCover bring back the idle look in two different ways.
 * Attach and detach listeners are forwarded to the inner video layout.
 */
package com.nearme.cards.widget.card.impl.video.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.nearme.cards.widget.view.VideoLayout;
import com.nearme.cards.widget.view.OnDetachFromWindowListener;
import com.nearme.cards.widget.view.WindowAttachListener;
import com.nearme.cardlib.AppResources;
import com.nearme.cardlib.util.card.video.media.VideoInfo;
import com.nearme.cardlib.util.card.video.media.image.ImageLoaderHelper;
import com.nearme.imageloader.CornerTransform;
import com.nearme.widget.util.ColorUtils;

/**
 * Description : 基准视频容器类，可以设置圆角、播放按钮点击事件等
 */
public class VideoCardView extends RelativeLayout implements View.OnClickListener, IVideoCardView {

    /**
     * 缩略图
     */
    private ImageView thumbnailView;

    /**
     * Cover layer over the thumbnail; adjustSizes resizes it and setCustomizableBackground can
     * replace its background.
     */
    private View coverView;

    private ImageView playButton;

    private VideoLayout videoContainer;

    private OnPlayButtonClickListener onPlayButtonClickListener;

    /**
     * Radius and style are read at bind time, so changing them only affects later bindVideoInfo
     * calls.
     */
    private int cornerRadiusDp = 10;

    /**
     * Tag that getYoutubeView looks up in this view and its descendants.
     */
    private String youtubeTag = "Youtube";

    /**
     * Style 3 also switches the placeholder to card_top_bg; any other value uses the rectangular
     * placeholder.
     */
    private int cornerStyle = 0;


    public VideoCardView(Context context) {
        this(context, null);
    }

    public VideoCardView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VideoCardView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context);

    }

    private void initView(Context context) {

        // Inflated with this as parent and attached, so root is this view itself.
        View root = LayoutInflater.from(context).inflate(AppResources.LayoutRes.layout_video_card, this, true);

        thumbnailView = root.findViewById(AppResources.IdRes.iv_thumbnail);
        coverView = root.findViewById(AppResources.IdRes.v_background);
        playButton = root.findViewById(AppResources.IdRes.iv_play_button);
        videoContainer = root.findViewById(AppResources.IdRes.video_container);
        //设置高度
        float height = getContext().getResources().getDimension(AppResources.DimenRes.video_card_height);
        // Width fills the parent; the height comes from the video_card_height dimension passed
        // through ColorUtils.dpToPx.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ColorUtils.dpToPx(getContext(), height));
        setLayoutParams(params);

        root.findViewById(AppResources.IdRes.iv_play_button).setOnClickListener(this);
        // Starts with the play button visible and no player in the container.
        resetState();
    }

    @Override
    public void resetState() {
        playButton.setVisibility(VISIBLE);
        videoContainer.removeAllViews();
    }

    @Override
    public void bindVideoInfo(VideoInfo videoInfo) {
        // The tag is set before the null check, so a null info also replaces any earlier tag.
        setTag(AppResources.IdRes.tag_video_info, videoInfo);

        // With no image URL the whole card is hidden. A later valid bind makes it visible again.
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getImageUrl())) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // 按圆角样式选择默认图
        int defaultPicResId = AppResources.DrawableRes.card_default_rect;
        if (cornerStyle == 0) {
            defaultPicResId = AppResources.DrawableRes.card_default_rect;
        } else if (cornerStyle == 3) {
            defaultPicResId = AppResources.DrawableRes.card_top_bg;
        } else {
            defaultPicResId = AppResources.DrawableRes.card_default_rect;
        }

        CornerTransform cornerTransform = new CornerTransform.Builder(cornerRadiusDp)
                .setStyle(cornerStyle)
                .build();

        ImageLoaderHelper.loadImage(videoInfo.getImageUrl(), thumbnailView, defaultPicResId, cornerTransform,
                videoInfo.getImageConfig());

    }

    @Override
    public void hidePlayButton() {
        playButton.setVisibility(GONE);
    }

    /**
     * Brings back the thumbnail, cover and play button and hides the player container, without
     * removing the player views from it as resetState does.
     */
    public void showCover() {
        thumbnailView.setVisibility(VISIBLE);
        coverView.setVisibility(VISIBLE);
        playButton.setVisibility(VISIBLE);
        videoContainer.setVisibility(GONE);
    }

    @Override
    public ViewGroup getPlayContainer() {
        return videoContainer;
    }

    /**
     * 对外提供一个获取当前播放器实例的方法
     *
     * @return 带有Youtube tag的子view
     */
    public View getYoutubeView() {

        // Returns null when no view carries the tag.
        View view = findViewWithTag(youtubeTag);
        return view;
    }

    @Override
    public void onClick(View v) {
        // The listener is registered only on the play button here, and nothing happens when no
        // click listener is set.
        if (v.getId() == AppResources.IdRes.iv_play_button) {
            if (onPlayButtonClickListener != null) {
                onPlayButtonClickListener.onPlayButtonClicked();
            }
        }
    }

    /**
     * @param listener 当attachToWindow时的回调
     */
    public void setAttachToWindowListener(final WindowAttachListener listener) {
        videoContainer.setAttachToWindowListener(listener);
    }

    @Override
    public void onAttachedCleanup() {

    }

    public void setOnPlayButtonClickedListener(OnPlayButtonClickListener onPlayButtonClickListener) {
        this.onPlayButtonClickListener = onPlayButtonClickListener;
    }

    /**
     * @param cornerRadiusDp set corner radius in dp
     */
    @Override
    public void setCornerRadiusDp(int cornerRadiusDp) {
        this.cornerRadiusDp = cornerRadiusDp;
    }

    public void setCornerStyle(int cornerStyle) {
        this.cornerStyle = cornerStyle;
    }

    public void adjustSizes(View cardView, int w, int h) {
        if (cardView == null || coverView == null) {
            return;
        }

        ViewGroup.LayoutParams vcvl = coverView.getLayoutParams();
        ViewGroup.LayoutParams vwml = cardView.getLayoutParams();
        // Only positive sizes are applied, to the cover and the given card alike; e.g. w=0, h=300
        // keeps both widths and sets both heights to 300.
        if (w > 0) {
            vcvl.width = w;
            vwml.width = w;
        }
        if (h > 0) {
            vcvl.height = h;
            vwml.height = h;
        }
        // Reapplying the params makes each view request a new layout even when only the fields
        // were changed.
        coverView.setLayoutParams(vcvl);
        cardView.setLayoutParams(vwml);
    }

    public void setCustomizableBackground(Drawable bg) {
        // A null drawable leaves the current cover background unchanged.
        if (bg != null) {
            coverView.setBackground(bg);
        }
    }

    public void setDetachedFromWindowListener(OnDetachFromWindowListener listener) {
        videoContainer.setDetachedFromWindowListener(listener);
    }

    public interface OnPlayButtonClickListener {
        void onPlayButtonClicked();
    }

}
