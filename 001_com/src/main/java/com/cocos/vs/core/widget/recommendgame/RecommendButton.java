/*
 * A draggable floating image button that rotates through promoted games and reports taps on the
 * one shown. On its first setContext call it takes the game list from GameInfoCache, or fetches
 * and caches it. showSpreadGame then drops the current game, picks a start index, loads that icon
 * and begins a 7-second Handler loop that advances the index and wraps. Touch handling drags the
 * view inside screenWidth/screenHeight, snaps it to an edge on release, and treats a short
 * movement as a click. The view size used for clamping and snapping is only known after the first
 * onDraw.
 */
package com.cocos.vs.core.widget.recommendgame;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import vsbase.lib.common.core.net.observer.ResponseObserver;
import vsbase.lib.common.core.net.ResponseConverter;
import vsbase.lib.common.core.utils.DebugFlags;
import sdk.vs.base.core.store.GaIdStore;
import vsbase.lib.common.core.utils.image.IconLoader;

import com.cocos.vs.core.bean.SpreadGameBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.UserInfoCache;
import com.cocos.vs.core.bean.requestbean.RequestBean;
import com.cocos.vs.core.bean.requestbean.RequestSpreadGameBean;
import com.cocos.vs.core.net.CoreNetWork;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.interfacefactory.FactoryManage;


import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@SuppressLint("AppCompatCustomView")
public class RecommendButton extends ImageView {
    /**
     * Largest raw-pixel movement allowed on each axis between ACTION_DOWN and ACTION_UP for the
     * gesture to still count as a tap.
     */
    public static final float TOLERANCE_RANGE = 18f;
    /**
     * X轴修正值
     */
    public int xCorrection = 0;
    /**
     * Y轴修正值
     */
    public int yCorrection = 0;
    /**
     * Edge codes passed to setButtonWelt and stored in positionState.
     */
    public static final int POSITION_LEFT = 0;
    public static final int POSITION_RIGHT = 1;
    public static final int POSITION_UP = 2;
    public static final int POSITION_BELOW = 3;

    /**
     * 当前的位置
     */
    public int positionState = 1;
    /**
     * Finger offset inside the view at ACTION_DOWN, subtracted while moving so the view does not
     * jump under the finger; reset to 0 on ACTION_UP.
     */
    public float touchX;
    public float touchY;

    /**
     * 记录手按下的位置
     */
    public float mTouchStartX;
    /**
     * Raw screen coordinates, compared with the ACTION_UP coordinates to detect a tap.
     */
    public float mTouchStartY;

    /**
     * Used as the IconLoader context; while it is null the Handler does not advance the image.
     */
    public Activity context;

    /**
     * Copied from getWidth()/getHeight() in onDraw, so it stays 0 until the first draw and the
     * clamping then treats the button as having no size.
     */
    public int width;

    public int height;

    /**
     * 是否停止或者开始展示推荐游戏
     */
    public boolean isStopShowRecommendGame = false;

    /**
     * 记录当前正在显示的游戏
     */
    public int spreadGameTag = 0;
    /**
     * Ensures LoadSpreadGame runs only on the first setContext call.
     */
    public boolean isShowGame = false;

    public ISpreadGameClick iSpreadGameClick;
    public IRecommendGameShowPostion iRecommendGameShowPostion;
    /**
     * Server list minus the entry whose id equals gameId; stays null until showSpreadGame finds at
     * least one game.
     */
    public List<SpreadGameBean.SpreadGame> spreadGames;
    public int gameId;
    public static final float ASSIST_TOUCH_VIEW_ALPHA_RATE = 0.8f;
    public static final int ANIMATION_DURATION = 110;
    /**
     * Message code for the rotation timer; it equals the literal 1 used with
     * sendEmptyMessageDelayed and removeMessages.
     */
    public static final int FADE_OUT = 0X01;
    /**
     * Defaults that initView replaces with the measured display size.
     */
    public int screenWidth = 1080;
    public int screenHeight = 1920;


    /**
     * Display size as measured at construction; setOrientation rebuilds screenWidth/screenHeight
     * from these two values.
     */
    public int screenWidthTag;
    public int screenHeightTag;

    /**
     * Pixel band at the top and at the bottom in which a release may snap to the top or bottom
     * edge instead of a side.
     */
    public static final int Y_WELT_RATIO = 400;


    public RecommendButton(Context context) {
        super(context);
        initView(context);
    }

    public RecommendButton(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * Uses the cached list when present. Otherwise it fetches the list on the io scheduler and
     * handles the result on the main thread. On a business or connection error nothing is shown
     * and the rotation timer is never started.
     */
    private void LoadSpreadGame() {
        if (GameInfoCache.getInstance().getSpreadGameBean() != null) {
            Log.i("RecommendButton", "LoadSpreadGame:haveGame");
            showSpreadGame();
        } else {

            RequestSpreadGameBean requestBean = new RequestSpreadGameBean();
            // Dereferences the cached user info, so a user must already be stored in
            // UserInfoCache.
            requestBean.setUserId(UserInfoCache.getInstance().getUserInfo().getUserId());
            requestBean.setAuthToken(UserInfoCache.getInstance().getUserInfo().getAuthToken());

            RequestBean<RequestSpreadGameBean> request = new RequestBean<>();
            request.setService(CoreNetWork.CROSS_SPREAD_GAME_LIST);
            request.setDataContent(requestBean);
            CoreNetWork.getCoreApi()
                    .getCrossSpreadGameList(request)
                    .map(new ResponseConverter(SpreadGameBean.class))
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new ResponseObserver<SpreadGameBean>() {
                        @Override
                        public void onNext(SpreadGameBean spreadGameBean) {
                            Log.i("RecommendButton", "LoadSpreadGame:NohaveGame");
                            // Caching before showing means that later buttons take the first
                            // branch and make no request.
                            GameInfoCache.getInstance().setSpreadGameBean(spreadGameBean);
                            showSpreadGame();
                        }

                        @Override
                        public void onBusinessError(int i, String s) {

                        }

                        @Override
                        public void onConnectError() {

                        }
                    });
        }

    }

    private void initView(Context context) {

        screenWidth = DebugFlags.getScreenWidth(context);
        screenHeight = DebugFlags.getScreenHeight(context);
        screenWidthTag = DebugFlags.getScreenWidth(context);
        screenHeightTag = DebugFlags.getScreenHeight(context);

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {

                // Drops clicks that DebugFlags reports as too close to the previous one.
                if (DebugFlags.isFastClick()) {
                    return;
                }

                // Guards against a tap that arrives before the list is loaded or after the index
                // has gone past the list.
                if (iSpreadGameClick != null && spreadGames != null && spreadGames.size() > spreadGameTag) {

                    Map<String, String> eventMap = new HashMap<>();
                    eventMap.put("game_id", String.valueOf(spreadGames.get(spreadGameTag).getGameId()));
                    // Reports the position 1-based, while spreadGameTag is 0-based.
                    eventMap.put("position", String.valueOf(spreadGameTag + 1));
                    JSONObject jsonObject = JsonParser.mapToJson(eventMap);
                    FactoryManage.getInstance().getStatisticsFactory().onCustom("cocos_recommend_game_click", jsonObject);

                    iSpreadGameClick.spreadGameClick(spreadGames.get(spreadGameTag).getGameId());

                }
            }
        });

    }

    /**
     * Animates the view over 250 ms to the chosen edge and records that edge in positionState. The
     * horizontal cases animate translationX from getX() to 0 or to screenWidth - width. The
     * vertical cases measure from screen centre. With screenHeight 1920 and height 120,
     * POSITION_UP ends at -960 + 60 = -900, which puts the top at 0 for a view laid out at top
     * 900. POSITION_BELOW ends at 1920 - 60 - 960 = 900, so the top lands at 1800 = 1920 - 120.
     */
    private void setButtonWelt(int position) {

        switch (position) {
            case POSITION_LEFT:
                ObjectAnimator translationX;
                translationX = ObjectAnimator.ofFloat(this, "translationX", new float[]{this.getX(), 0});
                translationX.setDuration(250);
                translationX.start();
                positionState = POSITION_LEFT;
                break;

            case POSITION_RIGHT:
                translationX = ObjectAnimator.ofFloat(this, "translationX", new float[]{this.getX(), screenWidth - width});
                translationX.setDuration(250);
                translationX.start();
                positionState = POSITION_RIGHT;
                break;
            case POSITION_UP:
                Log.i("RecommendButton", "当前高度" + this.getY());
                Log.i("RecommendButton", "屏幕高度" + screenHeight + "屏幕宽度" + screenWidth);
                ObjectAnimator translationY;
                translationY = ObjectAnimator.ofFloat(this, "translationY", new float[]{this.getY() - screenHeight / 2 + height / 2, 0 - screenHeight / 2 + height / 2});
                translationY.setDuration(250);
                translationY.start();

                positionState = POSITION_UP;
                break;
            case POSITION_BELOW:
                Log.i("RecommendButton", "当前高度" + this.getY());
                ObjectAnimator translationY2;
                translationY2 = ObjectAnimator.ofFloat(this, "translationY", new float[]{this.getY() - screenHeight / 2 + height / 2, screenHeight - height / 2 - screenHeight / 2});
                translationY2.setDuration(250);
                translationY2.start();
                positionState = POSITION_BELOW;
                break;
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Records the current size for the touch clamping and the edge targets.
        width = getWidth();
        height = getHeight();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float endX = 0, endY = 0;
        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                setAlpha(1);
                clearAnimation();
                touchX = event.getX();
                touchY = event.getY();
                mTouchStartX = event.getRawX();
                mTouchStartY = event.getRawY();
                setRotation(0);
                // Returning true makes this view receive the rest of the gesture.
                return true;


            case MotionEvent.ACTION_MOVE:
                setAlpha(1);
                // The new left edge is the raw finger X, minus the grab offset, minus the
                // correction. For example, raw 500 with touchX 40 and xCorrection 0 gives 460.
                endX = event.getRawX() - touchX - xCorrection;
                endY = event.getRawY() - touchY - yCorrection;
                //不允许超出屏幕
                if (endX < 0) {
                    endX = 0;
                } else if (endX + width > screenWidth) {
                    // For example, with screenWidth 1080 and width 120, a result of 1000 is
                    // clamped to 960.
                    endX = screenWidth - width;
                }
                if (endY < 0) {
                    endY = 0;
                } else if (endY + height > screenHeight) {
                    endY = screenHeight - height;
                }
                // setX/setY set absolute positions by adjusting translation, so the view follows
                // the finger directly.
                setY(endY);
                setX(endX);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                //松手后吸附到最近的屏幕边缘
                float buttonX = getX() + width / (float) 2;
                float buttonY = getY() + height / (float) 2;
                int mWidth = screenWidth / 2;
                float yTouchTag = screenHeight - buttonY;
                // yTouchTag is the distance from the button centre to the bottom edge. Above this
                // test the centre lies within 400 px of the top, and the top is compared with the
                // nearer side. For example, with a 1080x1920 screen and centre (900, 200),
                // yTouchTag is 1720 > 1520; 200 > 1080 - 900 = 180, so the button snaps right.
                if (yTouchTag > screenHeight - Y_WELT_RATIO) {
                    if (buttonX > mWidth) {
                        if (buttonY > screenWidth - buttonX) {
                            setButtonWelt(POSITION_RIGHT);
                        } else {
                            setButtonWelt(POSITION_UP);
                        }
                    } else {

                        if (buttonY > buttonX) {
                            setButtonWelt(POSITION_LEFT);
                        } else {
                            setButtonWelt(POSITION_UP);
                        }

                    }
                } else if (yTouchTag < Y_WELT_RATIO) {
                    if (buttonX > mWidth) {
                        if (yTouchTag > screenWidth - buttonX) {
                            setButtonWelt(POSITION_RIGHT);
                        } else {
                            setButtonWelt(POSITION_BELOW);
                        }
                    } else {
                        if (yTouchTag > buttonX) {
                            setButtonWelt(POSITION_LEFT);
                        } else {
                            setButtonWelt(POSITION_BELOW);
                        }
                    }
                } else {
                    if (buttonX > mWidth) {
                        setButtonWelt(POSITION_RIGHT);
                    } else {
                        setButtonWelt(POSITION_LEFT);
                    }
                }
                touchX = 0;
                touchY = 0;

                float mEndX = event.getRawX();
                float mEndY = event.getRawY();
                // A tap needs movement under 18 px on both axes. Because this branch returns true
                // without calling super, the click listener from initView fires only through this
                // performClick.
                if (Math.abs(mEndX - mTouchStartX) < TOLERANCE_RANGE && Math.abs(mEndY - mTouchStartY) < TOLERANCE_RANGE) {
                    performClick();
                }
                return true;
            default:

                break;
        }
        // Other actions, such as ACTION_CANCEL, fall back to the default ImageView handling.
        return super.onTouchEvent(event);
    }

    /**
     * Loads the icon of the entry at spreadGameTag, using the gif loader when the URL ends in
     * ".gif". It then reports the index to the listener, or stores it in GaIdStore for
     * showSpreadGame to resume from when no listener is set.
     */
    private void setSpreadGameImage() {

        Log.i("RecommendButton", "setSpreadGameImage___position:" + spreadGameTag);

        String iconStr = spreadGames.get(spreadGameTag).getIcon();
        int gameId = spreadGames.get(spreadGameTag).getGameId();
        if (!TextUtils.isEmpty(iconStr)) {
            if (iconStr.endsWith(".gif")) {
                IconLoader.loadGif(context, this, iconStr);
            } else {
                IconLoader.loadImage(context, this, iconStr);
            }
        } else {
            // With no icon, the image URL comes from the cached game info for that id, so that
            // info must be cached.
            IconLoader.loadImage(context, this, GameInfoCache.getInstance().getGameInfo(gameId).getGameImageUrl());
        }

        if (iRecommendGameShowPostion != null) {
            iRecommendGameShowPostion.sendRecommendGameShowPosition(spreadGameTag);
        } else {
            GaIdStore.saveRecommendPosition(spreadGameTag);
        }

    }

    private void showSpreadGame() {
        Log.i("RecommendButton", "showSpreadGame");
        SpreadGameBean spreadGameBean = GameInfoCache.getInstance().getSpreadGameBean();
        if (spreadGameBean == null) {
            return;
        }

        List<SpreadGameBean.SpreadGame> mSpreadGame = spreadGameBean.getGameList();
        if (mSpreadGame == null || mSpreadGame.size() == 0) {
            return;
        }
        // A fresh list each call, filtered against the gameId given to setContext.
        spreadGames = new ArrayList<>();

        for (int i = 0; i < mSpreadGame.size(); i++) {
            if (mSpreadGame.get(i).getGameId() != gameId) {
                spreadGames.add(mSpreadGame.get(i));
            }
        }

        if (spreadGames.size() == 0) {
            return;
        }

        // Resumes one past the stored position only if that stays in range; -1 means nothing is
        // stored. With 5 games, a stored 2 gives index 3, while a stored 4 fails the check and
        // leaves spreadGameTag as it was.
        if (GaIdStore.getRecommendPosition() != -1 && GaIdStore.getRecommendPosition() < spreadGames.size() - 1) {
            spreadGameTag = GaIdStore.getRecommendPosition() + 1;
        }
        setSpreadGameImage();

        if (mHandler != null) {
            // Starts the rotation loop; mHandler is null once setStopShowRecommendGame has run.
            mHandler.sendEmptyMessageDelayed(1, 7000);
        }

    }

    /**
     * Each FADE_OUT message moves to the next game, wrapping to 0, loads its image and schedules
     * the next message. This keeps one timed chain running until it is stopped.
     */
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case FADE_OUT:
                    if (context == null){
                        break;
                    }
                    if (RecommendButton.this != null && !isStopShowRecommendGame && spreadGames != null && spreadGames.size() > 0) {

                        // For example, with 3 games an index of 2 wraps to 0.
                        if (spreadGames.size() > (spreadGameTag + 1)) {
                            spreadGameTag++;
                        } else {
                            spreadGameTag = 0;
                        }
                        Log.i("RecommendButton", "handleMessage___position:" + spreadGameTag);
                        setSpreadGameImage();
                        mHandler.sendEmptyMessageDelayed(1, 7000);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Later calls only update context and gameId; loading happens on the first call alone.
     */
    public void setContext(Activity context, int gameId) {
        Log.i("RecommendButton", "");
        this.context = context;
        this.gameId = gameId;
        if (!isShowGame) {
            LoadSpreadGame();
            isShowGame = true;
        }
    }

    public void setGoneView() {
    }

    /**
     * Landscape restores the dimensions measured at construction; portrait swaps them, so width
     * and height trade places.
     */
    public void setOrientation(boolean isLand, Context context) {


        if (isLand) {

            screenWidth = screenWidthTag;
            screenHeight = screenHeightTag;

        } else {

            screenHeight = screenWidthTag;
            screenWidth = screenHeightTag;

        }

    }


    /**
     * 关闭推荐游戏开关
     */
    public void setStopShowRecommendGame() {
        // Makes the Handler ignore any message still delivered.
        isStopShowRecommendGame = true;
        if (mHandler != null) {
            mHandler.removeMessages(1);
        }
        // Clearing the field stops showSpreadGame from scheduling again; no code here recreates
        // the Handler, so the rotation cannot restart.
        mHandler = null;
    }


    /**
     * Receives the id of the game shown when the button is tapped.
     */
    public interface ISpreadGameClick {
        void spreadGameClick(int gameID);
    }

    public interface IFloatScanClick {
        void floatScanClick();
    }

    /**
     * Receives the index each time the image changes; while it is set, the index is not saved to
     * GaIdStore.
     */
    public interface IRecommendGameShowPostion {
        void sendRecommendGameShowPosition(int position);
    }

    public void setSpreadGameClick(ISpreadGameClick iSpreadGameClick) {
        this.iSpreadGameClick = iSpreadGameClick;
    }

    /**
     * 高度补偿
     */

    public void setyCorrection(int yCorrection) {
        // Subtracted from the raw touch Y on every ACTION_MOVE.
        this.yCorrection = yCorrection;
    }

    /**
     * 宽度补偿
     */
    public void setxCorrection(int xCorrection) {
        // Subtracted from the raw touch X on every ACTION_MOVE.
        this.xCorrection = xCorrection;
    }

    public void setIRecommendGameShowPostion(IRecommendGameShowPostion iRecommendGameShowPostion) {
        this.iRecommendGameShowPostion = iRecommendGameShowPostion;
    }

    public void setScreenWidth(int screenWidth) {
        // Changes the bound used for clamping and snapping but not screenWidthTag, so a later
        // setOrientation overwrites it.
        this.screenWidth = screenWidth;
    }


    public void setScreenHeight(int screenHeight) {
        this.screenHeight = screenHeight;
    }


}
