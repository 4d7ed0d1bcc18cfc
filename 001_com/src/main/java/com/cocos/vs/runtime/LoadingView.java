/*
 * Loading screen that shows a game's icon, its name, a frame animation and a percentage text. The
 * constructor inflates the layout, binds its views, starts the frame animation and adds the
 * inflated tree as its child. The loading contract then drives the screen through setTipText and
 * updateProgress, which both write the same text view. The animation stops once progress reaches
 * 100.
 */
package com.cocos.vs.runtime;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import vsbase.lib.common.core.utils.image.IconLoader;
import vs.sdk.core.loading.LoadingContract;

import com.cocos.lib.R;
import com.cocos.vs.core.widget.CircleImageView;

public class LoadingView extends RelativeLayout implements LoadingContract.LoadingView {

    public ImageView circularZoomLoadingAnim;
    public RelativeLayout llLoading;
    public View view;
    public AnimationDrawable gameLoading;
    public TextView tvGameBfb;
    public CircleImageView iv;
    public TextView tv;
    public Context mContext;
    public CircleImageView imGameIcon;
    public TextView tvGameName;

    public LoadingView(Activity activity, String imGameIconUrl, String tvGameNameUrl) {
        super(activity);
        mContext = activity;
        view = inflate(activity, R.layout.vs_runtime_activity_game_loading, null);
        imGameIcon = (CircleImageView) view.findViewById(R.id.im_game_icon);
        tvGameName = (TextView) view.findViewById(R.id.tv_game_name);
        tvGameBfb = (TextView) view.findViewById(R.id.tv_game_bfb);
        circularZoomLoadingAnim = (ImageView) view.findViewById(R.id.czl_wait);
        llLoading = (RelativeLayout) view.findViewById(R.id.ll_loading);

        IconLoader.load(activity, imGameIcon, imGameIconUrl, R.anim.vs_runtime_cocos_balloon);
        tvGameName.setText(tvGameNameUrl);
        setGameCpAnimation();
        startGameCpAnimation();
        // The layout is inflated without a parent, so it appears only once it is added here;
        // getView returns this wrapper rather than the inflated tree.
        addView(view);
    }

    @Override
    public void setTipText(String msg) {
        tvGameBfb.setText(msg);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void setCoreDynamic(boolean success) {
    }

    /**
     * CP GameLoading
     */

    private void setGameCpAnimation() {
        // The drawable resource must be an animation list, or this cast fails.
        gameLoading = (AnimationDrawable) getResources().getDrawable(R.drawable.vs_runtime_cocos_game_loading_animation);
        circularZoomLoadingAnim.setImageDrawable(gameLoading);
    }

    private void startGameCpAnimation() {
        if (gameLoading != null && !gameLoading.isRunning()) {
            gameLoading.start();
        }
    }

    private void stopGameCpAnimation() {
        if (gameLoading != null && gameLoading.isRunning()) {
            gameLoading.stop();
            // Dropping the reference makes later start calls do nothing, so the animation cannot
            // be restarted after it stops.
            gameLoading = null;
        }
    }

    @Override
    public void updateProgress(long curLen, long tolLen) {
        // The two divisions by 1024 cancel, so this is the truncated percentage: 512 of 1024 bytes
        // gives 50 and the text reads 50%. The animation stops only when progress is exactly 100.
        int progress = (int) (((curLen * 1.0f) / 1024 / (tolLen * 1.0f / 1024)) * 100);
        tvGameBfb.setText(progress - progress % 1 + "%");
        if (progress == 100) {
            stopGameCpAnimation();
        }
    }
}
