/*
 * Card for one featured game. init inflates the layout and keeps the icon, name, description and
 * open-button views. setData fills them from the game-info cache entry for the given id. Only the
 * open button is wired here. A tap on it logs a module_banner_click event with the game id, its
 * sequence number, the module id and position, and a type of 2. It then passes the cached game id
 * to the caller's listener.
 */
package com.cocos.vs.game.module.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vsbase.lib.common.core.utils.image.IconLoader;

import com.cocos.lib.R;
import com.cocos.vs.core.bean.GameIdBean;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.game.module.game.OnGameItemClickListener;
import com.cocos.vs.interfacefactory.FactoryManage;

import java.util.HashMap;

import org.json.JSONObject;

public class ImportantGameItem extends RelativeLayout {

    public Context context;
    public TextView tvImportantName;
    public TextView tvImportantContent;
    public ImageView ivIcon;
    public TextView tvOpen;

    public ImportantGameItem(Context context) {
        super(context);
        init(context);
    }

    public ImportantGameItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ImportantGameItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }


    private void init(Context context) {
        this.context = context;
        View view = RelativeLayout.inflate(context, R.layout.vs_game_item_important,this);
        tvImportantName = view.findViewById(R.id.tv_important_name);
        tvImportantContent = view.findViewById(R.id.tv_important_content);
        tvOpen = view.findViewById(R.id.tv_open);
        ivIcon = view.findViewById(R.id.iv_icon);
    }

    /**
     * When the game id is not in the cache, the card shows the default image and empty text,
     * and its open button has no click listener.
     */
    public void setData(GameIdBean data, OnGameItemClickListener clickListener, String moduleId, String modulePosition) {
        // The lookup runs on every bind. The else branch clears the text and listener, so a reused
        // card keeps nothing from the game it showed before.
        GameListBean.GameInfo info = GameInfoCache.getInstance().getGameInfo(data.getGameId());
        if (info != null) {
            // Loads the wide promotional image, with the default propaganda drawable as the
            // placeholder.
            IconLoader.loadImageWithPlaceholder(context, ivIcon, info.getGameImageSpread(), R.drawable.vs_game_default_propaganda);
            tvImportantName.setText(info.getGameName());
            tvImportantContent.setText(info.getGameDesc());
            tvOpen.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a null listener the button does nothing, and no event is logged either.
                    if (clickListener != null) {
                        HashMap<String, String> hashMap = new HashMap<>();
                        hashMap.put("game_id", String.valueOf(data.getGameId()));
                        hashMap.put("position", data.getSeqNum());
                        hashMap.put("module_id",moduleId);
                        hashMap.put("module_postion",modulePosition);
                        hashMap.put("type",String.valueOf(2));
                        JSONObject jsonObject = JsonParser.mapToJson(hashMap);
                        FactoryManage.getInstance().getStatisticsFactory().onCustom("module_banner_click", jsonObject);

                        // Uses the id from the cached info rather than from data; the info was
                        // looked up by data's id.
                        clickListener.onGameModuleClick(info.getGameId());
                    }
                }
            });
        } else {
            IconLoader.loadImageWithPlaceholder(context, ivIcon, null, R.drawable.vs_game_default_propaganda);
            tvImportantName.setText("");
            tvImportantContent.setText("");
            tvOpen.setOnClickListener(null);
        }
    }


}
