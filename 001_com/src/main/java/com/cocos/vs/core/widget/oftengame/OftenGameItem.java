/*
 * Single often-played game tile that inflates its own layout and shows a game's icon and name.
 * setData looks the id up in GameInfoCache and loads the image, falling back to the default head
 * drawable. OftenGameView's ListAdapter creates these tiles as its item views.
 */
package com.cocos.vs.core.widget.oftengame;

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

public class OftenGameItem extends RelativeLayout {

    public Context context;
    public ImageView iv_icon;
    public TextView tv_name;
    public View view;

    public OftenGameItem(Context context) {
        super(context);
        init(context);
    }

    public OftenGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OftenGameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Shared by all three constructors. It inflates the layout with this view as parent and keeps
     * the icon and name views for setData.
     */
    private void init(Context context) {
        this.context = context;
        view = inflate(context, R.layout.vs_item_often_game, this);
        iv_icon = view.findViewById(R.id.iv_icon);
        tv_name = view.findViewById(R.id.tv_name);
    }

    public void setData(GameIdBean gameIdBean){
        // Any exception during lookup or binding is printed and swallowed, leaving whatever the
        // tile already showed.
        try {
            GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(gameIdBean.getGameId());
            IconLoader.loadImage(context,iv_icon,gameInfo.getGameImageUrl(),R.drawable.vs_default_head);
            tv_name.setText(gameInfo.getGameName());
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
