/*
 * Shows one recommended community thread as a card item: a title, a background picture from the
 * thread's first image, and an optional author row. bindData fills the views that initView found
 * during construction. It sends each picture through loadImage and each tap target through
 * setJumpEvent. Tap handlers are kept on the view through ViewMethodCall, so a recycled item that
 * is bound to new data updates its existing handler rather than adding another.
 */
package com.nearme.cards.widget.card.impl.community.gamelist;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.heytap.cdo.card.domain.dto.games.resource.UserDto;
import com.heytap.cdo.card.domain.dto.tribe.TribeThreadDto;
import com.nearme.ComponentManager;
import com.nearme.cardcore.AppResources;
import com.nearme.cards.adapter.JumpHelper;
import com.nearme.cardcore.client.api.listener.OnJumpListener;
import app.config.AppConfig;
import com.nearme.cardcore.util.StatUtil;
import com.nearme.module.jump.action.ViewMethodCall;
import com.nearme.cardcore.widget.card.CardKey;
import com.nearme.cardcore.widget.card.helper.view.ViewUtil;
import com.nearme.common.util.AppUtil;
import com.nearme.common.util.ListUtils;
import com.nearme.imageloader.CornerConfig;
import com.nearme.imageloader.ImageLoader;
import com.nearme.imageloader.LoadOptions;

import java.util.Map;

public class GameRecommendItemView extends RelativeLayout {

    private ImageView backgroundImage;
    private TextView nameView;
    private View userContainer;
    private ImageView userIcon;
    private TextView userName;

    /**
     * Inflates the layout with this view as its root. It must run before bindData, which uses
     * every field set here.
     */
    private void initView(Context context){
        RelativeLayout.inflate(context, AppResources.Layout.game_recommend_item, this);
        backgroundImage=findViewById(AppResources.IdRes.game_list_bg);
        nameView=findViewById(AppResources.IdRes.game_list_name);

        userContainer=findViewById(AppResources.IdRes.user_container);
        userIcon=findViewById(AppResources.IdRes.user_icon);
        userName=findViewById(AppResources.IdRes.user_name);

        ViewUtil.setClickFeedback(this,new View[]{this},true);
    }

    public GameRecommendItemView(Context context) {
        this(context,null);
    }

    public GameRecommendItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * threadDto must not be null, because its title is read at once. Each branch sets the image
     * and the visibility explicitly, so a reused view never keeps content from an earlier thread.
     */
    public void bindData(CardKey key, TribeThreadDto threadDto, Map<String, String> localParam, OnJumpListener jump, int position){
        nameView.setText(threadDto.getTitle());

        if(!ListUtils.isNullOrEmpty(threadDto.getImgs())) {
            String url = threadDto.getImgs().get(0);
            loadImage(backgroundImage, url, AppResources.Drawable.card_default_rect_10_dp, localParam, 10, 0, false);
        }else{
            loadImage(backgroundImage, "", AppResources.Drawable.card_default_rect_10_dp, localParam, 10, 0, false);
        }

        if(threadDto.getUser()!=null) {
            userContainer.setVisibility(VISIBLE);
            UserDto userDto = threadDto.getUser();
            // An avatar URL that contains this marker is loaded with the avatar flag set. Any
            // other URL uses the same placeholder and corners without the flag. A null avatar goes
            // to the else branch, where only the placeholder is shown.
            if(userDto.getAvatar()!=null && userDto.getAvatar().contains("avatar-cdn-example")){
                loadImage(userIcon, userDto.getAvatar(), AppResources.Drawable.uikit_default_avatar, localParam, 4, 0, true);
            }else{
                loadImage(userIcon, userDto.getAvatar(), AppResources.Drawable.uikit_default_avatar, localParam, 4, 0, false);
            }
            userName.setText(userDto.getUsername());
            setJumpEvent(userContainer, userDto.getActionParam(), null, localParam, threadDto.getTid(), 20, position, jump, null, key);
        }else{
            userContainer.setVisibility(GONE);
        }

        // The whole item jumps to the thread's action target and reports the thread's stat map. If
        // the thread has no action parameter, any handler left from an earlier bind is cleared.
        setJumpEvent(this, threadDto.getActionParam(), null, localParam, threadDto.getTid(), 29, position, jump, threadDto.getStat(), key);
    }

    /**
     * The nine arguments are stored in this exact order and unpacked by index in execute. Adding
     * or reordering a parameter therefore means changing obtain's count, setArgs, the constructor
     * call and the indexes together.
     */
    protected void setJumpEvent(View view, String path, Map actionParams,Map<String, String> localParam, long id, int position, int actionType, OnJumpListener callBackListener, Map<String, String> privateParams, CardKey cardKey) {
        // With neither a path nor any action parameters there is no target, so any earlier handler
        // is removed and the view stops reacting to taps.
        if (TextUtils.isEmpty(path) && (actionParams==null || actionParams.size()<=0)) {
            ViewMethodCall.clear(view);
            return;
        }
        // reuse the jump handler already bound to this view when there is one
        ViewMethodCall cj = ViewMethodCall.obtain(view, "String_Map_Map_long_int_int_OnJumpListener_Map", 9);
        if (cj != null) {
            cj.setArgs(path, actionParams, localParam, id, position, actionType, callBackListener, privateParams, cardKey).invoke(view, "String_Map_Map_long_int_int_OnJumpListener_Map");
            return;
        }
        new ViewMethodCall(path, actionParams, localParam, id, position, actionType, callBackListener, privateParams, cardKey) {
            @Override
            protected void execute(Object[] jumpParams) {
                String path = (String) jumpParams[0];
                Map actionParams = (Map) jumpParams[1];
                Map localParam = (Map) jumpParams[2];
                long id = ((Long) jumpParams[3]).longValue();
                int position = ((Integer) jumpParams[4]).intValue();
                int actionType = ((Integer) jumpParams[5]).intValue();
                OnJumpListener callBackListener = (OnJumpListener) jumpParams[6];
                Map privateParams = (Map) jumpParams[7];
                CardKey cardKey = (CardKey) jumpParams[8];
                // Debug logging dereferences cardKey, so a null CardKey would crash only in debug
                // builds.
                if (AppConfig.DEBUG) {
                    com.nearme.network.util.LogUtility.debug("nearme.cards", ("Card::setJumpEvent onClick cardKey = " + cardKey.getKey()) + " posInListView = " + cardKey.getPosInListView());
                }

                // Stats are reported before navigating. privateParams is null for the author row.
                StatUtil.reportClick(privateParams);
                JumpHelper.jump(getContext(), path, null);
            }
        }.invoke(view, "String_Map_Map_long_int_int_OnJumpListener_Map");
    }


    /**
     * Shared by every instance. It is fetched on the first call that has a non-empty URL and is
     * never reset.
     */
    private static ImageLoader imageLoader;
    /**
     * type selects the corner shape. A value of 1 sets the first two radii and zeroes the other
     * two, 2 sets all four, and any other value keeps the builder default. A cornerSize of 0 or
     * less gives no corner config. Every caller here passes type 0.
     */
    private void loadImage(ImageView imageView, String actionParam, int resId, Map<String, String> localParam, float cornerSize, int type, boolean isAvator) {
        if (!TextUtils.isEmpty(actionParam)) {
            if (imageLoader == null) {
                imageLoader = ComponentManager.getInstance().getImageLoader();
            }

            // Keep-alive is on only when keep_alive maps to the exact string "true".
            boolean isAlive = localParam != null && "true".equals(localParam.get("keep_alive"));
            CornerConfig.CornerConfigBuilder cornerTransform = null;
            if (cornerSize > 0.0f) {
                cornerTransform = new CornerConfig.CornerConfigBuilder(cornerSize);
                if (type == 1) {
                    cornerTransform.setRadii(cornerSize, cornerSize, 0.0f, 0.0f);
                } else if (type == 2) {
                    cornerTransform.setRadii(cornerSize, cornerSize, cornerSize, cornerSize);
                }
            }
            LoadOptions.LoadOptionsBuilder optionsBuilder = new LoadOptions.LoadOptionsBuilder();
            optionsBuilder.setSize(-1, -1);
            LoadOptions imageOptions = optionsBuilder
                    .setPlaceholderRes(resId)
                    .setCornerConfig(cornerTransform != null ? cornerTransform.build() : null)
                    .setFadeIn(false)
                    .setAvatar(isAvator)
                    .setKeepAlive(isAlive)
                    .build();
            // Without a target view, the image is only preloaded with the application context,
            // using a copy of the options with preload added.
            if (imageView == null) {
                imageLoader.loadImage(AppUtil.getAppContext(), actionParam, new LoadOptions.LoadOptionsBuilder(imageOptions).setPreload(true).build());
            } else {
                imageLoader.loadAndShowImage(actionParam, imageView, imageOptions);
            }
        } else if (imageView != null) {
            // An empty URL with no view does nothing.
            imageView.setImageResource(resId);
        }
    }

}
