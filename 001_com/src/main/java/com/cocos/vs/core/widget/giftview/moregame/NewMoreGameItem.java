/*
 * A horizontal-strip cell showing two recommended games as image tiles. setData takes a pair from
 * the fragment's NewListAdapter and loads both images from GameInfoCache. It wires a tap on each
 * tile that, when online and not a rapid repeat, starts that game through IStartGame and reports
 * the recommend-click statistic.
 */
package com.cocos.vs.core.widget.giftview.moregame;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import vsbase.lib.common.core.utils.image.IconLoader;
import vsbase.lib.common.core.utils.DebugFlags;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.RecommendGameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.core.utils.NetUtils;
import com.cocos.vs.core.utils.ToastUtil;
import com.cocos.vs.interfacefactory.FactoryManage;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NewMoreGameItem extends RelativeLayout {

    public View view;
    public ImageView iv_icon,iv_icon_two;
    public RelativeLayout rl_icon_two;
    public Context context;



    public NewMoreGameItem(Context context) {
        super(context);
        init(context);
    }

    public NewMoreGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NewMoreGameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Inflates into this view and keeps the two image views and the second tile's container.
     */
    private void init(Context context) {
        this.context = context;
        view = inflate(context, R.layout.vs_new_more_game_item, this);
        iv_icon = view.findViewById(R.id.iv_icon);
        iv_icon_two = view.findViewById(R.id.iv_icon_two);

        rl_icon_two = view.findViewById(R.id.rl_icon_two);
    }

    /**
     * Needs at least two entries: index 0 fills the first tile and index 1 the second. A shorter
     * list throws at the second lookup, before any image loads, and the fragment's adapter catches
     * it.
     */
    public void setData(List<RecommendGameListBean.RecommendGameBean> recommendGameBeans, MoreGameItem.IStartGame iStartGame) {
        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(recommendGameBeans.get(0).getGameId());
        GameListBean.GameInfo gameInfo2 = GameInfoCache.getInstance().getGameInfo(recommendGameBeans.get(1).getGameId());

        IconLoader.loadImage(context, iv_icon, gameInfo.getGameImageUrl());
        IconLoader.loadImage(context, iv_icon_two, gameInfo2.getGameImageUrl());

        // The first tile listens on its image itself. The second listens on its container
        // rl_icon_two, so a tap anywhere in that container counts.
        iv_icon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Offline taps toast the network error and stop. isFastClick then filters quick
                // repeats.
                if(!NetUtils.isNetWorkAvaliable()){
                    ToastUtil.showCenterToast(R.string.vs_network_error);
                    return;
                }
                if (!DebugFlags.isFastClick()) {
                    // Reads the captured list at tap time, so the id matches the pair from the
                    // latest setData.
                    iStartGame.startGame(recommendGameBeans.get(0).getGameId());
                    HashMap map = new HashMap<>();
                    map.put("gameId", String.valueOf(recommendGameBeans.get(0).getGameId()));
                    JSONObject json = JsonParser.mapToJson(map);
                    FactoryManage.getInstance().getStatisticsFactory().onCustom("cocos_window_recommend_game_click",
                            json);
                }
            }
        });

        // Each setData replaces this listener, so a recycled cell starts the second game of its
        // newest pair.
        rl_icon_two.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!NetUtils.isNetWorkAvaliable()){
                    ToastUtil.showCenterToast(R.string.vs_network_error);
                    return;
                }
                if (!DebugFlags.isFastClick()) {
                    // Same flow as the first tile, using the entry at index 1.
                    iStartGame.startGame(recommendGameBeans.get(1).getGameId());
                    HashMap map = new HashMap<>();
                    map.put("gameId", String.valueOf(recommendGameBeans.get(1).getGameId()));
                    JSONObject json = JsonParser.mapToJson(map);
                    FactoryManage.getInstance().getStatisticsFactory().onCustom("cocos_window_recommend_game_click",
                            json);
                }
            }
        });

    }
}
