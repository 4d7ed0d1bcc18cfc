/*
 * Displays one game of a grid: icon, name, background colour and an online count shown with a
 * random amount added to it. setData binds a game from GameInfoCache and wires the tap to the
 * module listener. One OnlineNumListener per cell is registered with OnlineNumManager while the
 * cell is attached and removed on detach. On each update it waits a random delay, then redraws the
 * count of whatever game is bound at that moment.
 */
package com.cocos.vs.game.module.game.widget;

import gamesdk.core.base.module.online.list.OnlineNumListener;
import gamesdk.core.base.module.online.list.OnlineNumManager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vsbase.lib.common.core.utils.RandomUtil;
import vsbase.lib.common.core.utils.image.IconLoader;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.widget.AutoVerticalScrollTextView;
import com.cocos.vs.core.widget.bamUI.BamRelativeLayout;
import com.cocos.vs.game.module.game.OnGameItemClickListener;

//八个的游戏子条目
public class EightItem extends RelativeLayout {

    public Context context;
    public ImageView ivIcon;
    public TextView tvName;
    public AutoVerticalScrollTextView tvContent;
    public BamRelativeLayout brlView;
    public OnlineNumListener onlineNumUpdateObserver;
    /**
     * info is the game most recently bound by setData; the delayed redraw reads it when it runs,
     * not when the update arrived.
     */
    public GameIdBean info;
    public LinearLayout l1_bg;
    public ImageView imEightLeft;

    public EightItem(Context context) {
        super(context);
        initView(context);
    }

    public EightItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EightItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.vs_game_item_eight, this);
        ivIcon = view.findViewById(R.id.iv_icon);
        l1_bg = view.findViewById(R.id.l1_bg);
        tvName = view.findViewById(R.id.tv_name);
        imEightLeft = view.findViewById(R.id.im_eight_left);
        tvContent = view.findViewById(R.id.tv_content);
        brlView = view.findViewById(R.id.brl_view);

        // Created once for each cell and registered while the cell is attached to a window. Each
        // update redraws the count of the game bound at that moment.
        onlineNumUpdateObserver = new OnlineNumListener() {
            @Override
            public void updateOnlineNum() {
                if (info != null){
                    // The delay comes from RandomUtil.getRandomNum(1000, false) and is used as
                    // milliseconds for postDelayed.
                    int delayMillis = RandomUtil.getRandomNum(1000,false);
                    // A Handler built with no arguments uses the Looper of the thread calling
                    // updateOnlineNum, and the constructor throws if that thread has none.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            String onlineNum = setOnlineCount(info.getOnlineCount());
                            // An empty result, from a count of zero or less, keeps the old text.
                            if (!TextUtils.isEmpty(onlineNum)){
                                tvContent.setText(onlineNum);
                            }
                        }
                    },delayMillis);
                }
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
        // Unregistering stops updates while the cell is detached; attaching again registers the
        // same listener once more.
        OnlineNumManager.getInstance().unregisterListener(onlineNumUpdateObserver);
        super.onDetachedFromWindow();
    }

    //处理在线人数
    private String setOnlineCount(int onlineCount) {
        String onlineNum = "";
        if (onlineCount  > 0) {
            //显示的人数加上一个随机数
            boolean isIncrease = true;
            // The random amount is added before formatting, so the same count can show different
            // numbers: 980 plus 30 gives 1010, shown as "1,010".
            int randomNum = RandomUtil.getRandomNum(50,isIncrease);
            int maxOnlineNum = onlineCount + randomNum;
            if (maxOnlineNum >1000) {
                StringBuilder stringBuilder = new StringBuilder(String.valueOf(maxOnlineNum));
                stringBuilder.insert(String.valueOf(maxOnlineNum).length() - 3, ",");
                onlineNum = stringBuilder.toString();
            }else {
                onlineNum = String.valueOf(maxOnlineNum);
            }
        } else {
            onlineNum = "";
        }

        return onlineNum;
    }

    public void setData(GameIdBean data, OnGameItemClickListener listener, int pos) {

        this.info = data;
        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(data.getGameId());
        // gameInfo is used without a null check, so the game id must be in GameInfoCache before
        // binding.
        tvName.setText(gameInfo.getGameName());
        IconLoader.loadImage(context, ivIcon, gameInfo.getIconItem1());

        // bgColor has no leading '#'; when it is empty the background keeps its previous colour.
        if (!TextUtils.isEmpty(data.getBgColor())){
            GradientDrawable backgroundDrawable = (GradientDrawable)l1_bg.getBackground();
            backgroundDrawable.setColor(Color.parseColor("#"+data.getBgColor()));
        }

        String onlineNum = setOnlineCount(data.getOnlineCount());
        if (!TextUtils.isEmpty(onlineNum)){
            tvContent.setText(onlineNum);
        }
        brlView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener handed over by the grid is called directly, so it must not be null.
                listener.onGameModuleClick(data.getGameId());
            }
        });
    }
}
