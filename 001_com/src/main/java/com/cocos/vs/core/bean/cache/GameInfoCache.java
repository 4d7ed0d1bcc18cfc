/*
 * Keeps one shared in-memory copy of the game list taken from GaIdStore and serves it in several
 * shapes: the whole GameListBean, pages of chatGamePageNum games for the chat screen, a map keyed
 * by game id, and lookups by id. The list is loaded lazily, so each getter uses the gameList field
 * first and reads GaIdStore again only when that field is null. The id map msps is built from the
 * list on the first lookup and reused after that. initCache reloads the list and drops the map, so
 * it is the call to make after the stored list changes. The same instance also holds a spread-game
 * bean that callers set.
 */
package com.cocos.vs.core.bean.cache;

import sdk.vs.base.core.store.GaIdStore;

import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.SpreadGameBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GameInfoCache
{
    public static GameInfoCache cache;
    public static GameInfoCache getInstance()
    {
        if(null == cache)
        {
            cache = new GameInfoCache();
        }
        return cache;
    }

    public SpreadGameBean spreadGameBean;
    public GameListBean gameList;
    /**
     * Built once by getGameMapInfo and kept even if the list changes later; only initCache sets it
     * back to null.
     */
    public Map<Integer, GameListBean.GameInfo> msps;
    //聊天页面游戏列表每页的游戏数量
    public static int chatGamePageNum = 8;

    public void initCache()
    {
        this.gameList = null;
        this.gameList = GaIdStore.getGameList();
        this.msps = null;
    }

    /**
     * 获取 聊天页面 游戏列表（按每页数量分组）
     */
    public List<List<GameListBean.GameInfo>> getChatGameList() {
        List<List<GameListBean.GameInfo>> gameInfoList = new ArrayList<>();
        // With no list in memory or in GaIdStore the result is an empty outer list, not null.
        if (null == this.gameList) {
            if(null == GaIdStore.getGameList()) {
                return gameInfoList;
            } else {
                this.gameList = GaIdStore.getGameList();
            }
        }

        // The page count is size divided by chatGamePageNum, rounded up: 16 games give 2 full
        // pages, and 17 give 3 pages with one game on the last.
        int num = this.gameList.getGameList().size() / chatGamePageNum;
        if (this.gameList.getGameList().size() % chatGamePageNum > 0) {
            //为显示全，num+1
            num++;
        }
        //假设 gameList.size() = 19
        for (int i = 0; i < num; i++) { //num = 3,此时 i < 3
            List<GameListBean.GameInfo> gl = new ArrayList<>();
            int size = chatGamePageNum; //第1次,gl.size() = 8; 第2次,gl.size() = 8; 第3次,gl.size() = 3;
            // Only the last page is shortened, and only when the size is not a multiple of the
            // page size; then it holds the remainder.
            if (this.gameList.getGameList().size() % chatGamePageNum > 0 && i == num - 1) {
                size = this.gameList.getGameList().size() % chatGamePageNum;
            }
            for (int j = 0; j < size; j++) {    //第1次,j < 8; 第2次,j < 8; 第3次,j < 3
                gl.add(this.gameList.getGameList().get(chatGamePageNum * i + j));   //第1次, 0+j; 第2次,8+j; 第3次,16+j;
            }
            gameInfoList.add(gl);
        }

        return gameInfoList;
    }

    /**
     * Returns a new empty GameListBean when neither memory nor GaIdStore has a list. That bean is
     * not cached, so the next call tries the store again.
     */
    public GameListBean getGameList()
    {
        if(null == this.gameList)
        {
            if(null == GaIdStore.getGameList()) {
                return new GameListBean();
            } else {
                this.gameList = GaIdStore.getGameList();
                return this.gameList;
            }
        }else{
            return this.gameList;
        }
    }

    public Map<Integer, GameListBean.GameInfo> getGameMapInfo()
    {
        // A map built while the list was empty stays empty until initCache clears it. When a game
        // id repeats, the later entry in the list wins.
        if(null == msps) {
            msps = new HashMap<>();
            if (null != this.getGameList() && null != this.getGameList().getGameList()) {
                for (int index = 0; index < this.getGameList().getGameList().size(); ++index) {
                    msps.put(this.getGameList().getGameList().get(index).getGameId(), this.getGameList().getGameList().get(index));
                }
            }
        }
        return this.msps;
    }

    public GameListBean.GameInfo getGameInfo(int gameId)
    {
        // An unknown id yields a fresh default GameInfo instead of null.
        GameListBean.GameInfo gameInfo = new GameListBean.GameInfo();
        if(getGameMapInfo().containsKey(gameId))
        {
            gameInfo = getGameMapInfo().get(gameId);
        }
        return gameInfo;
    }

    public SpreadGameBean getSpreadGameBean()
    {
        return this.spreadGameBean;
    }

    public void setSpreadGameBean(SpreadGameBean bean)
    {
        this.spreadGameBean = bean;
    }

    public boolean isHaveGameInfo(int gameId)
    {
        return getGameMapInfo().containsKey(gameId);
    }


    /**
     * The result keeps the order of the given ids, skips ids that are not in the map, and adds an
     * entry again for each repeated id.
     */
    public List<GameListBean.GameInfo> getGameInfoList(List<GameIdBean> gameIdBeanList) {
        List<GameListBean.GameInfo> gameInfos = new ArrayList<>();
        for(GameIdBean idBean : gameIdBeanList) {
            if(getGameMapInfo().containsKey(idBean.getGameId())) {
                gameInfos.add(getGameMapInfo().get(idBean.getGameId()));
            }
        }
        return gameInfos;
    }
}
