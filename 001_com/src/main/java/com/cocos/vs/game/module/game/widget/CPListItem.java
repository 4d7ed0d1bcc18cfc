/*
 * Renders one game cell with icon, name and a formatted player count, and keeps that count current
 * through a listener registered with GameMapStore. setData looks the game up in GameInfoCache by
 * its game id and fills the views. The listener later rewrites the count text when an update map
 * holds an entry for the bound game's module game id.
 */
package com.cocos.vs.game.module.game.widget;

import gamesdk.core.base.module.online.home.HomeOnlineNumListener;
import shared.data.local.game.online.store.GameMapStore;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vsbase.lib.common.core.utils.image.IconLoader;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.RefreshHomeNumBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.utils.DisplayUtils;

import java.util.HashMap;

public class CPListItem extends RelativeLayout {

    public Context context;
    public GameIdBean data;
    public ImageView iv_icon;
    public TextView tv_name;
    public TextView tv_content;
    public RelativeLayout cpGameItem;
    /**
     * spacing is in dp; setData converts it with DisplayUtils.dp2px and uses the result as the
     * cell's left and right padding.
     */
    public int spacing = 7;

    public CPListItem(Context context) {
        super(context);
        init(context);
    }

    public CPListItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CPListItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.vs_game_item_list_cp, this);
        iv_icon = view.findViewById(R.id.iv_icon);
        tv_name = view.findViewById(R.id.tv_name);
        tv_content = view.findViewById(R.id.tv_content);
        cpGameItem = view.findViewById(R.id.rl_cp_game_item);
        GameMapStore.getInstance().registerListener(new HomeOnlineNumListener() {
            //刷新在线人数
            @Override
            public void updateOnlineNum(HashMap<Integer, RefreshHomeNumBean.GameList> gameYaoMap) {
                // Updates that arrive before setData has bound a game are ignored.
                if (data != null){
                    String countFormat = getResources().getString(R.string.vs_count_play);
                    // The update map is keyed by the module game id, not by the game id that
                    // setData uses for the cache lookup.
                    if ( gameYaoMap.get(data.getModuleGameId())!= null) {
                        String count = String.format(countFormat, String.valueOf(
                                gameYaoMap.get(data.getModuleGameId()).getOnlineCount()));
                        tv_content.setText(count);
                    }
                }
            }
        });
    }


    public void setData(GameIdBean data, int position) {

        this.data = data;
        int itemSpacing = DisplayUtils.dp2px(context, spacing);
        // Even and odd positions get the same padding: itemSpacing on the left and right, none at
        // the top or bottom.
        if (position%2 == 0){
            cpGameItem.setPadding(itemSpacing, 0, itemSpacing, 0);
        }else if(position%2 == 1){
            cpGameItem.setPadding(itemSpacing, 0, itemSpacing, 0);
        }

        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(data.getGameId());

        // When the game is missing from the cache, the icon, name and count keep whatever an
        // earlier bind of this cell showed.
        if (gameInfo != null) {
            IconLoader.loadIcon(context, iv_icon, gameInfo.getIconStyle1(), R.drawable.vs_game_default_card);
            tv_name.setText(gameInfo.getGameName());
            String countFormat = getResources().getString(R.string.vs_count_play);
            // A count of zero or less leaves the text as it was, for a later online update to
            // fill.
            if (data.getOnlineCount() > 0) {
                String count = String.format(countFormat, String.valueOf(data.getOnlineCount()));
                tv_content.setText(count);
            }
        }
    }
}
