/*
 * Response object extending ReturnCommonBean for a list of games plus a long dataVer version. Each
 * GameInfo holds a game's id, name, description, image and link urls, mode and type codes, ad
 * type, version and validation strings, online count and icon style values. All fields are public
 * and mutable, with matching accessors. adType, onlineCount and iconItem1 are Strings while
 * gameMode and gameType are ints, so callers must parse or compare each in its own form.
 */
package com.cocos.vs.core.bean;

import java.util.List;

/**
 * 首页游戏列表
 */

public class GameListBean extends ReturnCommonBean {

    /**
     * 游戏列表
     */
    public List<GameInfo> gameList;

    /**
     * 游戏列表版本号
     */
    public long dataVer;

    public long getDataVer() {
        return dataVer;
    }

    public List<GameInfo> getGameList() {
        return gameList;
    }

    public void setDataVer(long dataVer) {
        this.dataVer = dataVer;
    }

    /**
     * Keeps the given list reference, so later changes to that list show through getGameList.
     */
    public void setGameList(List<GameInfo> gameList) {
        this.gameList = gameList;
    }

    /**
     * Static nested, so instances need no outer GameListBean; unlike the gift classes it does not
     * implement Serializable.
     */
    public static class GameInfo {

        /**
         * 广告类型：0信息流，1插屏，2激励视频
         */
        public String adType;
        /**
         * 游戏介绍
         */
        public String gameDesc;
        /**
         * 游戏id
         */
        public int gameId;

        /**
         * 游戏大图
         */
        public String gameImageSpread;

        /**
         * 游戏图片url
         */
        public String gameImageUrl;

        /**
         * 游戏链接url
         */
        public String gameLinkUrl;

        /**
         * 游戏模式
         */
        public int gameMode;

        /**
         * 游戏名称
         */
        public String gameName;

        /**
         * 游戏类型：0votes类型游戏，1H5类型游戏
         */
        public int gameType;

        /**
         * 游戏唯一标识
         */
        public String gameValidate;

        /**
         * 游戏版本号
         */
        public String gameVer;

        /**
         * 游戏实际在线人数
         */
        public String onlineCount;

        /**
         * 图标样式
         */
        public String iconStyle1;
        /**
         * Kept as raw text like iconStyle1; nothing here validates or parses either style value.
         */
        public String iconStyle2;
        /**
         * The marker code is text, so the values 0 to 3 arrive as strings and must be parsed or
         * compared as strings. toString prints it without quotes, unlike the other string fields.
         */
        public String iconItem1;//0:全部不显示 ; 1：显示左上角以及 右下角position=0显示 1显示 2不显示;2：显示position=0左上角位置；3:显示右下角

        /**
         * Returns the raw string, so compare it with "0", "1" or "2" rather than with int
         * constants.
         */
        public String getAdType() {
            return adType;
        }

        public String getGameDesc() {
            return gameDesc;
        }

        public int getGameId() {
            return gameId;
        }

        public String getGameImageSpread() {
            return gameImageSpread;
        }

        public String getGameImageUrl() {
            return gameImageUrl;
        }

        public String getGameLinkUrl() {
            return gameLinkUrl;
        }

        public int getGameMode() {
            return gameMode;
        }

        public String getGameName() {
            return gameName;
        }

        public int getGameType() {
            return gameType;
        }

        public String getGameValidate() {
            return gameValidate;
        }

        public String getGameVer() {
            return gameVer;
        }


        /**
         * Returns the raw marker code, which is null until set; check it before parsing.
         */
        public String getIconItem1() {
            return iconItem1;
        }

        public String getIconStyle1() {
            return iconStyle1;
        }

        public String getIconStyle2() {
            return iconStyle2;
        }

        /**
         * Text, not a number, and null until set; convert it before doing arithmetic or numeric
         * comparisons on the count.
         */
        public String getOnlineCount() {
            return onlineCount;
        }

        public void setAdType(String adType) {
            this.adType = adType;
        }

        public void setGameDesc(String gameDesc) {
            this.gameDesc = gameDesc;
        }

        public void setGameId(int gameId) {
            this.gameId = gameId;
        }

        public void setGameImageSpread(String gameImageSpread) {
            this.gameImageSpread = gameImageSpread;
        }

        public void setGameImageUrl(String gameImageUrl) {
            this.gameImageUrl = gameImageUrl;
        }

        public void setGameLinkUrl(String gameLinkUrl) {
            this.gameLinkUrl = gameLinkUrl;
        }

        public void setGameMode(int gameMode) {
            this.gameMode = gameMode;
        }

        public void setGameName(String gameName) {
            this.gameName = gameName;
        }

        public void setGameType(int gameType) {
            this.gameType = gameType;
        }

        public void setGameValidate(String gameValidate) {
            this.gameValidate = gameValidate;
        }

        public void setGameVer(String gameVer) {
            this.gameVer = gameVer;
        }

        public void setIconItem1(String iconItem1) {
            this.iconItem1 = iconItem1;
        }

        public void setIconStyle1(String iconStyle) {
            this.iconStyle1 = iconStyle;
        }

        public void setIconStyle2(String iconStyle) {
            this.iconStyle2 = iconStyle;
        }

        public void setOnlineCount(String onlineCount) {
            this.onlineCount = onlineCount;
        }

        @Override
        public String toString() {
            // Lists every field except adType, and not in declaration order. gameId, gameMode and
            // gameType print bare, while null values among the quoted strings print as 'null'.
            return "GameInfo{" +
                    "gameLinkUrl='" + gameLinkUrl + '\'' +
                    ", gameId=" + gameId +
                    ", gameName='" + gameName + '\'' +
                    ", gameDesc='" + gameDesc + '\'' +
                    ", onlineCount='" + onlineCount + '\'' +
                    ", gameImageUrl='" + gameImageUrl + '\'' +
                    ", gameImageSpread='" + gameImageSpread + '\'' +
                    ", iconStyle1='" + iconStyle1 + '\'' +
                    ", iconStyle2='" + iconStyle2 + '\'' +
                    ", gameVer='" + gameVer + '\'' +
                    ", gameValidate='" + gameValidate + '\'' +
                    ", gameMode=" + gameMode +
                    ", gameType=" + gameType +
                    ", iconItem1=" + iconItem1 +
                    '}';
        }
    }
}
