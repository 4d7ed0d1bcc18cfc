/*
 * Horizontal carousel of featured games. init gives the RecyclerView a one-row horizontal
 * staggered grid with a LinearSnapHelper, so scrolling settles on a single card. setData keeps the
 * module and listener in fields and builds a new inner ListAdapter that reads those fields and the
 * module's game list. Each row is an ImportantGameItem. Taps on a card's open button are handled
 * inside ImportantGameItem; taps elsewhere on the card reach the adapter's onClick. Both log a
 * module_banner_click event of type 2 before calling the listener.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.recyclerview.widget.LinearSnapHelper;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.cocos.vs.interfacefactory.FactoryManage;

import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

public class ImportantGameView extends RelativeLayout {

    public Context context;
    public View view;
    public RecyclerView recyclerView;
    public List<GameIdBean> beans;
    public GameModuleBean gameModuleBean;
    public OnGameItemClickListener mGameItemListener;

    public ImportantGameView(Context context) {
        super(context);
        init(context);
    }

    public ImportantGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImportantGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        view = RelativeLayout.inflate(context,R.layout.vs_game_view_important, this);
        initView();
    }

    private void initView() {
        recyclerView = view.findViewById(R.id.recyclerview);
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, RecyclerView.HORIZONTAL));
        new LinearSnapHelper().attachToRecyclerView(recyclerView);
    }

    public void setData(GameModuleBean moduleBean, OnGameItemClickListener clickListener) {
        this.gameModuleBean = moduleBean;
        this.mGameItemListener = clickListener;
        // beans holds whatever getGameList returns. ListAdapter.setData clears and refills that
        // same list object.
        beans = moduleBean.getGameList();
        // A new adapter on every call replaces the previous one, and its views bind from the
        // current fields.
        ListAdapter adapter = new ListAdapter();
        recyclerView.setAdapter(adapter);
    }

    class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements View.OnClickListener {

        @Override
        public int getItemCount() {
            return beans.size();
        }

        public void setData(List<GameIdBean> modelList) {
            beans.clear();
            beans.addAll(modelList);
            notifyDataSetChanged();
        }

        @Override
        public void onClick(View view) {
            // The tag is the adapter position that onBindViewHolder stored, so a bound card always
            // carries it.
            int position = (int) view.getTag();
            GameIdBean model = beans.get(position);
            if(mGameItemListener != null){
                HashMap<String,String> hashMap = new HashMap<>();
                hashMap.put("game_id",String.valueOf(model.getGameId()));
                hashMap.put("position",model.getSeqNum());
                // The module id and position come from the module stored by the latest setData.
                hashMap.put("module_id",gameModuleBean.getModuleId());
                hashMap.put("module_postion",String.valueOf(gameModuleBean.getSeqNum()));
                hashMap.put("type",String.valueOf(2));
                JSONObject jsonObject = JsonParser.mapToJson(hashMap);
                FactoryManage.getInstance().getStatisticsFactory().onCustom("module_banner_click",jsonObject);
                mGameItemListener.onGameModuleClick(model.getGameId());
            }
        }

        @Override
        public void onBindViewHolder(Holder holder, int position) {
            GameIdBean model = beans.get(position);
            ImportantGameItem itemView = (ImportantGameItem) holder.itemView;
            itemView.setData(model, mGameItemListener,gameModuleBean.getModuleId(),String.valueOf(gameModuleBean.getSeqNum()));
            // The tag lets onClick map the tapped view back to beans. A recycled card gets its new
            // position when it is rebound.
            itemView.setTag(position);
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Cards are built in code, and all of them share this adapter as their click listener.
            // The row comes from the tag, not from the holder.
            RelativeLayout itemView = new ImportantGameItem(context);
            Holder viewHolder = new Holder(itemView);
            itemView.setOnClickListener(this);
            return viewHolder;
        }

        class Holder extends RecyclerView.ViewHolder {

            public Holder(View itemView) {
                super(itemView);
            }
        }
    }


}
