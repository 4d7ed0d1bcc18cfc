/*
 * Adapter for a list of games. Only item type 1 is registered, bound to the vs_game_item_nine
 * layout. convert looks each game up in the game-info cache and fills the name, description,
 * background art and icon. For game mode 4 it also sets the open-button text.
 */
package com.cocos.vs.game.module.game.widget;

import android.os.Build;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import vsbase.lib.common.core.utils.image.IconLoader;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class NineAdapter extends BaseMultiItemQuickAdapter<GameIdBean, BaseViewHolder> {

    public NineAdapter(@Nullable List<GameIdBean> data) {
        super(data);
        addItemType(1, R.layout.vs_game_item_nine);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void convert(BaseViewHolder helper, GameIdBean item) {
        // Items of any other type are left unbound here.
        if (item.getItemType() == 1) {
            GameListBean.GameInfo info = GameInfoCache.getInstance().getGameInfo(item.getGameId());
            helper.setText(R.id.tv_name, info.getGameName());
            helper.setText(R.id.tv_content, info.getGameDesc());

            IconLoader.loadBackgroundImage(mContext, (ImageView) helper.getView(R.id.iv_bg), info.getIconStyle2());
            IconLoader.loadGameImage(mContext, (ImageView) helper.getView(R.id.iv_icon), info.getGameImageUrl());

            // For other modes the button keeps the text from the layout, or from whichever item
            // this view last showed.
            if (info.getGameMode() == 4) {
                helper.setText(R.id.tv_open, R.string.vs_join);
            }

        }
    }
}
