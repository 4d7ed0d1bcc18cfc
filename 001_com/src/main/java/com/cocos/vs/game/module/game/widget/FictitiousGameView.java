/*
 * Shows a module as a titled, described vertical list of games, with a "more" link and click
 * statistics. setData stores the module and listener, shows the link only when there are more than
 * three games, and builds a FictitiousAdapter over the module's game list. Tapping a row sends a
 * module_banner_click statistics event built from the tapped game and the module, then hands the
 * game id to the caller's listener. Tapping "more" opens GameListActivity with the current list,
 * the module id and the module sequence number.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vsbase.lib.common.core.utils.DebugFlags;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.game.module.game.FictitiousAdapter;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.cocos.vs.game.module.gamelist.GameListActivity;
import com.cocos.vs.game.widget.ListViewForScrollView;
import com.cocos.vs.interfacefactory.FactoryManage;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class FictitiousGameView extends RelativeLayout {

    public Context context;
    public ListViewForScrollView lv_game;
    public FictitiousAdapter adapter;
    public OnGameItemClickListener mGameItemListener;
    public GameModuleBean gameModuleBean;
    public List<GameIdBean> beans;
    public TextView tv_fictitious_game, tv_fictitious_content, tv_more;

    public FictitiousGameView(Context context) {
        super(context);
        initView(context);
    }

    public FictitiousGameView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initView(context);
    }

    public FictitiousGameView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View root = RelativeLayout.inflate(context, R.layout.vs_game_view_fictitious, this);
        tv_fictitious_game = root.findViewById(R.id.tv_fictitious_game);
        tv_fictitious_content = root.findViewById(R.id.tv_fictitious_content);
        tv_more = root.findViewById(R.id.tv_more);
        lv_game = root.findViewById(R.id.lv_game);
        // Uses beans and gameModuleBean from the latest setData call, so it depends on setData
        // having run.
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GameListActivity.start(getContext(), beans, gameModuleBean.getModuleId(), String.valueOf(gameModuleBean.getSeqNum()));
            }
        });
        lv_game.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setData sets mGameItemListener in the same call that sets beans, so a non-null
                // listener means the list is there as well.
                if (mGameItemListener != null) {
                    GameIdBean bean = beans.get(position);
                    if (bean == null) {
                        return;
                    }
                    //统计 banner游戏接入
                    HashMap hashMap = new HashMap();
                    // The event holds the game id as text, the game's own sequence number as
                    // position, the module id, the module's sequence number as text, and a type of
                    // 3. JsonParser.mapToJson turns the map into the JSON that goes to the
                    // statistics factory.
                    hashMap.put("game_id", String.valueOf(beans.get(position).getGameId()));
                    hashMap.put("position", beans.get(position).getSeqNum());
                    hashMap.put("module_id", gameModuleBean.getModuleId());
                    hashMap.put("module_postion", String.valueOf(gameModuleBean.getSeqNum()));
                    hashMap.put("type", String.valueOf(3));
                    JSONObject jsonObject = JsonParser.mapToJson(hashMap);
                    FactoryManage.getInstance().getStatisticsFactory()
                            .onCustom("module_banner_click", jsonObject);
                    // Sends the tap through the one-argument callback, without the success
                    // callback that the horizontal rows use.
                    mGameItemListener.onGameModuleClick(bean.getGameId());
                }
            }
        });
    }

    /**
     * Only the first call sets the title and the description; later calls change only beans, the
     * adapter and the "more" link.
     */
    public void setData(GameModuleBean gmb, OnGameItemClickListener itemClickListener) {
        this.gameModuleBean = gmb;
        this.mGameItemListener = itemClickListener;
        // Shows the link when there are four or more games and hides it when there are three or
        // fewer; the list itself still gets every game.
        if (gmb.getGameList().size() > 3) {
            tv_more.setVisibility(View.VISIBLE);
        } else {
            tv_more.setVisibility(View.GONE);
        }
        // The existing adapter was given the earlier list, so notifyDataSetChanged alone does not
        // switch it to this new list; a new adapter is set instead.
        beans = gmb.getGameList();
        if (adapter != null) {
            Log.i("FictitiousAdapter", "!=null");
            adapter = new FictitiousAdapter(beans, context, itemClickListener, gmb.getModuleId(), String.valueOf(gmb.getSeqNum()));
            lv_game.setAdapter(adapter);
        } else {
            // Only the exact title "JUST FOR FUN" is localized. For the languages zh, ru, ms, ar
            // and th, the just_for_fun resource string replaces it; any other language keeps the
            // module's own title.
            if (TextUtils.equals("JUST FOR FUN", gmb.getTitle())) {
                tv_fictitious_game.setText(gmb.getTitle());
                if (TextUtils.equals(DebugFlags.getLanguage(), "zh") || TextUtils.equals(DebugFlags.getLanguage(), "ru") || TextUtils.equals(DebugFlags.getLanguage(), "ms")
                        || TextUtils.equals(DebugFlags.getLanguage(), "ar") || TextUtils.equals(DebugFlags.getLanguage(), "th")) {
                    tv_fictitious_game.setText(getResources().getString(R.string.just_for_fun));
                }
            } else {
                tv_fictitious_game.setText(gmb.getTitle());
            }
            tv_fictitious_content.setText(gmb.getDesc());
            adapter = new FictitiousAdapter(beans, context, itemClickListener, gmb.getModuleId(), String.valueOf(gmb.getSeqNum()));
            lv_game.setAdapter(adapter);
        }
    }
}
