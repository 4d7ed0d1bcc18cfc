/*
 * Shows a titled, horizontally scrolling row of up to five games from one module and refreshes it
 * after a game launch. setData stores the module as returned by GameModuleHelper.prepareModule,
 * wraps the caller's click listener and calls setFourteenContent. setFourteenContent takes the
 * slice to show and either creates ListAdapter or notifies it. After the caller reports success,
 * the wrapper waits 2000 ms, hands the module, the position and a cap of 5 to
 * GameModuleHelper.updateModule, and rebuilds the slice.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import sdk.vs.core.common.utils.GameModuleHelper;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.cocos.vs.game.module.game.OnGameItemTwoClickListener;
import com.cocos.vs.game.module.game.ToGameSuccessListener;

import java.util.List;

public class FourteenGameView extends RelativeLayout {
    public Context context;
    public RecyclerView recyclerView;
    public OnGameItemClickListener gameItemListener;
    public OnGameItemTwoClickListener mGameItemListener;
    public List<GameIdBean> singleGameBeans;
    public TextView tvTitle;
    public ListAdapter adapter;
    public   GameModuleBean gameModuleBean;

    public FourteenGameView(Context context) {
        super(context);
        initView(context);
    }

    public FourteenGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public FourteenGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Sets the horizontal layout manager once and turns off nested scrolling with an enclosing
     * scroll container.
     */
    private void initView(Context context) {
        this.context = context;
        View root = inflate(context, R.layout.vs_game_view_fourteen, this);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
         tvTitle = root.findViewById(R.id.tv_title);
    }
    /**
     * Reads gameModuleBean, so it runs only after setData. An empty title keeps the text already
     * shown.
     */
    private void setFourteenContent() {
        if(!TextUtils.isEmpty(gameModuleBean.getTitle())){
            tvTitle.setText(gameModuleBean.getTitle());
        }
        // Caps the row at five: with 7 games, subList(0, 5) keeps indexes 0 to 4; with exactly 5
        // it covers the whole list; with 4 or fewer the list is used as it is. subList returns a
        // view of the module's list, not a copy.
        if(gameModuleBean.getGameList().size()>4){
            singleGameBeans = gameModuleBean.getGameList().subList(0,5);
        }else {
            singleGameBeans = gameModuleBean.getGameList();
        }
        // Notifying is enough after the first call because the adapter reads the singleGameBeans
        // field directly.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ListAdapter();
            recyclerView.setAdapter(adapter);
        }
    }
    public void setData(GameModuleBean  gameModuleBean, OnGameItemClickListener itemClickListener) {
        gameItemListener=itemClickListener;
        this.gameModuleBean= GameModuleHelper.prepareModule(gameModuleBean);
        mGameItemListener = new OnGameItemTwoClickListener(){
            @Override
            public void onGameModuleClick(int gameId,final int position) {
                gameItemListener.onGameModuleClick(gameId, new ToGameSuccessListener() {
                    @Override
                    public void toGameSuccess() {
                        // refresh the shown games a while after a game was opened
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // The no-argument Handler is tied to the looper of the thread that
                                // creates it, and run executes on that thread. When context is
                                // null the refresh is skipped.
                                if (null != context) {
                                    GameModuleHelper.updateModule(FourteenGameView.this.gameModuleBean, position, 5);
                                    setFourteenContent();
                                }
                            }
                        }, 2000);
                    }
                });

            }
        };
        setFourteenContent();
    }


    class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements OnClickListener {

        @Override
        public FourteenGameView.ListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            FourteenItem item = new FourteenItem(FourteenGameView.this.context);
            Holder holder = new Holder(item);
            // The listener set on the item has an empty onClick; the wrapper listener and the
            // position are handed to the item in onBindViewHolder.
            item.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(FourteenGameView.ListAdapter.Holder holder, int position) {
            // Passes the wrapper listener and the position so the item can report both; the tag
            // stores the position too.
            if(null!=singleGameBeans){
                GameIdBean bean = singleGameBeans.get(position);
                FourteenItem item = (FourteenItem) holder.itemView;
                item.setData(bean, mGameItemListener,position);
                item.setTag(position);
            }
        }

        @Override
        public int getItemCount() {
            return singleGameBeans.size();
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
