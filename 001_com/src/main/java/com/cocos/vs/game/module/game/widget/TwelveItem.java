/*
 * Fills one card with a game's image, background picture, colour, name and description, and
 * reports taps on the card. setData binds a GameIdBean, looks up the game's details in
 * GameInfoCache and styles the card through GameNewModuleUtil. The click handler passes the bound
 * game id and position to an OnGameItemTwoClickListener.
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
import com.cocos.vs.core.widget.bamUI.BamRelativeLayout;
import com.cocos.vs.game.module.game.GameNewModuleUtil;
import com.cocos.vs.game.module.game.OnGameItemTwoClickListener;

public class TwelveItem extends RelativeLayout {

    // region attributes

    public Context context;
    public BamRelativeLayout rl_item_one;
    public ImageView iv_icon_one;
    public ImageView iv_game_bg;
    public TextView tv_name_one;
    public TextView tv_content_one;
    public TextView tv_start_game;
    public View v_bg_one;
    public GameIdBean data;

    // endregion

    // region constructors

    public TwelveItem(Context context) {
        super(context);
        init(context);
    }

    public TwelveItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TwelveItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    // endregion

    // region functions

    private void init(Context context) {
        this.context = context;
        View view = RelativeLayout.inflate(context, R.layout.vs_game_item_twelve, this);
        rl_item_one = (BamRelativeLayout) view.findViewById(R.id.rl_item_one);
        iv_icon_one = (ImageView) view.findViewById(R.id.iv_icon_one);
        iv_game_bg = (ImageView) view.findViewById(R.id.iv_game_bg);
        v_bg_one = view.findViewById(R.id.v_bg_one);
        tv_name_one = (TextView) view.findViewById(R.id.tv_name_one);
        tv_content_one = (TextView) view.findViewById(R.id.tv_content_one);
        tv_start_game = (TextView) view.findViewById(R.id.tv_start_game);
    }

    public void setData(GameIdBean gameId, OnGameItemTwoClickListener clickListener, int position) {
        data = gameId;
        // Any exception while filling the card is printed and skips the rest of this block; the
        // click handler below is still attached.
        try {
            GameInfoCache gameInfoCache = GameInfoCache.getInstance();
            GameListBean.GameInfo itemGameInfo = gameInfoCache.getGameInfo(gameId.getGameId());
            // Both images are loaded rounded with the value 20: the game image into the icon, and
            // getIconItem1 into the background picture.
            IconLoader.loadRoundImage(context, iv_icon_one, itemGameInfo.getGameImageUrl(), 20);
            IconLoader.loadRoundImage(context, iv_game_bg, itemGameInfo.getIconItem1(), 20);

            // The colour comes from the bound bean itself, not from the cached game details.
            GameNewModuleUtil.setTwelveImageBg(v_bg_one, data.getBgColor());
            GameNewModuleUtil.setTwelveButtonBg(tv_start_game);
            tv_name_one.setText(itemGameInfo.getGameName());
            tv_content_one.setText(itemGameInfo.getGameDesc());
        } catch (Exception e) {
            e.printStackTrace();
        }

        rl_item_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is read at tap time, while position is the value given to this bind.
                clickListener.onGameModuleClick(data.getGameId(),position);
            }
        });
    }

    // endregion
}
