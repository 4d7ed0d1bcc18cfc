/*
 * A single game tile for the horizontal rows: it shows a game's icon and name, looked up by game
 * id, and reports taps with the game id and the row position.
 */
package com.cocos.vs.game.module.game.widget;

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
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.game.module.game.OnGameItemTwoClickListener;

public class ElevenItem extends RelativeLayout {
    public Context context;
    public GameIdBean data;
    public RelativeLayout rl_item_one;
    public ImageView iv_icon_one;
    public TextView tv_name_one;

    public ElevenItem(Context context) {
        super(context);
        init(context);
    }

    public ElevenItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ElevenItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        inflate(context, R.layout.vs_game_item_eleven, this);
        rl_item_one =findViewById(R.id.rl_item_one);
        iv_icon_one =findViewById(R.id.iv_icon_one);
        tv_name_one = findViewById(R.id.tv_name_one);
    }

    /**
     * Each bind replaces the click listener on rl_item_one, so a recycled tile reports its newest
     * game and position. If the cache has no entry for the id, the null result makes the getter
     * call throw. That exception is caught, and the icon and name keep what they showed from the
     * earlier bind.
     */
    public void setData(final GameIdBean dataOne, final OnGameItemTwoClickListener clickListener, final int position) {
        this.data = dataOne;
        try {
            GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(data.getGameId());
            IconLoader.loadIcon(context, iv_icon_one, gameInfo.getGameImageUrl());
            tv_name_one.setText(gameInfo.getGameName());
        } catch (Exception e) {
            e.printStackTrace();
        }
        rl_item_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the data field when the tap happens, and setData has set that field to
                // this bind's game.
                clickListener.onGameModuleClick(data.getGameId(),position);
            }
        });

    }


}
