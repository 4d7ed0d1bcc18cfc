/*
 * Shows one game module as a two-column grid of EightItem cells under a title. setData stores the
 * module and its game list. The first call also sets the title and creates the adapter; later
 * calls only ask the existing adapter to rebind from the newly assigned list. Title text and
 * visibility therefore come from the first module passed in.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vsbase.lib.common.core.utils.DebugFlags;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.game.module.game.OnGameItemClickListener;

import java.util.ArrayList;
import java.util.List;

//八个的游戏条目
public class EightGameView extends RelativeLayout {

    public RecyclerView recyclerView;
    public TextView tvTitle;
    public ListAdapter adapter;
    /**
     * beans starts as an empty list so getItemCount has something to count before setData runs;
     * setData then points it at the module's own list.
     */
    public List<GameIdBean> beans;
    public Context context;
    public OnGameItemClickListener mGameItemListener;
    public GameModuleBean gameModuleBean;

    public EightGameView(Context context) {
        super(context);
        initView(context);
    }

    public EightGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EightGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.vs_game_view_eight, this);
        recyclerView = view.findViewById(R.id.recyclerview);
        tvTitle = view.findViewById(R.id.tv_title);
        // Two columns, so eight games fill four rows.
        recyclerView.setLayoutManager(new GridLayoutManager(context,2));
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.addItemDecoration(new GameItemDecoration(30));
        beans = new ArrayList<>();
    }

    public void setData(GameModuleBean gameModuleBean, OnGameItemClickListener listener) {
        this.mGameItemListener = listener;
        this.gameModuleBean = gameModuleBean;
        // beans is reassigned before the early return so the existing adapter, which reads beans
        // on each call, binds the new games.
        beans = gameModuleBean.getGameList();
        if (adapter != null) {
            Log.i("EightAdapter", "!=null");
            adapter.notifyDataSetChanged();
            return;
        }
        Log.i("getSystemLanguage", gameModuleBean.getTitle());
        // Module type 66 hides the title; the wording checks below run only for other types.
        if (this.gameModuleBean.getType() == 66 ){
            tvTitle.setVisibility(GONE);
        }else {
            // A title equal to "NOW TRENDING" is shown as is, except under the language codes zh,
            // ru, ms, ar and th, where the now_trending string resource replaces it.
            if (TextUtils.equals("NOW TRENDING", gameModuleBean.getTitle())) {
                tvTitle.setText(gameModuleBean.getTitle());
                if (TextUtils.equals(DebugFlags.getLanguage(),"zh") ||
                        TextUtils.equals(DebugFlags.getLanguage(),"ru") ||
                        TextUtils.equals(DebugFlags.getLanguage(),"ms") ||
                        TextUtils.equals(DebugFlags.getLanguage(),"ar") ||
                        TextUtils.equals(DebugFlags.getLanguage(),"th")){
                    tvTitle.setText(getResources().getString(R.string.now_trending));
                }
            }else {
                tvTitle.setText(gameModuleBean.getTitle());
            }
        }
        adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
    }

    class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements View.OnClickListener {

        public ListAdapter() {}

        @Override
        public int getItemCount() {
            return beans.size();
        }

        @Override
        public void onClick(View v) {

        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {

            if (beans != null) {
                GameIdBean itemBean = beans.get(position);
                EightItem itemView = (EightItem) holder.itemView;
                // Each cell gets the click listener and its position; EightItem calls that
                // listener on a tap without a null check.
                itemView.setData(itemBean, mGameItemListener, position);
                itemView.setTag(position);
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            EightItem view = new EightItem(context);
            ListAdapter.Holder holder = new ListAdapter.Holder(view);
            // The adapter's onClick has an empty body; game taps go through the listener EightItem
            // sets on its inner view.
            view.setOnClickListener(this);
            return holder;
        }

        class Holder extends RecyclerView.ViewHolder {
            public Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
