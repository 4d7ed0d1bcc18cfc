/*
 * Binds a game cell in a BaseQuickAdapter list. It fills the name, background colour, icon and a
 * formatted online count from GameInfoCache and the item, then subscribes the count view to
 * OnlineNumManager. Each bind's listener is stored as the count view's tag, so the next bind of
 * that view can unregister it before adding its own.
 */
package com.cocos.vs.game.module.game.widget;

import gamesdk.core.base.module.online.list.OnlineNumListener;
import gamesdk.core.base.module.online.list.OnlineNumManager;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.widget.AutoVerticalScrollTextView;

import vsbase.lib.common.core.utils.image.IconLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public class EightAdapter extends BaseQuickAdapter<GameIdBean, BaseViewHolder> {

    /**
     * Both public fields hold what the latest convert call set; each bind overwrites them.
     */
    public OnlineNumListener onlineNumUpdateObserver;
    public AutoVerticalScrollTextView autoVerticalScrollTextView ;

    public EightAdapter(int layoutResId, @Nullable List<GameIdBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GameIdBean item) {
        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(item.getGameId());
        // A game missing from the cache is not bound.
        if (gameInfo == null) {
            return;
        }
        helper.setText(R.id.tv_name,gameInfo.getGameName());
        // The l1_bg background in the item layout must be a GradientDrawable for this cast to
        // succeed.
        GradientDrawable backgroundDrawable = (GradientDrawable)helper.getView(R.id.l1_bg).getBackground();
        if (!TextUtils.isEmpty(item.getBgColor())){
            // bgColor is stored without a leading '#', so "FF8800" becomes "#FF8800"; an empty
            // value leaves the current colour in place.
            backgroundDrawable.setColor(Color.parseColor("#"+item.getBgColor()));
        }
        IconLoader.loadImage(mContext, (ImageView) helper.getView(R.id.iv_icon), gameInfo.getIconItem1());
        autoVerticalScrollTextView = (AutoVerticalScrollTextView) helper.getView(R.id.tv_content);
        final AutoVerticalScrollTextView contentView = autoVerticalScrollTextView;
        // The listener of this view's previous bind is dropped, so a view keeps only one.
        OnlineNumManager.getInstance().unregisterListener((OnlineNumListener) contentView.getTag());
        String onlineNum = setOnlineCount(item.getOnlineCount());
        if (!TextUtils.isEmpty(onlineNum)){
            autoVerticalScrollTextView.setText(onlineNum);
        }
        onlineNumUpdateObserver = new OnlineNumListener() {
            @Override
            public void updateOnlineNum() {
                // item and its view are captured per bind; a rebind unregisters this listener.
                if (item != null){
                    // Unlike the bind, the result is written even when empty, which blanks the
                    // text once the count is zero or less.
                    String onlineNum = setOnlineCount(item.getOnlineCount());
                    contentView.setText(onlineNum);
                }
            }
        };
        contentView.setTag(onlineNumUpdateObserver);
        OnlineNumManager.getInstance().registerListener(onlineNumUpdateObserver);

    }

    //处理在线人数
    private String setOnlineCount(int onlineCount) {
        String onlineNum = "";
        if (onlineCount  > 0) {
            // Only counts above 1000 get a comma three digits from the right: 12345 becomes
            // "12,345", while 1000 stays "1000".
            if (onlineCount >1000) {
                StringBuilder stringBuilder = new StringBuilder(String.valueOf(onlineCount));
                stringBuilder.insert(String.valueOf(onlineCount).length() - 3, ",");
                onlineNum = stringBuilder.toString();
            }else {
                onlineNum = String.valueOf(onlineCount);
            }
        } else {
            onlineNum = "";
        }
        
        return onlineNum;
    }
}
