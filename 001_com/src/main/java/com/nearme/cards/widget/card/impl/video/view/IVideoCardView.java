package com.nearme.cards.widget.card.impl.video.view;

import android.view.ViewGroup;

import com.nearme.cardlib.util.card.video.media.VideoInfo;

/**
 * A card's video view: it shows the video's cover and play button and gives the container that
 * the player's view goes into.
 */
public interface IVideoCardView {

    void resetState();

    void bindVideoInfo(VideoInfo videoInfo);

    void hidePlayButton();

    ViewGroup getPlayContainer();

    void onAttachedCleanup();

    void setCornerRadiusDp(int cornerRadiusDp);
}
