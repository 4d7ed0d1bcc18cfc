/*
 * Header block of the home screen, showing a banner carousel and a recently played games row.
 * setData stores the caller's click listener, fills the carousel from the bean's banner list, and
 * hands the played-games module to OftenGameView with the two listener fields declared here.
 * Banner taps and recently played taps send a statistics event and then go to the stored
 * OnGameItemClickListener. The more button opens GameListActivity with the listed games. These
 * handlers read mGameItemClickListener, so setData must run before any tap.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import vsbase.lib.common.core.utils.DebugFlags;
import vsbase.lib.common.core.utils.image.IconLoader;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.core.widget.oftengame.OftenGameView;
import com.cocos.vs.core.widget.xbanner.XBanner;
import com.cocos.vs.game.bean.Banner;
import com.cocos.vs.game.bean.HomeInfoBean;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.cocos.vs.game.module.gamelist.GameListActivity;
import com.cocos.vs.game.widget.MyBannerTransformer;
import com.cocos.vs.interfacefactory.FactoryManage;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class HomeTitleItem extends RelativeLayout {


    public OftenGameView oftenGameView;
    public XBanner recyclerBanner;
    public ImageView ivDefaultBanner;
    public View view;
    public Context context;
    public OnGameItemClickListener mGameItemClickListener;
    /**
     * Opens the game list screen with the games passed by OftenGameView and empty strings for the
     * other two arguments.
     */
    public OftenGameView.IMoreClickListener mIMoreClickListener = new OftenGameView.IMoreClickListener() {
        @Override
        public void onClickIMoreView(List<GameIdBean> list) {
            GameListActivity.start(context,list,"","");
        }
    };
    /**
     * Logs a recently_play_click event with the game id and position, then passes only the game id
     * to the listener stored by setData.
     */
    public OftenGameView.IItemClickListener mOftenItemClickListener = new OftenGameView.IItemClickListener() {
        @Override
        public void onClickItemView(int gameId, int position) {
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("game_id",String.valueOf(gameId));
            hashMap.put("position",String.valueOf(position));
            JSONObject jsonObject = JsonParser.mapToJson(hashMap);
            FactoryManage.getInstance().getStatisticsFactory().onCustom("recently_play_click",jsonObject);
            mGameItemClickListener.onGameModuleClick(gameId);
        }
    };

    public HomeTitleItem(Context context) {
        super(context);
        initView(context);
    }

    public HomeTitleItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }
    public HomeTitleItem(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }


    private void initView(Context context) {
        this.context = context;
        view = RelativeLayout.inflate(this.context, R.layout.vs_game_view_home_title,this);
        ivDefaultBanner = view.findViewById(R.id.iv_default_banner);
        recyclerBanner = view.findViewById(R.id.banner_view);
        oftenGameView = view.findViewById(R.id.often_game_view);
    }


    public void loadBannerView(List<Banner> bannerModels) {

        Log.i("loadBannerView", "   "+bannerModels.toString());
        // An empty list hides the carousel and shows the static default image instead. Otherwise
        // the visibility swap happens in initBannerView.
        if(bannerModels.size() == 0){
            ivDefaultBanner.setVisibility(View.VISIBLE);
            recyclerBanner.setVisibility(View.GONE);
        }else {
            // pad the list to at least three entries for the banner carousel
            if(bannerModels.size() == 1){
                // Padding works in place, so the caller's list grows: [A] becomes [A, A, A] and
                // [A, B] becomes [A, B, A]. Lists of three or more pass through unchanged.
                bannerModels.add(bannerModels.get(0));
                bannerModels.add(bannerModels.get(0));
            }else if(bannerModels.size() == 2){
                bannerModels.add(bannerModels.get(0));
            }
            initBannerView(bannerModels);
        }

    }

    /**
     * Swaps visibility back, so a carousel hidden by an earlier empty load shows again. It then
     * binds each page's image from its Banner url and sets the page transformer and the tap
     * handler.
     */
    private void initBannerView(List<Banner> models) {
        ivDefaultBanner.setVisibility(View.GONE);
        recyclerBanner.setVisibility(View.VISIBLE);
        recyclerBanner.setBannerData(R.layout.vs_game_view_banner, models);
        recyclerBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView bannerImage = view.findViewById(R.id.iv_banner);
                Banner bannerModel = (Banner) model;
                IconLoader.loadImage(getContext(),bannerImage,bannerModel.getBannerUrl());
            }
        });
        MyBannerTransformer mBannerTransformer = new MyBannerTransformer();
        recyclerBanner.setCustomPageTransformer(mBannerTransformer);
        recyclerBanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
            @Override
            public void onItemClick(XBanner banner, Object model, View view, int position) {
                Banner bannerModel = (Banner) model;
                // DebugFlags.isFastClick filters out taps that come too quickly. Only banner types
                // 2 and 3 log a banner_click event. That event has a one-based position (the first
                // page logs 1) and uses the banner content as game_id. Every accepted tap then
                // passes the type and content to the listener.
                if(!DebugFlags.isFastClick()){
                    if(mGameItemClickListener != null){
                        if(bannerModel.getType() == 2 || bannerModel.getType() == 3){
                            HashMap<String,String> hashMap = new HashMap();
                            hashMap.put("banner_id",bannerModel.getBannerId());
                            hashMap.put("position",String.valueOf(position+1));
                            hashMap.put("game_id",bannerModel.getContent());
                            JSONObject jsonObject = JsonParser.mapToJson(hashMap);
                            FactoryManage.getInstance().getStatisticsFactory().onCustom("banner_click",jsonObject);
                        }
                    }
                    mGameItemClickListener.onBannerClick(bannerModel.getType(),bannerModel.getContent());
                }
            }
        });
    }


    /**
     * The listener is stored before loading, because the tap handlers built during loading read
     * this field.
     */
    public void setData(HomeInfoBean moduleBean, OnGameItemClickListener mGameItemClickListener) {
        this.mGameItemClickListener=mGameItemClickListener;
        //banner
        loadBannerView(moduleBean.getBannerList());

        Log.i("loadOftenGame", "setData");

        //often game
        setOftenGames(moduleBean.getPlayedGamesModule());

    }



    private void setOftenGames(GameModuleBean moduleGamesBean) {
        oftenGameView.setData(moduleGamesBean, mOftenItemClickListener, mIMoreClickListener);
    }

}
