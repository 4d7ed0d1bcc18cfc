/*
 * Renders one game module as a titled, described vertical list of games with a "more" link, and
 * reports taps on its rows. setData must run before any tap, because both click handlers read the
 * module, list and listener it stores. It fills the header on the first call and hands the
 * module's game list to a FictitiousAdapter. A row tap logs a statistics event through
 * FactoryManage and then passes the game id to the stored OnGameItemClickListener. The "more" link
 * opens GameListActivity with the whole list plus the module's id and sequence number.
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
import java.util.Map;

import org.json.JSONObject;

public class SevenGameView extends RelativeLayout {

    public TextView tv_fictitious_game;
    public TextView tv_fictitious_content;
    public TextView tv_more;
    public ListViewForScrollView lv_game;
    public Context context;
    public FictitiousAdapter adapter;
    public List<GameIdBean> beans;
    public OnGameItemClickListener mGameItemListener;
    public GameModuleBean gameModuleBean;

    public SevenGameView(Context context) {
        super(context);
        initView(context);
    }

    public SevenGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public SevenGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates the layout into this view itself and wires both click handlers; the handlers read
     * beans, gameModuleBean and mGameItemListener only when tapped, so they rely on setData having
     * run first.
     */
    private void initView(Context context) {
        this.context = context;
        View view = RelativeLayout.inflate(context, R.layout.vs_game_view_seven, this);
        tv_fictitious_game = (TextView) view.findViewById(R.id.tv_fictitious_game);
        tv_fictitious_content = (TextView) view.findViewById(R.id.tv_fictitious_content);
        tv_more = (TextView) view.findViewById(R.id.tv_more);
        lv_game = (ListViewForScrollView) view.findViewById(R.id.lv_game);
        tv_more.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 跳到二级列表页
                GameListActivity.start(getContext(), beans, gameModuleBean.getModuleId(), String.valueOf(gameModuleBean.getSeqNum()));
            }
        });
        lv_game.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Until setData supplies a listener, taps are ignored entirely, including the
                // statistics event.
                if (mGameItemListener != null) {
                    GameIdBean gameIdBean = beans.get(position);
                    // A null entry stops the tap before anything is logged or reported.
                    if (gameIdBean == null) return;
                    // All event parameters are strings: the game id and module sequence number are
                    // converted, position is the bean's own sequence value rather than the row
                    // index, and type is the fixed value 3.
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("game_id", String.valueOf(beans.get(position).getGameId()));
                    params.put("position", beans.get(position).getSeqNum());
                    params.put("module_id", gameModuleBean.getModuleId());
                    params.put("module_postion", String.valueOf(gameModuleBean.getSeqNum()));
                    params.put("type", String.valueOf(3));
                    // The map becomes a JSONObject and is sent as the custom module_banner_click
                    // event before the listener hears about the tap.
                    JSONObject cksobj = JsonParser.mapToJson(params);
                    FactoryManage.getInstance().getStatisticsFactory().onCustom("module_banner_click", cksobj);
                    mGameItemListener.onGameModuleClick(gameIdBean.getGameId());
                }
            }
        });
    }

    public void setData(GameModuleBean moduleBean, OnGameItemClickListener itemClickListener) {
        gameModuleBean = moduleBean;
        this.mGameItemListener = itemClickListener;
        // More than three games shows the link; for example four games show it and exactly three
        // hide it.
        if (gameModuleBean.getGameList().size() > 3)
            tv_more.setVisibility(View.VISIBLE);
        else
            tv_more.setVisibility(View.GONE);
        beans = gameModuleBean.getGameList();
        // Once an adapter exists, later calls only refresh it, so the title and description are
        // set on the first call alone.
        if (adapter != null) {
            Log.i("SevenAdapter", "!=null");
            adapter.notifyDataSetChanged();
        } else {
            // 标题为“JUST FOR FUN”时，部分语言改用本地化文案
            if (TextUtils.equals("JUST FOR FUN", moduleBean.getTitle())) {
                tv_fictitious_game.setText(moduleBean.getTitle());
                // For the language codes zh, ru, ms, ar and th the title is replaced by the
                // just_for_fun string resource; any other language keeps the module's own title
                // set just above.
                if (TextUtils.equals(DebugFlags.getLanguage(), "zh") || TextUtils.equals(DebugFlags.getLanguage(), "ru") ||
                        TextUtils.equals(DebugFlags.getLanguage(), "ms") || TextUtils.equals(DebugFlags.getLanguage(), "ar") ||
                        TextUtils.equals(DebugFlags.getLanguage(), "th")) {
                    tv_fictitious_game.setText(getResources().getString(R.string.just_for_fun));
                }
            } else {
                tv_fictitious_game.setText(moduleBean.getTitle());
            }
            tv_fictitious_content.setText(moduleBean.getDesc());
            // The adapter also gets the listener and the module's id and sequence number, so its
            // rows can report clicks themselves.
            adapter = new FictitiousAdapter(beans, context, itemClickListener, moduleBean.getModuleId(), String.valueOf(moduleBean.getSeqNum()));
            lv_game.setAdapter(adapter);
        }
    }
}
