/*
 * Feeds a BaseAdapter list of game rows, and the constructor used picks one of two modes. Home
 * mode resolves GameIdBean ids through GameInfoCache and shows at most three rows. Plain mode
 * shows every GameInfo it is given. Each getView call inflates a new row and fills the icon, name
 * and description, plus a join label for game mode 4. It then wires a click that, depending on
 * isHomeItem, either notifies OnGameItemClickListener and sends a module_banner_click statistics
 * event, or forwards the tap to IGameListView.
 */
package com.cocos.vs.game.module.game;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import platform.vs.sdk.game.view.list.IGameListView;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.core.widget.bamUI.BamRelativeLayout;
import com.cocos.vs.interfacefactory.FactoryManage;

import vsbase.lib.common.core.utils.image.IconLoader;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FictitiousAdapter extends BaseAdapter {
    public Context context;
    public List<GameListBean.GameInfo> infos;
    public BamRelativeLayout brlView;
    public IGameListView iGameListView;
    public int listItemNum;
    public boolean isHomeItem=false;
    public OnGameItemClickListener mGameItemListener;
    public String moduleId,modulePosition;
    public List<GameIdBean> beans;

    /**
     * Home mode. The row count starts as infos.size() and becomes 3 whenever more than three ids
     * were passed. For example, 5 ids that resolve to 4 infos give 3 rows, and 2 ids give
     * infos.size(). If more than three ids resolve to fewer than three infos, the count stays 3
     * and getView returns the extra rows unfilled.
     */
    public FictitiousAdapter(List<GameIdBean>beans,Context context, OnGameItemClickListener mGameItemListener,String moduleId,String modulePosition) {
        this.context=context;
        this.mGameItemListener=mGameItemListener;
        this.moduleId=moduleId;
        this.modulePosition=modulePosition;
        this.beans=beans;
        infos=GameInfoCache.getInstance().getGameInfoList(beans);
        listItemNum=infos.size();
        if(beans.size()>3){
            listItemNum=3;
        }
        isHomeItem=true;
    }


    /**
     * Plain mode shows every info. Clicks go to iGameListView, and no statistics event is sent.
     */
    public FictitiousAdapter(Context context, List<GameListBean.GameInfo> infos,IGameListView iGameListView) {
        this.context=context;
        this.iGameListView=iGameListView;
        this.infos=infos;
        listItemNum=infos.size();

    }

    @Override
    public int getCount() {
        return listItemNum;
    }

    @Override
    public Object getItem(int position) {
        // The position itself is returned, not a game object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused, so every call inflates a fresh row and brlView ends up
        // pointing at the most recently built one.
        View view = View.inflate(context, R.layout.vs_game_item_seven, null);
        ImageView ivIcon = view.findViewById(R.id.iv_icon);
        TextView tvTitle = view.findViewById(R.id.tv_name);
        TextView tvDes = view.findViewById(R.id.tv_content);
        TextView tvStatus = view.findViewById(R.id.tv_open);
        brlView = view.findViewById(R.id.brl_view);
        final GameListBean.GameInfo info;
        // Positions past the resolved list keep the layout's default texts and get no click
        // handler.
        if (infos != null && infos.size() > position) {
            info = infos.get(position);
            IconLoader.load(context, ivIcon, info.getGameImageUrl());
            tvTitle.setText(info.getGameName());
            tvDes.setText(info.getGameDesc());
            // Only mode 4 changes the status label; other modes keep the text from the layout.
            if(info.getGameMode()==4){
                tvStatus.setText(context.getResources().getString(R.string.vs_join));
            }

            brlView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(isHomeItem){
                        if(mGameItemListener!=null){
                            mGameItemListener.onGameModuleClick(info.getGameId());
                        }

                        // beans and infos are paired by position, so the logged game_id comes from
                        // beans while the launched id comes from info. Position and module fields
                        // are sent as strings, and type is fixed at 3.
                        GameIdBean bean=beans.get(position);
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("game_id",String.valueOf(bean.getGameId()));
                        hashMap.put("position",String.valueOf(bean.getSeqNum()));
                        hashMap.put("module_id",moduleId);
                        hashMap.put("module_postion",modulePosition);
                        hashMap.put("type",String.valueOf(3));
                        JSONObject jsonObject = JsonParser.mapToJson(hashMap);
                        FactoryManage.getInstance().getStatisticsFactory().onCustom("module_banner_click", jsonObject);
                    }else {
                        if(iGameListView!=null){
                            iGameListView.onGameClick(info,position);
                        }
                    }

                }
            });

        }


        return view;
    }
}
