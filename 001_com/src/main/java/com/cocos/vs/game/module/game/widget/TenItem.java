/*
 * Shows one game tile with its image, name, a background picked by position and an online-player
 * count, and keeps that count moving while the tile is attached. setData binds a GameIdBean, looks
 * up the game's details in GameInfoCache and sets a click handler that reports the game id and
 * position. The count lives in the bound bean. The first bind and each OnlineNumManager refresh
 * both pass through setOnlineCount, which may add a random amount, writes the sum back to the bean
 * and formats it for display.
 */
package com.cocos.vs.game.module.game.widget;

import gamesdk.core.base.module.online.list.OnlineNumManager;
import gamesdk.core.base.module.online.list.OnlineNumListener;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vsbase.lib.common.core.utils.RandomUtil;
import vsbase.lib.common.core.utils.image.IconLoader;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.widget.AutoVerticalScrollTextView;
import com.cocos.vs.game.module.game.OnGameItemTwoClickListener;

public class TenItem extends RelativeLayout {

    public Context context;

    public RelativeLayout rl_item_one;
    public ImageView iv_icon_one;
    public TextView tv_name_one;
    public AutoVerticalScrollTextView tv_content_one;
    public TextView tv_start_game;
    public View v_bg_one;
    public GameIdBean data;
    public OnlineNumListener onlineNumUpdateObserver;

    public TenItem(Context context) {
        super(context);
        init(context);
    }

    public TenItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TenItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        View view = RelativeLayout.inflate(context, R.layout.vs_game_item_ten, this);
        rl_item_one = (RelativeLayout) view.findViewById(R.id.rl_item_one);
        iv_icon_one = (ImageView) view.findViewById(R.id.iv_icon_one);
        tv_name_one = (TextView) view.findViewById(R.id.tv_name_one);
        tv_content_one = (AutoVerticalScrollTextView) view.findViewById(R.id.tv_content_one);
        v_bg_one = view.findViewById(R.id.v_bg_one);
        tv_start_game = (TextView) view.findViewById(R.id.tv_start_game);

        // Registered while the tile is attached to a window; data is checked first because the
        // tile may be notified before any game is bound to it.
        onlineNumUpdateObserver = new OnlineNumListener() {
            @Override
            public void updateOnlineNum() {
                if (data == null) return;
                // Each notification waits a delay from RandomUtil, so tiles refresh at different
                // moments; the count is read from data when the delay ends, so it uses whatever
                // bean is bound by then.
                int randomDelay = RandomUtil.getRandomNum(1000, false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        setOnlineCount(data.getOnlineCount());
                    }
                }, randomDelay);
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        OnlineNumManager.getInstance().registerListener(onlineNumUpdateObserver);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregisters before the superclass detach runs, the counterpart of the registration in
        // onAttachedToWindow.
        OnlineNumManager.getInstance().unregisterListener(onlineNumUpdateObserver);
        super.onDetachedFromWindow();
    }

    public void setData(GameIdBean gameId, OnGameItemTwoClickListener clickListener, int position) {
        data = gameId;
        // Any exception in the lookup or while filling the views is printed and skips the rest of
        // this block; the click handler below is still set.
        try {
            GameListBean.GameInfo itemGameInfo = GameInfoCache.getInstance().getGameInfo(gameId.getGameId());
            IconLoader.loadImage(context, iv_icon_one, itemGameInfo.getGameImageUrl());
            // Backgrounds cycle in threes by position: 0, 3 and 6 use vs_module_ten_one, 1, 4 and
            // 7 use vs_module_ten_two, and 2, 5 and 8 use vs_module_ten_three.
            if (position % 3 == 0) {
                v_bg_one.setBackgroundResource(R.drawable.vs_module_ten_one);
            } else if (position % 3 == 1) {
                v_bg_one.setBackgroundResource(R.drawable.vs_module_ten_two);
            } else {
                v_bg_one.setBackgroundResource(R.drawable.vs_module_ten_three);
            }
            tv_name_one.setText(itemGameInfo.getGameName());
            setOnlineCount(gameId.getOnlineCount());
        } catch (Exception e) {
            e.printStackTrace();
        }

        rl_item_one.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // data is read at tap time, so a rebound tile reports the game it now shows,
                // together with the position captured when this handler was set.
                clickListener.onGameModuleClick(data.getGameId(), position);
            }
        });
    }

    private void setOnlineCount(int onlineCount) {
        // Only a positive count gets the random addition, and the sum is saved back into the bean,
        // so each refresh builds on the last shown value; a count of zero or less leaves the bean
        // as it is.
        if (onlineCount > 0) {
            int random = RandomUtil.getRandomNum(50, true);
            data.setOnlineCount(onlineCount + random);
            Log.i("random____", "random:" + random);
        }

        String onLineStr = "";
        // Counts above 1000 get a comma before the last three digits, so 12345 becomes "12,345";
        // exactly 1000 is shown as "1000".
        if (data.getOnlineCount() > 1000) {
            StringBuilder builder = new StringBuilder(String.valueOf(data.getOnlineCount()));
            builder.insert(String.valueOf(data.getOnlineCount()).length() - 3, ",");
            onLineStr = builder.toString();
        } else {
            onLineStr = String.valueOf(data.getOnlineCount());
        }
        tv_content_one.setText(onLineStr);
    }
}
