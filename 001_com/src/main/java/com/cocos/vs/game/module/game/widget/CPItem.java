/*
 * Shows one page of games as a three-column grid and reports a tap on a game both to the
 * statistics factory and to the click listener the page was given. init builds the grid and its
 * adapter once. setData later stores the games with the module id, module number and type, then
 * asks the adapter to rebind. Each tap reads those stored fields when it fires, so they come from
 * the latest setData call.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.cocos.vs.interfacefactory.FactoryManage;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class CPItem extends RelativeLayout {

    public Context mContext;
    public List<GameIdBean> cpItemBeans;
    public RecyclerView recyclerView;
    public OnGameItemClickListener mGameItemListener;
    /**
     * moduleId, moduleNum and type are only copied into the click statistics event; the page
     * layout does not use them.
     */
    public String moduleId;
    public String moduleNum;
    public String type;
    public int pageCount;

    public CPItem(Context context) {
        super(context);
        init(context);
    }

    public CPItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CPItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        mContext = context;
        View view = inflate(context, R.layout.vs_game_item_cp,this);
        recyclerView = view.findViewById(R.id.rv_cp);
        // With three columns, nine games fill three rows and a tenth starts a fourth row.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 3));
        // Nested scrolling is turned off, so scroll gestures on the grid are not dispatched to a
        // nested-scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        ListAdapter adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
    }

    /**
     * The adapter is created in init and is notified here, so the grid rebinds to the new list.
     * cpItemBeans must not be null: its size is read at once.
     */
    public void setData(List<GameIdBean> cpItemBeans, OnGameItemClickListener listener, String moduleId, String moduleNum, String type){
        this.mGameItemListener = listener;
        this.moduleId = moduleId;
        this.moduleNum = moduleNum;
        this.type = type;
        this.cpItemBeans = cpItemBeans;
        this.pageCount = cpItemBeans.size();
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements View.OnClickListener {

        public ListAdapter() {}

        @Override
        public int getItemCount() {
            // cpItemBeans stays null until setData assigns it, so this count depends on that call
            // having run.
            return cpItemBeans.size();
        }

        @Override
        public void onClick(View v) {
            int pos = (int) v.getTag();
            GameIdBean data = cpItemBeans.get(pos);
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            GameIdBean info = cpItemBeans.get(position);
            CPListItem itemView = (CPListItem) holder.itemView;
            // This replaces the adapter listener set in onCreateViewHolder, so taps reach this
            // listener and not the adapter's own onClick.
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mGameItemListener != null) {
                        // The event holds the game id, its seqNum as position, and the module
                        // fields stored by setData; a moduleNum of "2" puts "2" under
                        // module_postion.
                        HashMap map = new HashMap<>();
                        map.put("game_id", String.valueOf(info.getGameId()));
                        map.put("position", info.getSeqNum());
                        map.put("module_id", moduleId);
                        map.put("module_postion", moduleNum);
                        map.put("type", type);
                        JSONObject json = JsonParser.mapToJson(map);
                        FactoryManage.getInstance().getStatisticsFactory().onCustom("module_banner_click",json);
                        // Statistics are sent first and the listener is called after; neither
                        // happens when no listener was set.
                        mGameItemListener.onGameModuleClick(Integer.valueOf(info.getGameId()));
                    }
                }
            });
            itemView.setData(info,position);
            // The tag holds the adapter position, which the adapter's onClick reads back.
            itemView.setTag(position);
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            CPListItem view = new CPListItem(mContext);
            Holder holder = new ListAdapter.Holder(view);
            view.setOnClickListener(this);
            return holder;
        }

        class Holder extends RecyclerView.ViewHolder{
            public Holder(View itemView) {
                super(itemView);
            }
        }
    }
}
