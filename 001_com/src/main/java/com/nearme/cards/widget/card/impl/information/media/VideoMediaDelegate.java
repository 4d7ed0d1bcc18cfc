package com.nearme.cards.widget.card.impl.information.media;

import android.content.Context;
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

import java.util.Map;

/**
 * An information item's video: its cover in a video card whose play button opens the thread (the
 * cover's and the button's clicks reported with their click types). No video player engine is
 * built in this app, so the video is never prepared: playing only takes the play button away.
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
        this.playing = false;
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
        }
    }

    public void pausePlay() {
        if (playing) {
            playing = false;
            videoView.resetState();
        }
    }

    public void resumePlay() {
        startPlay();
    }

    public boolean isPlaying() {
        return playing;
    }

    /** No player prepares the video here. */
    public boolean isPrepared() {
        return false;
    }

    public boolean isCompleted() {
        return false;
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
