/*
 * Shows a module as a single rounded image of its first game and reports a tap on it with that
 * game's id. setData stores the listener and module, loads the image from GameInfoCache's entry
 * for the first game, and sets the click handler.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import vsbase.lib.common.core.utils.image.IconLoader;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.game.module.game.OnGameItemClickListener;

public class ThirteenGameView extends RelativeLayout {

    public Context context;
    public ImageView ivGame;
    public OnGameItemClickListener gameItemListener;
    public GameModuleBean gameModuleBean;

    public ThirteenGameView(Context context) {
        super(context);
        initView(context);
    }

    public ThirteenGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ThirteenGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        View view = RelativeLayout.inflate(context, R.layout.vs_game_view_thirteen, this);
        ivGame = (ImageView) view.findViewById(R.id.iv_game);
    }

    public void setData(GameModuleBean moduleBean, OnGameItemClickListener itemClickListener) {
        gameItemListener = itemClickListener;
        gameModuleBean = moduleBean;
        // A null or empty game list returns before any image is loaded or handler set, leaving the
        // image and any earlier click handler as they were.
        if (moduleBean.getGameList() == null || moduleBean.getGameList().size() == 0) return;
        final GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(moduleBean.getGameList().get(0).getGameId());
        // The image comes from getIconStyle2 and is loaded rounded with the value 20.
        IconLoader.loadRoundImage(context, ivGame, gameInfo.getIconStyle2(), 20);
        ivGame.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The first game is read again at tap time from the module passed to this call.
                gameItemListener.onGameModuleClick(moduleBean.getGameList().get(0).getGameId());
            }
        });
    }
}
