package com.nearme.cards.widget.card.impl.information.media;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.heytap.cdo.card.domain.dto.games.resource.VideoDto;
import com.heytap.cdo.card.domain.dto.tribe.TribeThreadDto;
import com.nearme.cardlib.AppResources;
import com.nearme.cardlib.util.card.video.media.VideoInfo;
import com.nearme.cards.widget.card.impl.video.view.VideoCardView;
import com.nearme.core.data.model.stat.CardInfo;
import com.nearme.core.data.model.stat.RealExposureHelper;
import com.nearme.core.data.model.stat.StatPageInfo;
import com.nearme.core.widget.card.CardActionBinder;
import com.nearme.gc.player.full.FullScreenActivity;
import com.nearme.gc.player.ui.GcPlayerView;
import com.nearme.media.player.VideoPlayerController;
import com.nearme.video.player.R;

import java.util.Map;

/**
 * An information item's video: its cover in a video card whose play button opens the thread (the
 * cover's and the button's clicks reported with their click types). Playing puts a player view
 * over the cover that plays the video's link; its full-screen control opens the full-screen player.
 */
public class VideoMediaDelegate extends InfoMediaDelegate {

    /** The click type that the item's own click reports. */
    private static final int CLICK_TYPE_ITEM = 7;

    private final CardActionBinder actionBinder;
    private final Map<String, String> statMap;
    private final CardInfo cardInfo;
    private final StatPageInfo statPageInfo;
    private final int coverClickType;
    private final int playClickType;
    private VideoCardView videoView;
    private TribeThreadDto thread;
    private int positionInCard;
    private boolean playing;
    private boolean shown;
    private VideoPlayerController player;

    public VideoMediaDelegate(CardActionBinder actionBinder, Map<String, String> statMap, CardInfo cardInfo,
                              StatPageInfo statPageInfo) {
        this(actionBinder, statMap, cardInfo, statPageInfo, CLICK_TYPE_ITEM, CLICK_TYPE_ITEM);
    }

    public VideoMediaDelegate(CardActionBinder actionBinder, Map<String, String> statMap, CardInfo cardInfo,
                              StatPageInfo statPageInfo, int coverClickType, int playClickType) {
        this.actionBinder = actionBinder;
        this.statMap = statMap;
        this.cardInfo = cardInfo;
        this.statPageInfo = statPageInfo;
        this.coverClickType = coverClickType;
        this.playClickType = playClickType;
    }

    @Override
    public View createView(Context context) {
        videoView = new VideoCardView(context);
        videoView.setId(AppResources.IdRes.v_media);
        return videoView;
    }

    @Override
    public void bindView(View view, TribeThreadDto thread, int positionInCard, float radiusDp, int corners) {
        this.thread = thread;
        this.positionInCard = positionInCard;
        pausePlay();
        VideoCardView card = (VideoCardView) view;
        card.resetState();
        card.setCornerRadiusDp((int) radiusDp);
        card.setCornerStyle(corners);
        VideoDto video = thread.getVideo();
        VideoInfo info = new VideoInfo();
        info.setImageUrl(video == null || TextUtils.isEmpty(video.getThumbnail()) ? thread.getThumb() : video.getThumbnail());
        card.bindVideoInfo(info);
        actionBinder.bindAction(card, thread.getActionParam(), statMap, thread.getTid(), coverClickType, positionInCard,
                statPageInfo);
        actionBinder.bindAction(card.findViewById(AppResources.IdRes.iv_play_button), thread.getActionParam(), statMap,
                thread.getTid(), playClickType, positionInCard, statPageInfo);
    }

    /** Whether the thread has a video to play. */
    public boolean canPlay() {
        return thread != null && thread.getVideo() != null && !TextUtils.isEmpty(thread.getVideo().getLink());
    }

    public void startPlay() {
        if (canPlay()) {
            playing = true;
            videoView.hidePlayButton();
            if (player == null) {
                play(videoView.getContext(), thread.getVideo().getLink());
            }
        }
    }

    private void play(Context context, String url) {
        player = new VideoPlayerController(context);
        GcPlayerView playerView = new GcPlayerView(context);
        playerView.initLayout(R.layout.gc_player_view_default, R.layout.gc_player_control_view_default,
                R.layout.gc_player_control_view_default, 0);
        playerView.setUseController(true);
        playerView.setOnOpClickListener(op -> onOpClick(context, op, url));
        playerView.setPlayer(player);
        videoView.getPlayContainer().addView(playerView);
        player.setUrl(url);
        player.prepare();
        player.start();
    }

    /** The player view's controls: 1 play, 2 pause, 5 full screen (the video's link in the full-screen player). */
    private void onOpClick(Context context, int op, String url) {
        if (op == 1) {
            player.start();
        } else if (op == 2) {
            player.pause();
        } else if (op == 5) {
            pausePlay();
            Intent intent = new Intent(context, FullScreenActivity.class)
                    .putExtra("url", url).putExtra("title", thread.getTitle());
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public void pausePlay() {
        if (playing) {
            playing = false;
            videoView.resetState();
            player.release();
            player = null;
        }
    }

    public void resumePlay() {
        startPlay();
    }

    public boolean isPlaying() {
        return playing;
    }

    public boolean isPrepared() {
        return player != null && player.getPlaybackState() >= VideoPlayerController.STATE_PREPARED;
    }

    public boolean isCompleted() {
        return player != null && player.getPlaybackState() == VideoPlayerController.STATE_COMPLETED;
    }

    public void onShow() {
        shown = true;
    }

    public void onHide() {
        shown = false;
        pausePlay();
    }

    /** The item at the position is bound anew: a shown video counts as really seen there. */
    public void onDataChange(int positionInCard, RealExposureHelper realExposureHelper) {
        this.positionInCard = positionInCard;
        if (shown && realExposureHelper != null) {
            realExposureHelper.onExposed(positionInCard);
        }
    }
}
