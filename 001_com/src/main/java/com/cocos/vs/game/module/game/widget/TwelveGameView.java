/*
 * Presents up to ten games of a module in a horizontal row of TwelveItem cards, inflating the same
 * vs_game_view_ten layout as TenGameView. setData runs the module through
 * GameModuleHelper.prepareModule and builds a listener that passes each card's game id to the
 * caller while keeping the card's position. It then draws the row with setTwelveContent. After the
 * caller reports a successful launch, a delayed task updates the module for that position and
 * redraws, refreshing the existing adapter rather than making a new one.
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

public class TwelveGameView extends RelativeLayout {

    // region attributes

    public Context context;
    public RecyclerView recyclerView;
    public TextView tvTitle;
    public ListAdapter adapter;
    public List<GameIdBean> singleGameBeans;
    public OnGameItemClickListener gameItemListener;
    public OnGameItemTwoClickListener mGameItemListener;
    public GameModuleBean gameModuleBean;

    // endregion

    // region constructors

    public TwelveGameView(Context context) {
        super(context);
        initView(context);
    }

    public TwelveGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TwelveGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    // endregion

    // region functions

    private void initView(Context context) {
        this.context = context;
        // Because it shares the vs_game_view_ten layout, this view looks up the same recyclerview
        // and tv_title ids.
        View view = RelativeLayout.inflate(context, R.layout.vs_game_view_ten, this);
        recyclerView = view.findViewById(R.id.recyclerview);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Nested scrolling is off, so scrolls in the row are not dispatched to a nested-scrolling
        // parent.
        recyclerView.setNestedScrollingEnabled(false);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);
    }

    public void setData(GameModuleBean moduleBean, OnGameItemClickListener itemClickListener) {
        this.gameItemListener = itemClickListener;
        // setTwelveContent and the delayed update both read the prepared module returned here, not
        // the one passed in.
        gameModuleBean = GameModuleHelper.prepareModule(moduleBean);
        mGameItemListener = new OnGameItemTwoClickListener() {
            @Override
            public void onGameModuleClick(int gameId, final int position) {
                // Only the game id goes to the outer listener; the position stays in this closure
                // for the update after a successful launch.
                gameItemListener.onGameModuleClick(gameId, new ToGameSuccessListener() {
                    @Override
                    public void toGameSuccess() {
                        // Waits 2 * 1000 ms on a Handler tied to the looper of the thread running
                        // toGameSuccess, then updates only if context is still set.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (context != null) {
                                    // Hands the tapped position and the value 10 to
                                    // GameModuleHelper before redrawing the row from the module's
                                    // list.
                                    GameModuleHelper.updateModule(gameModuleBean, position, 10);
                                    setTwelveContent();
                                }
                            }
                        }, 2 * 1000);
                    }
                });
            }
        };
        setTwelveContent();
    }

    private void setTwelveContent() {
        // A null or empty title keeps whatever tvTitle already shows.
        if (!TextUtils.isEmpty(gameModuleBean.getTitle()))
            tvTitle.setText(gameModuleBean.getTitle());
        // The row holds at most ten games: 12 games give the first 10 and 9 games give all 9;
        // subList is a view over the module's list, not a copy.
        if (gameModuleBean.getGameList().size() > 9) {
            singleGameBeans = gameModuleBean.getGameList().subList(0, 10);
        } else {
            singleGameBeans = gameModuleBean.getGameList();
        }
        // The adapter reads singleGameBeans on each bind, so a notify after reassigning the field
        // is enough to show the new slice.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        } else {
            adapter = new ListAdapter();
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Creates a TwelveItem in code for each holder; each card sets its own tap handler when bound,
     * using mGameItemListener.
     */
    class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements View.OnClickListener {
        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            TwelveItem twelveItem = new TwelveItem(context);
            Holder holder = new Holder(twelveItem);
            twelveItem.setOnClickListener(this);
            return holder;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            if (singleGameBeans != null) {
                GameIdBean gameId = singleGameBeans.get(position);
                TwelveItem twelveItem = (TwelveItem) holder.itemView;
                twelveItem.setData(gameId, mGameItemListener, position);
                twelveItem.setTag(position);
            }
        }

        @Override
        public int getItemCount() {
            // The list is assigned in setTwelveContent before this adapter is created, so it is
            // set when the count is asked for.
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

    // endregion
}
