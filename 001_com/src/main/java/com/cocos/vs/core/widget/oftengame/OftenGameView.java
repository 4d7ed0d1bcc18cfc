/*
 * Shows a horizontal strip of often-played games, with each row bound by OftenAdapter to an icon
 * and name from the game cache. Data arrives three ways: setData with a game module plus item and
 * "more" listeners, setDataNoClick without item clicks, and OftenEventManager updates. Those
 * updates go through loadOftenGame, which either reorders the current list or refetches it from
 * the server. All paths keep the full list in gameIdBeans, while the adapter may show only the
 * first 20 entries. Item and "more" clicks read that shared list, and the scroll listener changes
 * the arrow icons only while isShowArrow is true.
 */
package com.cocos.vs.core.widget.oftengame;

import vsgame.lib.common.module.often.event.OftenEventManager;
import vsgame.lib.common.module.often.event.OftenGameListener;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import vsbase.lib.common.core.listener.ArrowScrollListener;
import vsbase.lib.common.core.net.observer.ResponseObserver;
import vsbase.lib.common.core.net.ResponseConverter;
import vsbase.lib.common.core.utils.DebugFlags;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.bean.OftenGameBean;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestOftenGame;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.core.utils.ToastUtil;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

public class OftenGameView extends RelativeLayout{

    public RecyclerView recyclerView;
    public View view;
    public ImageView ivRightArrow;
    public ImageView ivLeftArrow;
    public TextView tvOftenContent;
    public TextView tvOftenGame;

    /**
     * Full list behind item and "more" clicks. It starts null, and the private setData clears and
     * refills this same list object instead of replacing it.
     */
    public List<GameIdBean> gameIdBeans ;
    public IItemClickListener mItemClickListener;
    public IMoreClickListener mIMoreClickListener;
    public Context context ;
    public OftenAdapter adapter;
    public TextView tvMore;
    public String oftenTitle;
    public String oftenContent;
    public int gameItemWidth = 56;
    public int OftenGameWidth = 26;
    /**
     * 是否显示箭头
     */
    public boolean isShowArrow = true;

    /**
     * 是否设置了点击事件
     */
    public boolean isClickOften = true;

    public OftenGameView(Context context) {
        super(context);
        init(context);
    }

    public OftenGameView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public OftenGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        this.context = context;
        view = inflate(context, R.layout.vs_view_often_game, this);
        initView();
        // The adapter is created while gameIdBeans is still null; rows arrive later through
        // setNewData.
        adapter  = new OftenAdapter(R.layout.vs_item_often_game,gameIdBeans);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (mItemClickListener != null) {
                    // The position indexes gameIdBeans directly. This works because the adapter
                    // shows either that list or its first-20 subList, in the same order.
                    mItemClickListener.onClickItemView(gameIdBeans.get(position).getGameId(),position);
                }
            }
        });
    }

    private void initView(){
        recyclerView = view.findViewById(R.id.recyclerview);
        ivRightArrow = view.findViewById(R.id.iv_right_arrow);
        ivLeftArrow = view.findViewById(R.id.iv_left_arrow);
        tvOftenGame = view.findViewById(R.id.tv_often_game);
        tvOftenContent = view.findViewById(R.id.tv_often_content);
        tvMore = view.findViewById(R.id.tv_more);

        // Horizontal and not reversed, so position 0 is at the left.
        recyclerView.setLayoutManager(new LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL,false));

        tvOftenGame.setOnClickListener(new OnClickListener() {
            // 连续点击次数
            public static final int COUNTS = 10;
            // 规定一定时间内连续点击
            public static final long DURATION = 3 * 1000;
            // 用数组来保存要点击的时间
            public long[] mHits = new long[COUNTS];

            @Override
            public void onClick(View v) {
                // 将mHits数组向前移位
                System.arraycopy(mHits, 1, mHits, 0, mHits.length - 1);
                // 获取当前系统时间，从开机到现在所经过的毫秒数
                mHits[mHits.length - 1] = SystemClock.uptimeMillis();
                // mHits[0] holds the tenth-last click time. If it falls within the last 3000 ms,
                // ten clicks landed within 3 s. For example, clicks every 300 ms from 0 to 2700 ms
                // trigger on the tenth, and every further quick click triggers again.
                if (mHits[0] >= (SystemClock.uptimeMillis() - DURATION)) {
                    // Only shows a fixed text; no other state changes.
                    Toast.makeText(context, "1.3.01051_channel_202101051", Toast.LENGTH_SHORT).show();
                }
            }
        });
        recyclerView.addOnScrollListener(new ArrowScrollListener() {
            @Override
            public void setArrowType(int arrowType) {
                if(isShowArrow){
                    // Type 2 shows only the right arrow, 1 only the left, and 3 both; any other
                    // value leaves both arrows unchanged.
                    if(arrowType == 2){
                        ivRightArrow.setVisibility(View.VISIBLE);
                        ivLeftArrow.setVisibility(View.GONE);
                    }else if(arrowType == 1){
                        ivRightArrow.setVisibility(View.GONE);
                        ivLeftArrow.setVisibility(View.VISIBLE);
                    }else if(arrowType == 3){
                        ivRightArrow.setVisibility(View.VISIBLE);
                        ivLeftArrow.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
        OftenEventManager.getInstance().addListener(new OftenGameListener() {
            @Override
            public void updateOftenGame(String gameId) {
                // Each update event passes the game id to loadOftenGame, which either reorders the
                // current list or refetches it.
                loadOftenGame(gameId);
            }
        });
        tvMore.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mIMoreClickListener != null) {
                    // Receives the full list, not the 20-entry slice, so the listener sees every
                    // game.
                    mIMoreClickListener.onClickIMoreView(gameIdBeans);
                }
            }
        });
    }


    private void loadNetOftenGame(){
        RequestOftenGame requestOftenGame = new RequestOftenGame();
        requestOftenGame.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestOftenGame.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());
        // The target user is the cached user itself, so this fetches the current user's own list.
        requestOftenGame.setTargetUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
        requestOftenGame.setType(1);

        RequestBean<RequestOftenGame> oftenGameRequestBean = new RequestBean<RequestOftenGame>();
        oftenGameRequestBean.setService(CoreNetWork.GET_OFTEN);
        oftenGameRequestBean.setDataContent(requestOftenGame);

        CoreNetWork.getCoreApi().getOftenGame(oftenGameRequestBean).map(new ResponseConverter(OftenGameBean.class))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<OftenGameBean>() {
                    @Override
                    public void onConnectError() {
                    }

                    @Override
                    public void onBusinessError(int errorCode, String msg) {
                        ToastUtil.showCenterToast(msg);
                    }

                    @Override
                    public void onNext(OftenGameBean oftenGameBean) {
                        // Converts the server's played-games list into id beans and replaces the
                        // shown rows through the private setData.
                        setData(GameIdBean.getOftenBean(oftenGameBean.getPlayGamesList()));

                    }
                });
    }

    private void loadOftenGame(String gameId){
        // With a non-empty id and an existing list, the id is put first and the old list is
        // appended after it. Later entries equal to the id are then removed. For example, [5,7,3]
        // with id "7" becomes [7,5,7,3] and then [7,5,3]. With an empty id or no list yet, the
        // list is fetched from the server instead.
        if (!TextUtils.isEmpty(gameId) && gameIdBeans != null) {
            Log.i("loadOftenGame","loadOftenGame_!=null");
            List<GameIdBean> allOftenList = new ArrayList<>();
            GameIdBean gameIdBean = new GameIdBean();
            // Integer.valueOf throws NumberFormatException if the id is not a decimal integer.
            gameIdBean.setGameId(Integer.valueOf(gameId));
            allOftenList.add(gameIdBean);
            allOftenList.addAll(gameIdBeans);
            // Starts at 1 so the newly inserted first entry is never removed.
            for (int i = 1; i < allOftenList.size(); i++) {
                if(TextUtils.equals(String.valueOf(allOftenList.get(i).getGameId()), gameId)){
                    allOftenList.remove(i);
                }
            }
            setData(allOftenList);
        } else {
            Log.i("loadOftenGame","loadOftenGame_==null");
            loadNetOftenGame();
        }
    }

    /**
      * 常玩游戏数据设置
      * @param gameModuleBean
      * @param itemClickListener
      * @param moreClickListener
    */
    public void setData(GameModuleBean gameModuleBean, IItemClickListener itemClickListener, IMoreClickListener moreClickListener) {
        // gameModuleBean and its game list are dereferenced directly, so neither may be null.
        Log.i("loadOftenGame","setData_start"+gameModuleBean.getGameList().size());
        this.mItemClickListener = itemClickListener;
        this.mIMoreClickListener = moreClickListener;
        // The caller's list is stored as is, not copied, so later private setData calls clear and
        // refill that same list.
        this.gameIdBeans = gameModuleBean.getGameList();
        tvOftenGame.setVisibility(View.VISIBLE);
        // In this mode the arrows stay hidden whatever the scroll listener reports.
        isShowArrow = false;
        ivRightArrow.setVisibility(View.GONE);
        ivLeftArrow.setVisibility(View.GONE);
        List<GameIdBean> resultBeans = gameIdBeans;
        // More than 20 games shows the "more" button and only the first 20 rows. For example, 25
        // games show 20 rows, and "more" still receives all 25.
        if(gameIdBeans.size()>20){
            tvMore.setVisibility(View.VISIBLE);
            // 最多显示20个
            resultBeans = gameIdBeans.subList(0,20);
        }
        // subList is a view backed by gameIdBeans, not a copy.
        adapter.setNewData(resultBeans);

        this.oftenTitle = gameModuleBean.getTitle();
        this.oftenContent = gameModuleBean.getDesc();
    }

    /**
     * 不带点击事件的数据设置
     * @param oftenGameSourceBeans
     */
    public void setDataNoClick(List<OftenGameBean.OftenGame> oftenGameSourceBeans) {
        isClickOften = false;
        // Item clicks do nothing in this mode, because the adapter's click handler checks the
        // listener for null.
        this.mItemClickListener = null;
        this.gameIdBeans = GameIdBean.getOftenBean(oftenGameSourceBeans);

        // Uses the source list size: up to 5 games hides both arrows and ignores scrolling, and 6
        // or more shows both and lets scrolling change them.
        if(oftenGameSourceBeans.size()<=5){
            isShowArrow = false;
            ivRightArrow.setVisibility(View.GONE);
            ivLeftArrow.setVisibility(View.GONE);
        }else{
            isShowArrow = true;
            ivRightArrow.setVisibility(View.VISIBLE);
            ivLeftArrow.setVisibility(View.VISIBLE);
        }
        // This mode has no 20-row cap, so every converted entry is shown.
        adapter.setNewData(gameIdBeans);
        tvOftenGame.setText(getResources().getString(R.string.vs_often_game));
        tvOftenContent.setVisibility(View.GONE);
    }
    /**
     * 更新常玩游戏列表数据
     * @param gameIdBeans
     */
    private void setData(List<GameIdBean> gameIdBeans) {

        Log.i("loadOftenGame","setData11111："+gameIdBeans.size());
        tvOftenGame.setVisibility(View.VISIBLE);
        // Fills in place so the list stays the same object that click handlers and callers already
        // hold.
        if(this.gameIdBeans != null){
            this.gameIdBeans.clear();
        } else {
            this.gameIdBeans = new ArrayList<>();
        }
        this.gameIdBeans.addAll(gameIdBeans);
        List<GameIdBean> resultBeans = this.gameIdBeans;
        // Same 20-row cap and "more" button as the public setData.
        if(this.gameIdBeans.size()>20){
            tvMore.setVisibility(View.VISIBLE);
            resultBeans = this.gameIdBeans.subList(0,20);
        }
        adapter.setNewData(resultBeans);
        tvOftenGame.setText(getResources().getString(R.string.vs_often_game));
        Log.i("loadOftenGame","setData11111end："+this.gameIdBeans.size());
    }

    public void setOtherUserUi(){
        // Hides only the title; the game strip stays visible.
        tvOftenGame.setVisibility(View.GONE);
    }
    /**
     * Adapter built on OftenGameItem tiles. Each tile carries its bound position in its view tag,
     * and onClick reads that tag back to find the clicked game.
     */
    private class ListAdapter extends RecyclerView.Adapter<ListAdapter.Holder> implements OnClickListener{

        public ListAdapter() {
        }

        @Override
        public int getItemCount() {
            return gameIdBeans.size();
        }

        @Override
        public void onClick(View v) {
            // onBindViewHolder stored the position as the tag, so it unboxes to an int here.
            int index = (int) v.getTag();
            GameIdBean gameIdBean = gameIdBeans.get(index);
            if(mItemClickListener != null){
                mItemClickListener.onClickItemView(gameIdBean.getGameId(), index);
            }
        }
        @Override
        public void onBindViewHolder(Holder holder, int position) {
            try {
                GameIdBean gameIdBean = gameIdBeans.get(position);
                OftenGameItem item = (OftenGameItem) holder.itemView;
                // Logs the tile width after layout has run; binding continues without waiting for
                // it.
                item.post(new Runnable() {
                    @Override
                    public void run() {
                        Log.i("OftenGameView", "item的宽" +item.getWidth());
                    }
                });
                item.setData(gameIdBean);
                item.setTag(position);
            }catch (Exception e){
                    e.printStackTrace();
            }
        }

        @Override
        public Holder onCreateViewHolder(ViewGroup parent, int viewType){
            RelativeLayout layout = new OftenGameItem(context);
            Holder holder = new Holder(layout);
            layout.setOnClickListener(this);
            return holder;
        }

        class Holder extends RecyclerView.ViewHolder{
            public Holder(View itemView) {
                super(itemView);
            }
        }
    }

    /**
     * 条目点击事件
     */
    public interface IItemClickListener {
        /**
         * gameId is the clicked entry's id and index its position in gameIdBeans.
         */
        void onClickItemView(int gameId, int index);
    }

    /**
     * 更多点击事件
     */
    public interface IMoreClickListener {
        void onClickIMoreView(List<GameIdBean> gameIds);
    }
}
