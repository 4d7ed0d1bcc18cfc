/*
 * Titled vertical list of games for a home module, backed by NineAdapter. initView sets a linear
 * layout with nested scrolling off, adds 15-pixel side insets from GameItemDecoration and starts
 * with an empty list. The first setData picks the title, takes the module's game list and builds
 * the adapter with its tap handler. Later calls only replace the stored module and listener and
 * ask the existing adapter to redraw the list it already holds. Taps log a module_banner_click
 * event of type 3 and pass the game id to the listener.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vsbase.lib.common.core.utils.DebugFlags;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.cocos.vs.interfacefactory.FactoryManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class NineGameView extends RelativeLayout {

    public Context context;
    public GameModuleBean gameModuleBean;
    public TextView tvTitle;
    public RecyclerView recyclerView;
    public NineAdapter nineAdapter;
    public List<GameIdBean> beans;
    public OnGameItemClickListener mGameItemListener;

    public NineGameView(Context context) {
        super(context);
        initView(context);
    }

    public NineGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public NineGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = RelativeLayout.inflate(context, R.layout.vs_game_view_nine, this);
        tvTitle = view.findViewById(R.id.tv_title);
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Turned off so this list does not take part in nested scrolling with its parent.
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new GameItemDecoration(30));
        // An empty list until the first setData replaces the reference with the module's own list.
        beans = new ArrayList<>();
    }

    public void setData(GameModuleBean moduleBean, OnGameItemClickListener clickListener) {
        this.mGameItemListener = clickListener;
        this.gameModuleBean = moduleBean;
        Log.i("getSystemLanguage", moduleBean.getTitle());

        // Once the adapter exists it is kept. The new bean's title and game list are not applied;
        // only the fields read by the tap handler change.
        if(nineAdapter != null){
            Log.i("NineAdapter", "!=null");
            nineAdapter.notifyDataSetChanged();
        }else {
            // The title is matched against this exact English text. For the five language codes
            // checked below it is swapped for the localized string resource; for any other
            // language the bean's text stays.
            if(TextUtils.equals("OUR FAVOURITES",moduleBean.getTitle())){
                tvTitle.setText(moduleBean.getTitle());
                // use the localized title for these languages
                if(TextUtils.equals(DebugFlags.getLanguage(), "zh") || TextUtils.equals(DebugFlags.getLanguage(), "ru")|| TextUtils.equals(DebugFlags.getLanguage(), "ms")  || TextUtils.equals(DebugFlags.getLanguage(), "ar") || TextUtils.equals(DebugFlags.getLanguage(), "th")){
                    tvTitle.setText(getResources().getString(R.string.our_favourites));
                }

            }else {
                tvTitle.setText(moduleBean.getTitle());
            }


            // The adapter and the tap handler share this list, so a position reported by the
            // adapter indexes straight into beans.
            beans=moduleBean.getGameList();
            nineAdapter = new NineAdapter(beans);
            recyclerView.setAdapter(nineAdapter);
            nineAdapter.setOnItemClickListener(new com.chad.library.adapter.base.BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
                    Log.i("GOOGOLEAD"," item click ");
                    GameIdBean item = beans.get(position);
                    // A null entry at the tapped position is ignored, and nothing is logged.
                    if (item == null) return;
                    if (mGameItemListener != null) {
                        HashMap<String,String> hashMap = new HashMap<>();
                        hashMap.put("game_id",String.valueOf(beans.get(position).getGameId()));
                        hashMap.put("position",beans.get(position).getSeqNum());
                        hashMap.put("module_id",gameModuleBean.getModuleId());
                        hashMap.put("module_postion",String.valueOf(gameModuleBean.getSeqNum()));
                        // Type 3 marks a tap from this list, while the featured carousel sends 2.
                        hashMap.put("type",String.valueOf(3));
                        JSONObject jsonObject = JsonParser.mapToJson(hashMap);
                        FactoryManage.getInstance().getStatisticsFactory().onCustom("module_banner_click",jsonObject);
                        mGameItemListener.onGameModuleClick(item.getGameId());
                    }
                }
            });
        }

    }
}
