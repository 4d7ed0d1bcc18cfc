/*
 * Click callbacks for a game module, optionally with a ToGameSuccessListener, and for a banner
 * with its ID and link URL.
 */
package com.cocos.vs.game.module.game;

public interface OnGameItemClickListener {
    void onGameModuleClick(int gameModuleId);

    void onGameModuleClick(int gameModuleId, ToGameSuccessListener toGameSuccessListener);

    void onBannerClick(int bannerId, String linkUrl);
}
