/*
 * Shows a titled, horizontally scrolling row of up to ten games from one module and refreshes it
 * after a game launch. setData stores the module as returned by GameModuleHelper.prepareModule,
 * wraps the caller's click listener and calls setElevenContent. setElevenContent picks the slice
 * to show and either creates ListAdapter or notifies it. Each ElevenItem reports a tap through the
 * wrapper with the game id and row position. Once the caller signals success, the wrapper waits
 * 2000 ms, passes the module, the position and a cap of 10 to GameModuleHelper.updateModule, and
 * runs setElevenContent again.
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

public class ElevenGameView extends RelativeLayout {
    public Context context;
    public RecyclerView recyclerView;
    public OnGameItemClickListener gameItemListener;
    public OnGameItemTwoClickListener mGameItemListener;
    public List<GameIdBean> singleGameBeans;
    public TextView tvTitle;
    public ListAdapter adapter;
    public   GameModuleBean gameModuleBean;
    public boolean isRefreshLineNum = true;

    public ElevenGameView(Context context) {
        super(context);
        initView(context);
    }

    public ElevenGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ElevenGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Inflates vs_game_view_ten and sets the horizontal LinearLayoutManager once here, so later
     * setData calls only change the adapter's data. Nested scrolling is turned off so the row does
     * not take part in nested scrolling with an enclosing scroll container.
     */
    private void initView(Context context) {
        this.context = context;
        View root = inflate(context, R.layout.vs_game_view_ten, this);
        recyclerView = (RecyclerView) root.findViewById(R.id.recyclerview);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        tvTitle = root.findViewById(R.id.tv_title);
    }

    /**
     * Reads gameModuleBean, so it can run only after setData has stored a module. An empty title
     * leaves the text already shown in tvTitle.
     */
    private void setElevenContent() {
        if (!TextUtils.isEmpty(gameModuleBean.getTitle())) {
            tvTitle.setText(gameModuleBean.getTitle());
        }
        // Caps the row at ten: with 15 games, subList(0, 10) keeps indexes 0 to 9; with exactly 10
        // it covers the whole list; with 9 or fewer the list is used as it is. subList returns a
        // view of the module's list, not a copy.
        if (gameModuleBean.getGameList().size() > 9) {
            singleGameBeans = gameModuleBean.getGameList().subList(0, 10);
        } else {
            singleGameBeans = gameModuleBean.getGameList();
        }
        // The first call creates the adapter and later calls only notify it. This works because
        // the adapter reads the singleGameBeans field directly and keeps no list of its own.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ListAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

    public void setData(GameModuleBean gameModuleBean, OnGameItemClickListener itemClickListener) {
        gameItemListener = itemClickListener;
        this.gameModuleBean= GameModuleHelper.prepareModule(gameModuleBean);
        // Bridges the item's two-argument callback to the caller's listener and adds a success
        // callback that keeps the clicked position for the later refresh.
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
                                // Skips the refresh when context is null; otherwise the module is
                                // updated for the clicked position with the cap of ten and the row
                                // is rebuilt from it.
                                if (null != context) {
                                    GameModuleHelper.updateModule(ElevenGameView.this.gameModuleBean, position, 10);
                                    setElevenContent();
                                }
                            }
                        }, 2000);
                    }
                });
            }
        };
        setElevenContent();
    }

    class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements View.OnClickListener {

        @Override
        public ElevenGameView.ListAdapter.Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            ElevenItem item = new ElevenItem(ElevenGameView.this.context);
            Holder holder = new Holder(item);
            // The listener set on the item itself has an empty onClick; taps reach
            // mGameItemListener through the listener that ElevenItem.setData puts on its inner
            // layout.
            item.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(ElevenGameView.ListAdapter.Holder holder, int position) {
            // Passes the position so the item can report it on a tap; the tag stores the same
            // position.
            if (null != singleGameBeans) {
                GameIdBean bean = singleGameBeans.get(position);
                ElevenItem item = (ElevenItem) holder.itemView;
                item.setData(bean, mGameItemListener, position);
                item.setTag(position);
            }
        }

        @Override
        public int getItemCount() {
            return singleGameBeans.size();
        }

        class Holder extends RecyclerView.ViewHolder {

            public Holder(View itemView) {
                super(itemView);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
