/*
 * Shows the recommended-games panel. It either takes a list handed to the constructor or asks
 * MoreGamePresenter to fetch one for the game id, and both paths end in setRecommendGameListBean.
 * That method strips games with no cached name and then picks one of two layouts: a vertical list
 * of MoreGameItem rows, or a banner for the first game above a horizontal strip of NewMoreGameItem
 * pairs. Both adapters read the shared recommendGameListBean field on each bind rather than a
 * copy. The two bottom buttons and the game taps are forwarded to callbacks supplied by the host.
 */
package com.cocos.vs.core.widget.giftview.moregame;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vsbase.lib.common.core.fragment.BaseFragment;
import vsbase.lib.common.core.utils.image.IconLoader;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.RecommendGameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.nearme.widget.util.DisplayUtil;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.core.widget.bamUI.BamTextView;
import com.cocos.vs.core.widget.giftview.GameCoreView;
import com.cocos.vs.interfacefactory.FactoryManage;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class MoreGameFragment extends BaseFragment<MoreGamePresenter> implements IMoreGameView {


    public TextView tvNotMoreGame;
    /**
     * Set by the constructor and read back from the arguments in init.
     */
    public int gameId;
    public MoreGameItem.IStartGame iMoreStartGame;
    public BamTextView negativeButton;
    public BamTextView positiveButton;
    /**
     * When true, the banner layout is never used, whatever the list size.
     */
    public boolean isHorizontal;
    public GameCoreView.IGiftViewClick iGiftViewClick;
    public RecommendGameListBean recommendGameListBean;
    public ImageView ivBanner;
    public RecyclerView recyclerview;

    /**
     * Grouped games for the banner layout; set only in that branch and read by NewListAdapter when
     * binding rows.
     */
    public List<List<RecommendGameListBean.RecommendGameBean>> recommendGameBeans;

    public MoreGameFragment() {
    }

    /**
     * Factory that forwards to the argument constructor; the fragment keeps callbacks in fields,
     * so only the game id is rebuilt from arguments.
     */
    public static MoreGameFragment instance(int gameId, MoreGameItem.IStartGame iMoreStartGame, RecommendGameListBean recommendGameListBean, boolean isHorizontal, GameCoreView.IGiftViewClick igiftViewClick) {
        return new MoreGameFragment(gameId, iMoreStartGame, recommendGameListBean, isHorizontal, igiftViewClick);
    }

    /**
     * Callbacks live only in fields. Only gameId also goes into the arguments Bundle, so a
     * fragment rebuilt through the empty constructor gets the id back in init but has null
     * callbacks and no preloaded list.
     */
    @SuppressLint("ValidFragment")
    public MoreGameFragment(int gameId, MoreGameItem.IStartGame iMoreStartGame, RecommendGameListBean recommendGameListBean, boolean isHorizontal, GameCoreView.IGiftViewClick igiftViewClick) {
        this.gameId = gameId;
        Bundle arguments = new Bundle();
        arguments.putInt("gameId", gameId);
        setArguments(arguments);
        this.iMoreStartGame = iMoreStartGame;
        this.isHorizontal = isHorizontal;
        this.iGiftViewClick = igiftViewClick;
        // A null list leaves the field null, which makes init fetch from the server instead.
        if (recommendGameListBean != null) {
            this.recommendGameListBean = recommendGameListBean;
        }
    }

    @Override
    public MoreGamePresenter getPresenter() {
        // Ties the presenter to the hosting activity and to this fragment as its IMoreGameView.
        return new MoreGamePresenter(getActivity(), this);
    }

    @Override
    public void bindView() {
        // init depends on recyclerview, tvNotMoreGame and both buttons found here.
        ivBanner = view.findViewById(R.id.iv_banner);
        recyclerview = view.findViewById(R.id.recyclerview);
        tvNotMoreGame = view.findViewById(R.id.tv_not_more_game);
        negativeButton = view.findViewById(R.id.negativeButton);
        positiveButton = view.findViewById(R.id.positiveButton);

    }

    @Override
    public void init() {
        // Restores gameId from the arguments, which the constructor filled.
        if (getArguments() != null) {
            gameId = getArguments().getInt("gameId");
        }
        // Vertical by default; the banner branch later replaces this with a horizontal manager.
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.VERTICAL,false));
        // Fetches only when no usable list was passed in. The result arrives later, on the main
        // thread, through setRecommendGameListBean or setNullContentMessage.
        if (this.recommendGameListBean == null || this.recommendGameListBean.getGameList() == null) {
            presenter.loadGameList(gameId);
        } else {
            setRecommendGameListBean(recommendGameListBean);
        }

        // negativeButton maps to quitGameClick and positiveButton to closeViewClick. Each callback
        // is null-checked because a recreated fragment has none.
        negativeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iGiftViewClick != null) {
                    iGiftViewClick.quitGameClick();
                }
            }
        });

        positiveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (iGiftViewClick != null) {
                    iGiftViewClick.closeViewClick();
                }
            }
        });

    }

    @Override
    public int provideViewLayoutId() {
        return R.layout.vs_new_more_game_fragment;
    }


    @Override
    public void setRecommendGameListBean(RecommendGameListBean recommendGameListBean) {
        // Stores the bean even when it is null. A null bean or a null game list shows the
        // empty-state text.
        this.recommendGameListBean = recommendGameListBean;
        if (this.recommendGameListBean != null && this.recommendGameListBean.getGameList() != null) {
            // Drop games whose cached info has no name
            for (int i = 0; i < this.recommendGameListBean.getGameList().size(); i++) {
                RecommendGameListBean.RecommendGameBean recommendGameBean = this.recommendGameListBean.getGameList().get(i);
                if (TextUtils.isEmpty(GameInfoCache.getInstance().getGameInfo(recommendGameBean.getGameId()).getGameName())) {
                    // The bean's own list is edited, so a list passed to the constructor loses
                    // these games as well.
                    this.recommendGameListBean.getGameList().remove(i);
                    // Removal shifts later games left, so i steps back to test the game that moved
                    // into slot i. For [A, B] with A nameless, A is removed at i = 0 and B is then
                    // checked at i = 0.
                    i--;
                }
            }
            // With 11 or more games in portrait, the first one becomes a banner and the rest are shown in pairs
            if (this.recommendGameListBean.getGameList().size() <= 0 || this.recommendGameListBean.getGameList().size() < 11 || ivBanner == null || isHorizontal) {
                // An empty list after filtering falls through to the empty-state text.
                if (this.recommendGameListBean.getGameList().size() > 0) {
                    // The layout may have no banner view, so ivBanner is only hidden when present.
                    if (ivBanner != null) {
                        ivBanner.setVisibility(View.GONE);
                    }
                    // One MoreGameItem row per remaining game.
                    ListAdapter listAdapter = new ListAdapter();
                    recyclerview.setAdapter(listAdapter);

                    try {
                        // Replaces the list's layout params with wrap-content size, 10 dp side
                        // margins and a 70 dp bottom margin. An exception here is swallowed, so
                        // the list keeps its earlier params.
                        RelativeLayout.LayoutParams linearParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                        linearParams.setMargins(DisplayUtil.dpToPx(getActivity(),10),0,DisplayUtil.dpToPx(getActivity(),10),DisplayUtil.dpToPx(getActivity(),70));
                        recyclerview.setLayoutParams(linearParams);
                    }catch (Exception e){

                    }

                } else {
                    tvNotMoreGame.setVisibility(View.VISIBLE);
                }
            } else {
                // The banner shows the first game's getIconItem1 image from the cache.
                ivBanner.setVisibility(View.VISIBLE);
                GameListBean.GameInfo gameInfo = GameInfoCache.getInstance().getGameInfo(this.recommendGameListBean.getGameList().get(0).getGameId());
                IconLoader.loadIcon(getContext(), ivBanner, gameInfo.getIconItem1());

                NewListAdapter listAdapter = new NewListAdapter();
                // Horizontal scrolling replaces the vertical manager set in init.
                recyclerview.setLayoutManager(new LinearLayoutManager(getContext(),LinearLayoutManager.HORIZONTAL,false));
                // NewListAdapter binds its rows from the recommendGameBeans field, which is filled
                // here.
                recommendGameBeans = RecommendGameListBean.getMoreGameBean(this.recommendGameListBean.getGameList());
                recyclerview.setAdapter(listAdapter);

                ivBanner.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads game 0 from the field at click time, starts it, then reports the
                        // cocos_window_recommend_game_click event with the id as a string. Unlike
                        // the item taps, this path has no network or fast-click check.
                        iMoreStartGame.startGame(MoreGameFragment.this.recommendGameListBean.getGameList().get(0).getGameId());
                        HashMap map = new HashMap<>();
                        map.put("gameId", String.valueOf(MoreGameFragment.this.recommendGameListBean.getGameList().get(0).getGameId()));
                        JSONObject json = JsonParser.mapToJson(map);
                        FactoryManage.getInstance().getStatisticsFactory().onCustom("cocos_window_recommend_game_click", json);
                    }
                });
            }
        } else {
            tvNotMoreGame.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void setNullContentMessage(String message) {
        // Shows the empty-state text. A null or empty message keeps the text already on the view,
        // which is what a business error produces.
        tvNotMoreGame.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(message)) {
            tvNotMoreGame.setText(message);
        }
    }


    /**
     * getItemCount and binding read the shared field, so they rely on the bean and its list being
     * non-null, which holds whenever this adapter is set.
     */
    private class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> {

        @Override
        public int getItemCount() {
            return recommendGameListBean.getGameList().size();
        }

        @Override
        public void onBindViewHolder(ListAdapter.Holder holder, int position) {
            try {
                RecommendGameListBean.RecommendGameBean recommendGameBean = recommendGameListBean.getGameList().get(position);
                MoreGameItem moreGameItem = (MoreGameItem) holder.itemView;
                // The list position is passed as the third argument. A bind that throws is printed
                // and skipped.
                moreGameItem.setData(recommendGameBean.getGameId(), iMoreStartGame, position);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row view is the holder's itemView, and onBindViewHolder casts it back to
            // MoreGameItem.
            MoreGameItem moreGameItem = new MoreGameItem(getContext());
            return new Holder(moreGameItem);
        }


        class Holder extends RecyclerView.ViewHolder {
            public Holder(View itemView) {
                super(itemView);
            }
        }
    }

    private class NewListAdapter extends RecyclerView.Adapter<NewListAdapter.Holder> {

        @Override
        public int getItemCount() {
            // One row per pair after the banner game. 11 games give (11 - 1) / 2 = 5 rows, and 12
            // games also give 5 because integer division drops the remainder.
            return (recommendGameListBean.getGameList().size() - 1) / 2;
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            try {
                // The row position indexes recommendGameBeans directly. An index past its end, or
                // a pair with fewer than two games, throws and is only printed.
                List<RecommendGameListBean.RecommendGameBean> recommendGameBeanList = recommendGameBeans.get(position);
                NewMoreGameItem newMoreGameItem = (NewMoreGameItem) holder.itemView;
                newMoreGameItem.setData(recommendGameBeanList,iMoreStartGame);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            NewMoreGameItem moreGameItem = new NewMoreGameItem(getContext());
            return new Holder(moreGameItem);
        }


        class Holder extends RecyclerView.ViewHolder {
            public Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
