package com.cocos.vs.game.module.game.widget;

import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.i0;
import androidx.annotation.m0;

import base.app.core.common.util.image.IconLoader;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;

import f.d.a.c.a.b_2;
import f.d.a.c.a.e_2;

import java.util.List;

/**
 * Multi-type adapter with only item type 1, which is drawn with the nine layout.
 */
public class NineAdapter extends b_2<GameIdBean, e_2> {

    public NineAdapter(@i0 List<GameIdBean> data) {
        super(data);
        addItemType(1, R.layout.vs_game_item_nine);
    }

    @m0(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void convert(e_2 helper, GameIdBean item) {
        // Items of any other type are left unbound.
        if (item.getItemType() == 1) {
            // Assumes every game id is in the cache; a missing one throws on the next line.
            GameListBean.GameInfo info = GameInfoCache.getInstance().getGameInfo(item.getGameId());
            helper.a(R.id.tv_name, info.getGameName());
            helper.a(R.id.tv_content, info.getGameDesc());

            IconLoader.loadBackgroundImage(mContext, (ImageView) helper.c(R.id.iv_bg), info.getIconStyle2());
            IconLoader.loadGameImage(mContext, (ImageView) helper.c(R.id.iv_icon), info.getGameImageUrl());

            // Mode 4 games change the button text to the join string; other games keep the
            // layout's text.
            if (info.getGameMode() == 4) {
                helper.f(R.id.tv_open, R.string.vs_join);
            }

        }
    }
}
