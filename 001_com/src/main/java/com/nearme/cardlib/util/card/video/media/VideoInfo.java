package com.nearme.cardlib.util.card.video.media;

import com.nearme.imageloader.LoadOptions;

/**
 * A card's video as its view shows it before playing: the cover image's url and the options to
 * load it with (null for the defaults).
 */
public class VideoInfo {

    private String imageUrl;

    private LoadOptions imageConfig;

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public LoadOptions getImageConfig() {
        return imageConfig;
    }

    public void setImageConfig(LoadOptions imageConfig) {
        this.imageConfig = imageConfig;
    }
}
