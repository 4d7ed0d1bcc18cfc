/*
 * Shows up to ten games of a module in a horizontal row of TenItem tiles under an optional title.
 * setData prepares the module through GameModuleHelper and wraps the caller's
 * OnGameItemClickListener in a position-aware listener that each tile receives. It then renders
 * through setTenContent. When a tapped game reports a successful launch, the view waits two
 * seconds, asks GameModuleHelper to update the module for that position, and renders again with
 * the same adapter.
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

public class TenGameView extends RelativeLayout {

    public Context context;
    public RecyclerView recyclerView;
    public TextView tvTitle;
    public ListAdapter adapter;
    public List<GameIdBean> singleGameBeans;
    public boolean isRefreshLineNum = true;
    public OnGameItemClickListener gameItemListener;
    public OnGameItemTwoClickListener mGameItemListener;
    public GameModuleBean gameModuleBean;

    public TenGameView(Context context) {
        super(context);
        initView(context);
    }

    public TenGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TenGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = RelativeLayout.inflate(context, R.layout.vs_game_view_ten, this);
        recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // With nested scrolling off, the row's scrolls are not dispatched to a nested-scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
    }

    public void setData(GameModuleBean moduleBean, OnGameItemClickListener itemClickListener) {
        this.gameItemListener = itemClickListener;
        gameModuleBean = GameModuleHelper.prepareModule(moduleBean);
        // Tiles call this with their adapter position; only the game id goes on to the outer
        // listener, while the position is kept for the later module update.
        mGameItemListener = new OnGameItemTwoClickListener() {
            @Override
            public void onGameModuleClick(int gameId, final int position) {
                gameItemListener.onGameModuleClick(gameId, new ToGameSuccessListener() {
                    @Override
                    public void toGameSuccess() {
                        // The Handler uses the looper of the thread running toGameSuccess; after 2
                        // * 1000 ms the update runs there and is skipped if context is null.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (context != null) {
                                    // The tapped position and the value 10 go to GameModuleHelper,
                                    // and the redraw that follows shows whatever it changed in the
                                    // module's game list.
                                    GameModuleHelper.updateModule(gameModuleBean, position, 10);
                                    setTenContent();
                                }
                            }
                        }, 2 * 1000);
                    }
                });
            }
        };
        setTenContent();
    }

    private void setTenContent() {
        // An empty or null title leaves tvTitle's previous text in place.
        if (!TextUtils.isEmpty(gameModuleBean.getTitle()))
            tvTitle.setText(gameModuleBean.getTitle());
        // More than nine games are cut to the first ten, so 14 games fill positions 0 to 9 and 7
        // games show all 7; subList is a view over the module's list, not a copy.
        if (gameModuleBean.getGameList().size() > 9) {
            singleGameBeans = gameModuleBean.getGameList().subList(0, 10);
        } else {
            singleGameBeans = gameModuleBean.getGameList();
        }
        // The adapter reads singleGameBeans directly, so reassigning the field before
        // notifyDataSetChanged is enough to show the new slice.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ListAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Binds each position to a TenItem built in code; each tile handles its own taps through
     * mGameItemListener.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements View.OnClickListener {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            TenItem tenItem = new TenItem(context);
            Holder holder = new Holder(tenItem);
            tenItem.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            if (singleGameBeans != null) {
                GameIdBean gameId = singleGameBeans.get(position);
                TenItem tenItem = (TenItem) holder.itemView;
                tenItem.setData(gameId, mGameItemListener, position);
                tenItem.setTag(position);
            }
        }

        @Override
        public int getItemCount() {
            // setTenContent assigns singleGameBeans before it creates this adapter, so the list is
            // set by the time the count is asked for.
            return singleGameBeans.size();
        }

        class Holder extends RecyclerView.ViewHolder {
            public Holder(View v) {
                super(v);
            }
        }

        @Override
        public void onClick(View v) {

        }
    }
}
