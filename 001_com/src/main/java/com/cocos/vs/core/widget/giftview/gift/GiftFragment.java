/*
 * Shows a game's gift list as a vertical RecyclerView of GiftItem rows, with tvNotGift as the
 * empty or error message. The first list comes from the constructor, or from the arguments Bundle
 * when the system recreates the fragment. Later lists come through GiftPresenter.loadGiftList,
 * which calls back into setContent or setNullContentMessage. A row asks for a reload through the
 * IUpdateGiftList callback built in init. That callback calls the presenter, and the presenter's
 * result comes back through the same path.
 */
package com.cocos.vs.core.widget.giftview.gift;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vsbase.lib.common.core.fragment.BaseFragment;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameGiftListBean;

public class GiftFragment extends BaseFragment<GiftPresenter> implements IGiftView {

    /**
     * Shared with ListAdapter, which reads it on every count and bind, so replacing it followed by
     * notifyDataSetChanged is enough to refresh the rows.
     */
    public GameGiftListBean gameGiftListBean;
    public RecyclerView recyclerView;
    public ListAdapter listAdapter;
    public GiftItem.IUpdateGiftList iUpdateGiftList;
    public TextView tvNotGift;
    public int gameId;

    public GiftFragment() {
    }

    /**
     * Fragments recreated by the system use the no-arg constructor, so gameId and the bean are
     * also kept in the arguments, which a recreated fragment gets back.
     */
    @SuppressLint("ValidFragment")
    public GiftFragment(int gameId, GameGiftListBean gameGiftListBean) {
        this.gameGiftListBean = gameGiftListBean;
        this.gameId = gameId;
        Bundle arguments = new Bundle();
        arguments.putInt("gameId", gameId);
        arguments.putSerializable("gameGiftListBean", gameGiftListBean);
        setArguments(arguments);
    }

    public static GiftFragment instance(int gameId, GameGiftListBean gameGiftListBean) {
        GiftFragment fragment = new GiftFragment(gameId, gameGiftListBean);
        return fragment;
    }

    @Override
    public void init() {
        // gameId is always taken from the arguments, but the bean comes from them only when no
        // constructor value is present, so a live instance keeps its own reference.
        if (getArguments() != null) {
            gameId = getArguments().getInt("gameId");
            if (gameGiftListBean == null) {
                gameGiftListBean = (GameGiftListBean) getArguments().getSerializable("gameGiftListBean");
            }
        }
        iUpdateGiftList = new GiftItem.IUpdateGiftList() {
            @Override
            public void updateGiftList() {
                presenter.loadGiftList(gameId);
            }
        };
        // Depends on bindView having already set recyclerView and tvNotGift.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        listAdapter = new ListAdapter();
        // An empty list shows the "no gift" text, and a null bean or null inner list shows the
        // network error text; in both cases the adapter stays unattached.
        if (gameGiftListBean != null && gameGiftListBean.getGameGiftList() != null) {
            if (gameGiftListBean.getGameGiftList().size() > 0) {
                recyclerView.setAdapter(listAdapter);
            } else {
                tvNotGift.setText(getString(R.string.vs_game_not_gift));
                tvNotGift.setVisibility(View.VISIBLE);
            }
        } else {
            tvNotGift.setText(getString(R.string.vs_network_error));
            tvNotGift.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void bindView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        tvNotGift = (TextView) view.findViewById(R.id.tv_not_gift);
    }

    @Override
    public int provideViewLayoutId() {
        return R.layout.vs_gift_fragment;
    }

    /**
     * 展示数据
     */
    @Override
    public void setContent(GameGiftListBean gameGiftListBean) {
        // Replaces the list that the adapter reads before any notify call, so the counts it
        // reports match the new data.
        this.gameGiftListBean = gameGiftListBean;
        if (gameGiftListBean != null && gameGiftListBean.getGameGiftList() != null) {
            if (gameGiftListBean.getGameGiftList().size() > 0) {
                // Attaches the adapter if init left it detached because the first list was empty
                // or null, hides the empty-state text and notifies the adapter.
                tvNotGift.setVisibility(View.GONE);
                if (recyclerView.getAdapter() != listAdapter) recyclerView.setAdapter(listAdapter);
                listAdapter.notifyDataSetChanged();
            } else {
                tvNotGift.setText(getString(R.string.vs_game_not_gift));
                tvNotGift.setVisibility(View.VISIBLE);
            }
        } else {
            // The adapter is notified even on the error path; getItemCount then returns 0, which
            // clears any rows shown earlier.
            listAdapter.notifyDataSetChanged();
            tvNotGift.setText(getString(R.string.vs_network_error));
            tvNotGift.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setNullContentMessage(String content) {
        Log.i("video","message"+content);
        tvNotGift.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(content)) tvNotGift.setText(content);
    }

    @Override
    public GiftPresenter getPresenter() {
        // Creates a new presenter on each call, bound to this fragment as its view.
        return new GiftPresenter(getContext(), this);
    }


    /**
     * Adapter
     */
    private class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> {
        @Override
        public int getItemCount() {
            // Reads the field live; a null bean or list counts as no items.
            if (gameGiftListBean == null || gameGiftListBean.getGameGiftList() == null) return 0;
            return gameGiftListBean.getGameGiftList().size();
        }

        @Override
        public void onBindViewHolder(Holder holder, final int position) {
            try {
                // The 1-based row position is passed as the last argument, so the first row gets
                // 1.
                GameGiftListBean.GameGiftBean data = gameGiftListBean.getGameGiftList().get(position);
                ((GiftItem) holder.itemView).setData(gameId, data, iUpdateGiftList, position + 1);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Creates each row in code rather than from a layout, so onBindViewHolder can cast
            // holder.itemView straight to GiftItem.
            GiftItem giftItem = new GiftItem(getContext());
            return new Holder(giftItem);
        }

        class Holder extends RecyclerView.ViewHolder {
            public Holder(View itemView) {
                super(itemView);
            }
        }
    }


}
