/*
 * Shows one game module as a titled strip that pages sideways, each page being a CPItem grid.
 * setData groups the module's games into pages with GameIdBean.getCpBean, using either the whole
 * list or the module's show count. It then builds a new adapter and sets the title, description
 * and More link. The pager adapter gives each page its games plus the click listener, module id,
 * sequence number and type, which CPItem forwards into its click statistics. More opens
 * GameListActivity with the full list.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.PagerSnapHelper;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.cocos.vs.game.module.gamelist.GameListActivity;

import java.util.List;

public class CPView extends RelativeLayout {

    public Context context;
    public TextView tvMore;
    public RecyclerView recyclerView;
    public ListAdapter adapter;
    /**
     * wholeBeans holds the module's full game list even when beans was built from the show count,
     * so More can open every game.
     */
    public List<GameIdBean> wholeBeans;
    public List<List<GameIdBean>> beans;
    public OnGameItemClickListener mGameItemListener;
    /**
     * type goes into each click event; it starts at 1 and setData sets it to 4 when all games are
     * shown.
     */
    public int type = 1;
    public TextView tvOftenGame;
    public TextView tvOftenContent;
    public GameModuleBean gameModuleBean;
    public View view;

    public CPView(Context context) {
        super(context);
        init(context);
    }
    public CPView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CPView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        view = inflate(context, R.layout.vs_game_view_cp, this);
        tvMore = findViewById(R.id.tv_more);
        recyclerView = findViewById(R.id.recyclerview);
        tvOftenGame = findViewById(R.id.tv_often_game);
        tvOftenContent = findViewById(R.id.tv_often_content);
        initView();
    }

    private void initView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.setNestedScrollingEnabled(false);
        PagerSnapHelper snapHelper = new PagerSnapHelper();
        // The snap helper makes each scroll come to rest on a single page.
        snapHelper.attachToRecyclerView(recyclerView);

        // The click reads gameModuleBean, which only setData assigns.
        tvMore.setOnClickListener(v ->
                GameListActivity.start(context,wholeBeans,gameModuleBean.getModuleId(), String.valueOf(gameModuleBean.getSeqNum())));
    }

    public void setData(GameModuleBean moduleBean, OnGameItemClickListener listener, boolean showAll) {
        this.mGameItemListener = listener;
        this.gameModuleBean = moduleBean;
        wholeBeans = moduleBean.getGameList();
        if (showAll) {
            // Passing the list size in place of the show count builds the pages from every game.
            beans = GameIdBean.getCpBean(moduleBean.getGameList(), moduleBean.getGameList().size());
            type = 4;
        }else {
            beans = GameIdBean.getCpBean(moduleBean.getGameList(), moduleBean.getShowCount());
        }
        // A new adapter on each call makes the RecyclerView bind every page again from the new
        // beans.
        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);

        tvOftenGame.setText(moduleBean.getTitle());
        tvOftenContent.setText(moduleBean.getDesc());
        if (showAll) {
            tvMore.setVisibility(GONE);
        }else {
            // More shows when the list is longer than the show count: 10 games with a show count
            // of 6 show it, 6 with 6 hide it.
            if (moduleBean.getGameList().size() > moduleBean.getShowCount()){
                tvMore.setVisibility(VISIBLE);
            }else {
                tvMore.setVisibility(GONE);
            }
        }
    }

    class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements View.OnClickListener {

        public ListAdapter() {}

        @Override
        public int getItemCount() {
            return beans.size();
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            List<GameIdBean> itemBean = beans.get(position);
            CPItem itemView = (CPItem) holder.itemView;
            // The sequence number and type are turned into strings because CPItem puts them into
            // the statistics map.
            itemView.setData(itemBean, mGameItemListener, gameModuleBean.getModuleId(), String.valueOf(gameModuleBean.getSeqNum()), String.valueOf(type));
            itemView.setTag(position);
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            CPItem view = new CPItem(context);
            ListAdapter.Holder holder = new ListAdapter.Holder(view);
            // This listener's onClick has an empty body; a game tap is handled by the listener
            // CPItem sets on each game cell.
            view.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onClick(View v) {

        }


        class Holder extends RecyclerView.ViewHolder {
            public Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
