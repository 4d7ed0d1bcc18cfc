/*
 * Holds one shared source tag that starts as BANNER and is replaced through setSource; getInstance
 * creates the holder on first use.
 */
package com.cocos.vs.core.bean.cache;

public class GameSource {
    public static final String HOME_ICON = "home_icon";
    public static final String CHAT = "chat";
    public static final String ONCE_MORE = "once_more";
    public static final String BANNER = "banner";
    public static final String GAME_LIST = "game_list";
    public static GameSource gameSource;

    public static GameSource getInstance() {
        if (null == gameSource) {
            gameSource = new GameSource();
        }
        return gameSource;
    }

    /**
     * setSource stores any string as given, not only the five constants.
     */
    public String source = BANNER;

    public String getSource() {
        return source;
    }

    public void setSource(String pSource) {
        source = pSource;
    }
}
