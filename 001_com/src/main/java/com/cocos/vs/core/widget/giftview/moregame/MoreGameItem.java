/*
 * One row of the vertical recommendation list: an image, name, description and an open button for
 * a single game. setData fills these from the GameInfoCache entry for the game id and wires the
 * button. On a tap the button checks the network, ignores rapid repeat taps through
 * DebugFlags.isFastClick, then hands the id to IStartGame and reports the recommend-click
 * statistic.
 */
package com.cocos.vs.core.widget.giftview.moregame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vsbase.lib.common.core.utils.image.IconLoader;
import vsbase.lib.common.core.utils.DebugFlags;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.core.utils.NetUtils;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.interfacefactory.FactoryManage;

import java.util.HashMap;

import org.json.JSONObject;

public class MoreGameItem extends RelativeLayout {

    public View view;
    public ImageView iv_icon;
    public TextView tv_name,tv_content;
    public RelativeLayout tv_open;
    public Context context;

    /**
     * Host callback that launches a game by id; both item views and the fragment's banner call it.
     */
    public interface IStartGame {
        void startGame(int gameId);
    }

    public MoreGameItem(Context context) {
        super(context);
        init(context);
    }

    public MoreGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MoreGameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Every constructor funnels here. Inflating with this as root attaches the layout's children
     * to the item itself, so the lookups below search them.
     */
    private void init(Context context) {
        this.context = context;
        view = inflate(context, R.layout.vs_more_game_item, this);
        iv_icon = view.findViewById(R.id.iv_icon);
        tv_name = view.findViewById(R.id.tv_name);
        tv_content = view.findViewById(R.id.tv_content);

        tv_open = view.findViewById(R.id.tv_open);
    }

    /**
     * Each call installs a new listener that captures this gameId, so a recycled row starts the
     * game from its latest bind.
     */
    public void setData(int gameId, IStartGame iStartGame,int id) {
        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(gameId);
        IconLoader.loadImage(context, iv_icon, gameInfo.getGameImageUrl());

        tv_name.setText(gameInfo.getGameName());
        tv_content.setText(gameInfo.getGameDesc());
        tv_open.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps show a toast and start nothing.
                if(!NetUtils.isNetWorkAvaliable()){
                    ToastUtil.showCenterToast(R.string.vs_network_error);
                    return;
                }
                // A tap that follows too quickly after another is ignored, so one game is not
                // started twice.
                if (!DebugFlags.isFastClick()) {
                    iStartGame.startGame(gameId);
                    HashMap map = new HashMap<>();
                    map.put("gameId", String.valueOf(gameId));
                    JSONObject json = JsonParser.mapToJson(map);
                    FactoryManage.getInstance().getStatisticsFactory().onCustom("cocos_window_recommend_game_click",
                            json);
                }
            }
        });
    }
}
