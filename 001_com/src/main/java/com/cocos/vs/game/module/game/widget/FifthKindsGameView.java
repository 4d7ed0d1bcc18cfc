/*
 * Shows a module as a title, a description and a vertical list of game entries whose taps report
 * the game id. setData stores the module, the listener and the game list. The first call also sets
 * the texts, the layout manager and ListAdapter, and later calls only notify the adapter. The
 * adapter reads the beans field when it binds and when it handles a tap, so a newly assigned list
 * shows after the notify.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.cocos.vs.game.widget.MyRecyclerView;

import java.util.List;

public class FifthKindsGameView extends RelativeLayout {
    public Context context;
    public MyRecyclerView recyclerView;
    public OnGameItemClickListener mGameItemListener;
    public List<GameIdBean> beans;
    public TextView tvFifthkindsGame,tvFifthkindsContent;
    public ListAdapter adapter;
    public   GameModuleBean gameModuleBean;

    public FifthKindsGameView(Context context) {
        super(context);
        initView(context);
    }

    public FifthKindsGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FifthKindsGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * The layout manager is not set here; the first setData call sets it, so the list has none
     * until setData runs.
     */
    private void initView(Context context) {
        this.context = context;
        View root = inflate(context, R.layout.vs_game_view_fifthkinds, this);
        tvFifthkindsGame =root.findViewById(R.id.tv_fifthkinds_game);
        tvFifthkindsContent =root.findViewById(R.id.tv_fifthkinds_content);
        recyclerView = root.findViewById(R.id.recyclerview);
    }
    public void setData(GameModuleBean gmb, OnGameItemClickListener itemClickListener) {
        this.gameModuleBean=gmb;
        this.mGameItemListener = itemClickListener;
        beans= this.gameModuleBean.getGameList();
            // Title and description are written only on the first call; later modules change only
            // the list contents.
            if (adapter != null) {
                Log.i("FifthKindsAdapter","!=null");
                adapter.notifyDataSetChanged();
            } else {
                tvFifthkindsGame.setText(gmb.getTitle());
                tvFifthkindsContent.setText(gmb.getDesc());
                adapter = new ListAdapter();
                LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                recyclerView.setLayoutManager(layoutManager);
                recyclerView.setAdapter(adapter);
            }
    }

    /**
     * Handles taps for the whole item, using the position that each bound item carries as its tag.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements OnClickListener {

        @Override
        public FifthKindsGameView.ListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            FifthKindsGameItem item = new FifthKindsGameItem(FifthKindsGameView.this.context);
            Holder holder = new Holder(item);
            item.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(FifthKindsGameView.ListAdapter.Holder holder, int position) {
            GameIdBean bean = beans.get(position);
            FifthKindsGameItem item = (FifthKindsGameItem) holder.itemView;
            item.setData(bean);
            item.setTag(position);
        }

        @Override
        public int getItemCount() {
            return beans.size();
        }

        @Override
        public void onClick(View v) {
            // The tag is the position from the latest bind, so a tap on the item bound at position
            // 2 reports the game id of beans.get(2).
            int tag = (int) v.getTag();
            mGameItemListener.onGameModuleClick(beans.get(tag).getGameId());
        }

        class Holder extends RecyclerView.ViewHolder {

            public Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
