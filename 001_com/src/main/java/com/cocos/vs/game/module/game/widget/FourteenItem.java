/*
 * Card for one game in a list. It inflates its layout once, and setData then looks the game up by
 * id in the shared game-info cache. It fills the image, name and description, tints the rounded
 * background by list position, and sends taps on the game area to the caller's listener with the
 * game id and position.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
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
import com.cocos.vs.game.module.game.OnGameItemTwoClickListener;

public class FourteenItem extends RelativeLayout {

    public Context context;
    public GameIdBean data;
    public ImageView ivGame;
    public TextView tvContent;
    public TextView tvName;
    public RelativeLayout rlBg;
    public BamRelativeLayout rlGame;

    public FourteenItem(Context context) {
        super(context);
        init(context);
    }

    public FourteenItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public FourteenItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = RelativeLayout.inflate(context, R.layout.vs_game_item_fourteen,this);
        ivGame = view.findViewById(R.id.iv_game);
        tvName = view.findViewById(R.id.tv_name);
        tvContent = view.findViewById(R.id.tv_content);
        rlBg = view.findViewById(R.id.rl_bg);
        rlGame = view.findViewById(R.id.rl_game);
    }

    public void setData(GameIdBean data, OnGameItemTwoClickListener clickListener, int position) {
        this.data = data;
        try {
            // The cache may not hold this id, and any exception from here through the color change
            // is caught below. In that case the views not yet set keep their previous content.
            GameListBean.GameInfo info = GameInfoCache.getInstance().getGameInfo(this.data.getGameId());
            IconLoader.loadGameImage(context, ivGame, info.getGameImageUrl());
            tvName.setText(info.getGameName());
            tvContent.setText(info.getGameDesc());
            // The cast requires the layout's rl_bg background to be a GradientDrawable. Colors
            // cycle every three positions: position 4 gives 4 % 3 = 1 and so the second color. A
            // negative position gives a negative remainder, matches no branch and leaves the color
            // unchanged.
            GradientDrawable drawable = (GradientDrawable) rlBg.getBackground();
            if(position%3 == 0){
                drawable.setColor(Color.parseColor("#8b3bfa"));
            }else if(position%3 == 1){
                drawable.setColor(Color.parseColor("#ffc329"));
            }else if(position%3 == 2){
                drawable.setColor(Color.parseColor("#0e96fc"));
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        // The listener is attached even when the lookup failed. It captures this call's data and
        // position, so rebinding the card replaces it.
        rlGame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onGameModuleClick(data.getGameId(),position);
            }
        });
    }
}
