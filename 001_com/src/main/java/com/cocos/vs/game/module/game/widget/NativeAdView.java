/*
 * Home-list row that holds an ad template view. initView inflates the layout and applies a default
 * NativeTemplateStyle. setData asks the template to load an ad for the first configured native ad
 * position and ignores both of its arguments.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cocos.lib.R;
import com.cocos.vs.ad.google.NativeTemplateStyle;
import com.cocos.vs.ad.google.TemplateView;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.cocos.vs.interfacecore.ad.AdConstant;

public class NativeAdView extends RelativeLayout {
    public Context context;
    public TemplateView templateView;

    public NativeAdView(Context context) {
        super(context);
        initView(context);
    }

    public NativeAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NativeAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        RelativeLayout view = (RelativeLayout) RelativeLayout.inflate(context, R.layout.vs_game_item_nine2, this);

        templateView = view.findViewById(R.id.my_template);
        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
        templateView.setStyles(styles);
    }

    public void setData(GameModuleBean gameModuleBean, OnGameItemClickListener mGameItemListener) {
        // With no configured positions nothing is requested and the template keeps its earlier
        // state. Each call that does have a position sends a new request.
        if(AdConstant.nativeAdPositions.size()>0) {
            templateView.refreshAd(AdConstant.admobAppId, AdConstant.nativeAdPositions.get(0),0,0);
        }
    }
}
