package com.cocos.vs.game.bean;

import java.io.Serializable;

/**
 * One page of the home's banner carousel: its picture, and what a tap opens (type 2: the web
 * page in content; type 3: the game whose id is content).
 */
public class Banner implements Serializable {
    public String bannerId;
    public String bannerUrl;
    public int type;
    public String content;

    public String getBannerId() {
        return bannerId;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
