/*
 * Feeds a RecyclerView home screen from a list of GameModuleBean rows, where each bean's type
 * picks the custom view that draws it. setBeans loads the module list from a HomeInfoBean, puts a
 * title row in front and registers a listener that copies online player counts into the games of
 * certain row types before redrawing. onCreateViewHolder turns a type into a holder wrapping one
 * view class, and onBindViewHolder picks by holder class which view receives the bean.
 * updateNativeAd adds two ad rows and needs setBeans to have run first. Binding also keeps state
 * across calls: a row counter and a one-shot native-ad flag.
 */
package com.cocos.vs.game.module.game;

import gamesdk.core.base.module.online.home.HomeOnlineNumListener;
import shared.data.local.game.online.store.GameMapStore;

import android.content.Context;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.RecyclerView;

import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameModuleBean;
import com.cocos.vs.core.bean.RefreshHomeNumBean;
import com.cocos.vs.game.bean.HomeInfoBean;
import com.cocos.vs.game.module.game.widget.CPView;
import com.cocos.vs.game.module.game.widget.EightGameView;
import com.cocos.vs.game.module.game.widget.ElevenGameView;
import com.cocos.vs.game.module.game.widget.FictitiousGameView;
import com.cocos.vs.game.module.game.widget.FifthKindsGameView;
import com.cocos.vs.game.module.game.widget.FourteenGameView;
import com.cocos.vs.game.module.game.widget.HomeTitleItem;
import com.cocos.vs.game.module.game.widget.ImportantGameView;
import com.cocos.vs.game.module.game.widget.NativeAdView;
import com.cocos.vs.game.module.game.widget.NineGameView;
import com.cocos.vs.game.module.game.widget.SevenGameView;
import com.cocos.vs.game.module.game.widget.TenGameView;
import com.cocos.vs.game.module.game.widget.ThirteenGameView;
import com.cocos.vs.game.module.game.widget.TwelveGameView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GameModuleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row types, compared against GameModuleBean.getType(); the values are not in sequence and
     * some names differ from their values (TYPE_EIGHT is 20), so match on the constant, not the
     * number its name suggests.
     */
    public static final int TYPE_CP =1;
    public static final int TYPE_IMPORTANT = 2;
    public static final int TYPE_FIVE = 5;
    public static final int TYPE_CP_ALL =4;
    public  static final int TYPE_LIST =3;
    public static final int TYPE_COUNT = 6;

    public static final int TYPE_SEVEN = 7;
    public static final int TYPE_EIGHT = 20;
    public static final int TYPE_NINE = 9;
    public static final int TYPE_TEN = 21;
    public static final int TYPE_ELEVEN = 22;
    public static final int TYPE_TWELVE = 23;
    public static final int TYPE_THIRTEEN = 24;
    public static final int TYPE_FOURTEEN = 26;
    public static final int TYPE_FIFTEEN = 25;

    public static final int TYPE_HOME_TITLE = 8;

    public static final int TYPE_NATIVE_AD = 27;
    public static final int TYPE_SIXTY_SIX = 66;

    /**
     * Rows in display order; starts empty, is replaced by the list setBeans takes from the
     * HomeInfoBean, and is then changed in place by setBeans and updateNativeAd.
     */
    public List<GameModuleBean> beans;
    public Context context;
    public OnGameItemClickListener mGameItemListener;


    /**
     * Source of the title row's data and target of the online-count flag; it is null until
     * setBeans runs, so title binding and online updates depend on that call.
     */
    public HomeInfoBean homeBean;


    public GameModuleAdapter(Context context, OnGameItemClickListener target) {
        super();
        this.context = context;
        mGameItemListener = target;
        beans = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public int getItemViewType(int position) {
        return beans.get(position).getType();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {

        Log.i("viewType__","type::"+type);
        // Several types share a holder: TYPE_FIVE and TYPE_NINE both build NineHolder, TYPE_EIGHT,
        // TYPE_FIFTEEN and TYPE_SIXTY_SIX all build EightHolder, and TYPE_LIST builds SevenHolder,
        // so each group binds the same way.
        if (type == TYPE_CP) {
            return new CPHolder(new CPView(context));
        }else if(type == TYPE_CP_ALL){
            return new CPAllHolder(new CPView(context));
        }
        else if (type == TYPE_IMPORTANT) {
            return new ImportantHolder(new ImportantGameView(context));
        }else if(type == TYPE_FIVE){
            return new NineHolder(new NineGameView(context));
        }else if(type == TYPE_LIST){
            return new SevenHolder(new SevenGameView(context));
        } else if (type == TYPE_EIGHT) {
            return new EightHolder(new EightGameView(context));
        } else if(type == TYPE_NINE){
            return new NineHolder(new NineGameView(context));
        }else if (type == TYPE_TEN) {
            return new TenHolder(new TenGameView(context));
        }else if (type == TYPE_ELEVEN) {
            return new ElevenHolder(new ElevenGameView(context));
        }else if (type == TYPE_TWELVE) {
            return new TwelveHolder(new TwelveGameView(context));
        }else if (type == TYPE_THIRTEEN) {
            return new ThirteenHolder(new ThirteenGameView(context));
        }else if (type == TYPE_FOURTEEN) {
            return new FourteenHolder(new FourteenGameView(context));
        }else if (type == TYPE_FIFTEEN) {
            return new EightHolder(new EightGameView(context));
        }else if (type == TYPE_SIXTY_SIX) {
            return new EightHolder(new EightGameView(context));
        }else if(type == TYPE_HOME_TITLE){
            return new HomeTitleHolder(new HomeTitleItem(context));
        }else if(type == TYPE_NATIVE_AD){
            return new NativeAdHolder(new NativeAdView(context));
        }


        // Any type not matched above, such as TYPE_SEVEN or TYPE_COUNT, falls back to a
        // FictitiousGameView row.
        return new LISTHolder(new FictitiousGameView(context));
    }
    /**
     * Counts NineHolder binds; each such bind stamps the current value on its bean and then
     * increments, so the first gets 0, the next 1, and so on, across every bind including rebinds.
     */
    public int mPosition = 0 ;
    /**
     * Cleared after the first NineHolder bean with at least two games is marked to show a native
     * ad.
     */
    public boolean showNativeAd = true ;
    public boolean isRefreshLineNum = true ;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        GameModuleBean bean = beans.get(position);
        // Dispatch is by holder class, which onCreateViewHolder fixed from the type, so a new row
        // type needs a branch in both methods.
        if(holder instanceof  CPHolder){
            ((CPView)holder.itemView).setData(bean,mGameItemListener,false);
        }else if(holder instanceof CPAllHolder){
            ((CPView)holder.itemView).setData(bean,mGameItemListener,true);
        }else if(holder instanceof ImportantHolder){
            ((ImportantGameView)holder.itemView).setData(bean,mGameItemListener);
        }else if(holder instanceof LISTHolder){
            ((FictitiousGameView)holder.itemView).setData(bean,mGameItemListener);
        } else if (holder instanceof FiveHolder){
            ((FifthKindsGameView)holder.itemView).setData(bean,mGameItemListener);
        }else if(holder instanceof SevenHolder){
            ((SevenGameView)holder.itemView).setData(bean,mGameItemListener);
        } else if (holder instanceof EightHolder){
            ((EightGameView)holder.itemView).setData(bean,mGameItemListener);
        }else if (holder instanceof TenHolder) {
            // Ten, Eleven, Twelve and Fourteen rows call setGamIdListsPosition on the bean before
            // handing it to the view.
            bean.setGamIdListsPosition();
            ((TenGameView)holder.itemView).setData(bean, mGameItemListener);
        }else if (holder instanceof ElevenHolder) {
            bean.setGamIdListsPosition();
            ((ElevenGameView)holder.itemView).setData(bean, mGameItemListener);
        }else if (holder instanceof TwelveHolder) {
            bean.setGamIdListsPosition();
            ((TwelveGameView)holder.itemView).setData(bean, mGameItemListener);
        }else if (holder instanceof ThirteenHolder) {
            ((ThirteenGameView)holder.itemView).setData(bean, mGameItemListener);
        }else if (holder instanceof NineHolder) {
            NineGameView nineGameView = ((NineGameView)holder.itemView) ;
            // Example: if the first NineHolder bound has 3 games, its bean gets
            // setShowNative(true) and the flag drops to false, so no later bean is marked; a first
            // bean with only 1 game is skipped and the flag stays set for the next one.
            if(showNativeAd) {
                if(bean.getGameList().size() >=2) {
                    bean.setShowNative(showNativeAd);
                    showNativeAd = false ;
                }
            }
            bean.setPosition(mPosition);
            nineGameView.setData(bean, mGameItemListener);
            mPosition ++;
        }else if(holder instanceof HomeTitleHolder){
           ((HomeTitleItem)holder.itemView).setData(homeBean,mGameItemListener);
        }else if(holder instanceof FourteenHolder){
            FourteenGameView fourteenGameView = ((FourteenGameView)holder.itemView) ;
            bean.setGamIdListsPosition();
            fourteenGameView.setData(bean, mGameItemListener);
        }else if(holder instanceof NativeAdHolder){
            NativeAdView nativeAdView = ((NativeAdView)holder.itemView);
            nativeAdView.setData(bean,mGameItemListener);
        }
    }




    /**
     * Must run before updateNativeAd and before any online update, since both use what it sets;
     * the title row goes to index 0, so every module shifts down by one.
     */
    public void setBeans(HomeInfoBean homeInfoBean) {
        this.homeBean = homeInfoBean;
        this.beans = homeBean.getConfigGameModuleList();
        GameModuleBean bean = new GameModuleBean();
        bean.setType(TYPE_HOME_TITLE);
        beans.add(0,bean);
        notifyDataSetChanged();

        // Registers a new listener on every call to setBeans; each update walks the rows currently
        // in beans, so rows added later by updateNativeAd are seen too.
        GameMapStore.getInstance().registerListener(new HomeOnlineNumListener() {
            @Override
            public void updateOnlineNum(HashMap<Integer, RefreshHomeNumBean.GameList> numHashMap) {
                Log.i("refreshonlinenum","updateOnlineNum_startadapter");
                for(int i = 0 ; i < beans.size() ; i++){
                    int type = beans.get(i).getType();
                    // Only these row types take online counts: 1 and 4 are TYPE_CP and
                    // TYPE_CP_ALL, plus TYPE_EIGHT, TYPE_TEN, TYPE_SIXTY_SIX and TYPE_FIFTEEN.
                    if( type == 1 || type == 4 || type == TYPE_EIGHT || type == TYPE_TEN
                            || type == TYPE_SIXTY_SIX || type == TYPE_FIFTEEN ) {

                        List<GameIdBean> list = beans.get(i).getGameList() ;

                        for(int j = 0 ; j < list.size() ; j++){

                            int moduleGameId = list.get(j).getModuleGameId() ;
                            RefreshHomeNumBean.GameList  gameList =  numHashMap.get(moduleGameId) ;
                            // Games whose module game id has no entry in the map keep their
                            // previous online count.
                            if(gameList != null ){
                                list.get(j).setOnlineCount(gameList.getOnlineCount());
                            }

                        }

                    }


                }
                // Marks on the home bean that online counts have arrived, then redraws the whole
                // list.
                homeBean.setIfHaveOnlineNum(true);
                notifyDataSetChanged();
            }
        });

    }




    /**
     * The second insert uses indices after the first, e.g. [title, A, B, C] becomes [title, ad, A,
     * B, C] and then [title, ad, A, B, ad, C]; the list needs at least three rows beforehand or
     * add(4) throws IndexOutOfBoundsException, and each call adds two more ads.
     */
    public void updateNativeAd(  ){
        GameModuleBean bean = new GameModuleBean();
        bean.setType(TYPE_NATIVE_AD);
        beans.add(1,bean);
        GameModuleBean bean1 = new GameModuleBean();
        bean1.setType(TYPE_NATIVE_AD);
        beans.add(4,bean1);
        notifyDataSetChanged();
    }

    /**
     * The holder classes carry no state; they exist so onBindViewHolder can tell rows apart with
     * instanceof.
     */
    class CPHolder extends RecyclerView.ViewHolder {
        public CPHolder(View itemView) {
            super(itemView);
        }

    }

    class CPAllHolder extends RecyclerView.ViewHolder {
        public CPAllHolder(View itemView) {
            super(itemView);
        }

    }


    class ImportantHolder extends RecyclerView.ViewHolder {
        public ImportantHolder(View itemView) {
            super(itemView);
        }

    }

    class LISTHolder extends RecyclerView.ViewHolder {
        public LISTHolder(View itemView) {
            super(itemView);
        }

    }


    class FiveHolder extends RecyclerView.ViewHolder {
        public FiveHolder(View itemView) {
            super(itemView);
        }

    }

    class SevenHolder extends RecyclerView.ViewHolder {
        public SevenHolder(View itemView) {
            super(itemView);
        }

    }

    class EightHolder extends RecyclerView.ViewHolder {
        public EightHolder(View itemView) {
            super(itemView);
        }

    }

    class NineHolder extends RecyclerView.ViewHolder {
        public NineHolder(View itemView) {
            super(itemView);
        }

    }

    class TenHolder extends RecyclerView.ViewHolder {
        public TenHolder(View itemView) {
            super(itemView);
        }
    }

    class ElevenHolder extends RecyclerView.ViewHolder {
        public ElevenHolder(View itemView) {
            super(itemView);
        }
    }

    class TwelveHolder extends RecyclerView.ViewHolder {
        public TwelveHolder(View itemView) {
            super(itemView);
        }
    }

    class ThirteenHolder extends RecyclerView.ViewHolder {
        public ThirteenHolder(View itemView) {
            super(itemView);
        }
    }

    class FourteenHolder extends RecyclerView.ViewHolder {
        public FourteenHolder(View itemView) {
            super(itemView);
        }
    }

    class HomeTitleHolder extends RecyclerView.ViewHolder{

        public HomeTitleHolder(View itemView) {
            super(itemView);
        }
    }

    class NativeAdHolder extends RecyclerView.ViewHolder{

        public NativeAdHolder(View itemView) {
            super(itemView);
        }
    }



}
