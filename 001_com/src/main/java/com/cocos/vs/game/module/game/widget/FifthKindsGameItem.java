/*
 * A vertical list entry that shows a game's styled background, its description and, when players
 * are online, its play count, all taken from the game info cache by game id.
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

public class FifthKindsGameItem extends RelativeLayout {
    public Context context;
    public GameIdBean data;
    public ImageView ivGameBg;
    public TextView tvContent,tvGameDepict;

    public FifthKindsGameItem(Context context) {
        super(context);
        initView(context);
    }

    public FifthKindsGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FifthKindsGameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflate(context, R.layout.vs_game_item_fifthkinds, this);
        ivGameBg =findViewById(R.id.iv_game_bg);
        tvContent =findViewById(R.id.tv_content);
        tvGameDepict =findViewById(R.id.tv_game_depict);
    }

    /**
     * When the cache has no info for the game, the background and the description keep their
     * earlier values.
     */
    public void setData(final GameIdBean dataOne) {
        this.data = dataOne;
        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(data.getGameId());
        if(gameInfo!=null){
            IconLoader.loadBackground(context, ivGameBg, gameInfo.getIconStyle2());
            tvContent.setText(gameInfo.getGameDesc());
        }
        // The vs_count_play string serves as a format with the count filled in, so a count of 120
        // is passed in as "120". With a count of zero or less the text is not set, and a reused
        // item keeps its earlier count.
        String playNum = getResources().getString(R.string.vs_count_play);
        if (data.getOnlineCount() > 0) {
            playNum = String.format(playNum, String.valueOf(data.getOnlineCount()));
            tvGameDepict.setText(playNum);
        }
    }

}
