/*
 * Binds each GameIdBean row of a quick adapter to its game's icon and name, looked up by id in
 * GameInfoCache. Every bind also logs the current display density and calls
 * CustomDensity.setCustomDensity before filling the row.
 */
package com.cocos.vs.core.widget.oftengame;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import vsbase.lib.common.core.utils.image.IconLoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.utils.CustomDensity;

import java.util.List;

public class OftenAdapter extends BaseQuickAdapter<GameIdBean,BaseViewHolder>{


    public OftenAdapter(int layoutResId, @Nullable List<GameIdBean> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(BaseViewHolder helper, GameIdBean item) {
        DisplayMetrics metricsContext = mContext.getResources().getDisplayMetrics();
        // Records the density values as they stand before setCustomDensity runs for this row.
        Log.i("setCustomDensity", "offtenGameView_____2:" + metricsContext.density + "__scaledDensity:" + metricsContext.scaledDensity
                + "__densityDpi:" + metricsContext.densityDpi + "__xdpi:" + metricsContext.xdpi);

        // Runs on every bind, ahead of loading the icon and the name.
        CustomDensity.setCustomDensity(mContext,(Application) mContext.getApplicationContext());
        // The lookup result is used without a null check or try/catch, so every id in the list
        // must be present in the cache.
        GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(item.getGameId());
        IconLoader.loadImage(mContext,(ImageView)helper.getView(R.id.iv_icon), gameInfo.getGameImageUrl(),R.drawable.vs_default_head);
        helper.setText(R.id.tv_name,gameInfo.getGameName());
    }
}
