/*
 * Loading screen shown while a game package is fetched; it launches the game once the local copy
 * matches the cached game version. Intent extras choose the game and the launch mode. If the
 * package is already present, init launches straight away and finishes the activity. Otherwise a
 * download receiver follows progress, completion and failure broadcasts from CPDownloadService for
 * this gameId. On completion it launches through BattleNavigator. A failed download is retried
 * three times automatically before a dialog asks the user to continue or go back. The exit dialog,
 * built at the end of init, is the only way back, and it pauses the download before leaving.
 */
package com.cocos.vs.manager.module.gameloading;

import vsroom.support.lib.battle.room.BattleRoomManager;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import vsbase.support.lib.common.immersive.ImmersiveHelper;
import vsbase.support.lib.core.util.GameFileHelper;
import sdk.vs.core.platform.util.BattleNavigator;
import vsbase.support.lib.manager.gameloading.contract.GameLoadingView;

import sdk.vs.base.common.log.DebugLogger;
import vsbase.lib.common.core.utils.DebugFlags;
import vsbase.lib.common.core.utils.image.IconLoader;
import vsbase.support.lib.manager.gameloading.contract.GameLoadingPresenter;

import com.cocos.lib.R;
import com.cocos.vs.core.base.ui.BaseMVPActivity;
import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.download.CPDownloadService;
import com.cocos.vs.core.utils.NetUtils;
import com.cocos.vs.core.utils.ScreenUtils;
import com.cocos.vs.core.widget.CircleImageView;
import com.cocos.vs.core.widget.FloatButton;
import com.cocos.vs.core.widget.CustomerServiceDialog;

/**
 * 游戏加载页：游戏未下载时等待下载完成，然后跳转游戏
 *
 */
public class GameLoadingActivity extends BaseMVPActivity<GameLoadingPresenter> implements GameLoadingView {
    public CircleImageView gameIcon;    //游戏图标
    public TextView gameName;           //游戏名称
    public TextView progressText;      //游戏下载百分比
    public ImageView loadingImage;     //loading动画

    public int gameId;     //游戏id
    public int roomId;     //房间号
    public int userType;               //用户类型
    /**
     * Copied from the intent and handed unchanged to BattleNavigator.
     */
    public int roomKey;
    public int userId;     //用户id
    /**
     * Set only by the completion broadcast branch, so repeated completion broadcasts launch the
     * game once; the direct launch in init does not set it.
     */
    public boolean launched = false;

    public String nickName;    //用户昵称
    public String headUrl;     //用户头像地址
    public String sex;

    public String gameUrl;     //游戏地址
    /**
     * Read from the "where" extra. Value 0 and value 2 each take their own launch and exit path,
     * and every other value shares a third path.
     */
    public int launchFrom;     //来自哪里
    /**
     * Download source taken from the cached game info. Every download start and pause checks that
     * it is non-empty.
     */
    public String gameLinkUrl;
    /**
     * Counts automatic retries after download errors. The error dialog's continue button sets it
     * back to 0.
     */
    public int retryCount;
    public CustomerServiceDialog downloadErrorDialog;   //下载失败弹出框
    public CustomerServiceDialog exitDialog;

    public GameListBean.GameInfo gameInfo;
    public FloatButton backButton;            //返回
    public DownloadReceiver downloadReceiver;
    public AnimationDrawable loadingAnimation;

    public View.OnClickListener exitClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            showExitDialog();
        }
    };

    @Override
    public void bindView() {
        gameIcon = findViewById(R.id.im_game_icon);
        gameName = findViewById(R.id.tv_game_name);
        progressText = findViewById(R.id.tv_game_bfb);
        loadingImage = findViewById(R.id.czl_wait);
        backButton = findViewById(R.id.fsv_back);
    }

    @Override
    public void init() {
        // Without extras every field keeps its default (gameId 0, strings null) and gameInfo stays
        // null. The listener, receiver, animation and exit dialog below are still set up.
        ScreenUtils.setFullScreen(this);
        ImmersiveHelper.with(this).apply();
        Intent intent = getIntent();
        if (intent.getExtras() != null) {
            gameId = intent.getIntExtra("gameId", 0);
            headUrl = intent.getStringExtra("headUrl");
            nickName = intent.getStringExtra("nickName");
            sex = intent.getStringExtra("sex");
            userId = intent.getIntExtra("userId", 0);
            roomId = intent.getIntExtra("roomId", 0);
            userType = intent.getIntExtra("userType", 0);
            roomKey = intent.getIntExtra("roomKey", 0);
            gameUrl = intent.getStringExtra("gameUrl");
            launchFrom = intent.getIntExtra("where", 0);
            // A gameId missing from the cache leaves gameInfo null, which skips both the launch
            // and the download start.
            gameInfo = GameInfoCache.getInstance().getGameInfo(gameId);

            if (gameInfo != null) {
                // 设置游戏icon(有加载动画), 游戏name
                IconLoader.load(this, gameIcon, gameInfo.getGameImageUrl(), R.anim.vs_game_manager_balloon);
                gameName.setText(gameInfo.getGameName());

                // get gameLinkUrl
                gameLinkUrl = gameInfo.getGameLinkUrl();
                if (!NetUtils.isNetWorkAvaliable() || TextUtils.isEmpty(gameLinkUrl)) { // 没网 或 没有游戏连接地址
                    setNetErrorText(R.string.vs_network_error);
                    showNetError(true);

                } else {    // 设置游戏数据完毕, 判断是否已经下载, 然后跳转游戏界面
                    // A package already on disk for this version is launched at once. In modes 0
                    // and other, the URL passed is the intent's gameUrl; in mode 2 it is the local
                    // launch URL built from the id and version.
                    if (DebugFlags.isDownloaded(gameId, gameInfo.getGameVer())) {
                        if (launchFrom == 0) {
                            BattleNavigator.launch(this, gameUrl, userId, nickName, headUrl, sex, roomId, roomKey, gameId, userType, 0);
                        } else if (launchFrom == 2) {
                            BattleNavigator.launch(this, GameFileHelper.getLaunchUrl(gameId, gameInfo.getGameVer()), gameId);
                        } else {
                            BattleNavigator.launch(this, gameUrl, userId, nickName, headUrl, sex, roomId, roomKey, gameId, userType, 1);
                        }
                        // finish() does not return from init, so the rest of init still runs.
                        // onDestroy later unregisters the receiver and stops the animation.
                        finish();   // 跳转完毕关闭此界面
                    } else {    // 未下载
                        // Only mode 2 starts the download from here. In the other modes the screen
                        // only shows progress for broadcasts about this gameId.
                        if (launchFrom != 0 && launchFrom == 2) {
                            if(!TextUtils.isEmpty(gameLinkUrl)) {
                                CPDownloadService.startDownload(GameLoadingActivity.this, gameLinkUrl, gameId, gameInfo.getGameVer());
                            }
                        }
                    }
                }
            }
        }

        backButton.setFloatScanClick(new FloatButton.IFloatScanClick() {
            @Override
            public void floatScanClick() {
                showExitDialog();
            }
        });

        backButton.setGoneView();
        // The receiver is registered after any download start above, and it only reacts to
        // broadcasts whose gameId matches.
        registerDownloadReceiver();
        initLoadingAnimation();
        startLoadingAnimation();
        // The exit dialog is created last. Until this runs, showExitDialog finds exitDialog null
        // and shows nothing.
        createExitDialog();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregister and stop each clear their field, so running them again does nothing.
        unregisterDownloadReceiver();
        stopLoadingAnimation();
        dismissExitDialog();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 点击返回键   显示退出对话框
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // super.onKeyDown is not called, so the framework's default handling is skipped for
            // every key. Back only opens the exit dialog.
            showExitDialog();
        }
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public int provideContentViewId() {
        return R.layout.vs_game_manager_activity_game_loading;
    }

    @Override
    public void reTryLoad() {
        super.reTryLoad();
        // Restarts the download with the stored link and version without checking for an empty
        // link. It expects gameInfo to have been found in init.
        CPDownloadService.startDownload(this, gameLinkUrl, gameId, gameInfo.getGameVer());
    }

    /**
     * 显示下载失败对话框
     */
    public void showDownErrorDialog() {
        // A dialog already on screen is kept, so repeated failures do not stack dialogs.
        if (downloadErrorDialog != null && downloadErrorDialog.isShowing()) {
            return;
        }
        downloadErrorDialog = new CustomerServiceDialog.Builder(this)
                .setTitle(getString(R.string.vs_prompt))
                .setMessage(getString(R.string.vs_download_reload_exit))
                .setNegativeButton(getString(R.string.vs_constant_continue), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        downloadErrorDialog.dismiss();
                        // Resetting the counter gives the user another three automatic retries
                        // before this dialog can appear again.
                        retryCount = 0;
                        if (!TextUtils.isEmpty(gameLinkUrl)) {
                            CPDownloadService.startDownload(GameLoadingActivity.this, gameLinkUrl, gameId, gameInfo.getGameVer());
                        }
                    }
                })
                .setPositiveButton(getString(R.string.vs_download_return_home), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        downloadErrorDialog.dismiss();
                        returnToHome();
                    }
                })
                .create();
        // Not cancelable, so the user must choose one of the two buttons.
        downloadErrorDialog.setCancelable(false);
        downloadErrorDialog.show();
    }

    /**
     * 返回主页
     */
    public void returnToHome() {
        if (!TextUtils.isEmpty(gameLinkUrl)) {
            // Pauses the active download so it does not keep running after the screen closes.
            CPDownloadService.sendPause(getApplication(), gameLinkUrl);
        }
        // Mode 0 navigates with argument 2 and mode 2 just finishes. Every other mode leaves the
        // room through BattleRoomManager. In modes 0 and other, onPrepareLaunch runs first.
        if (launchFrom == 0) {
            onPrepareLaunch();
            BattleNavigator.launch(this, roomId, gameId, 2, nickName, sex, headUrl, userId, userType);
        } else if (launchFrom != 2){
            onPrepareLaunch();
            BattleRoomManager.getInstance().leaveRoom(2, roomId);
        }
        finish();
    }

    /**
     * 关闭退出对话框
     */
    public void dismissExitDialog() {
        // The field is cleared only if the dialog was showing. A dialog that was never shown stays
        // referenced.
        if (exitDialog != null && exitDialog.isShowing()) {
            exitDialog.dismiss();
            exitDialog = null;
        }
    }

    @Override
    public int getActivityTag() {
        return 1;
    }

    /**
     * 创建退出游戏对话框
     */
    public void createExitDialog() {
        // The negative button confirms the exit and the positive button only closes the dialog.
        exitDialog = new CustomerServiceDialog.Builder(this).setTitle(getString(R.string.vs_constant_exit))
                .setMessage(getString(R.string.vs_game_manager_cancel_loading_game))
                .setNegativeButton(getString(R.string.vs_constant_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        exitDialog.dismiss();
                        returnToHome();
                    }
                })
                .setPositiveButton(getString(R.string.vs_constant_canncel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        exitDialog.dismiss();
                    }
                })
                .create();
    }

    /**
     * 注册下载广播接收器
     */
    public final void registerDownloadReceiver() {
        downloadReceiver = new GameLoadingActivity.DownloadReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.vivo.vs:action_download_broad_cast");
        // On Android 13 and later the receiver is registered as not exported, so only broadcasts
        // from this app's own process and uid reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(downloadReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(downloadReceiver, intentFilter);
        }
    }

    /**
     * 初始化加载动画
     */
    public final void initLoadingAnimation() {
        // getDrawable is expected to return an AnimationDrawable for this resource; any other type
        // fails the cast.
        loadingAnimation = (AnimationDrawable) getResources().getDrawable(R.drawable.vs_game_manager_loading_animation);
        loadingImage.setImageDrawable(loadingAnimation);
    }

    /**
     * 显示退出对话框
     */
    public void showExitDialog() {
        // Does nothing before createExitDialog runs, after dismissExitDialog has cleared the
        // field, or while the dialog is already visible.
        if (exitDialog != null && !exitDialog.isShowing()) {
            exitDialog.show();
        }
    }

    @Override
    public GameLoadingPresenter getPresenter() {
        // Each call builds a new GameLoadingPresenter, with this activity passed as both
        // arguments.
        return new GameLoadingPresenter(this, this);
    }

    /**
     * 开始加载动画
     */
    public final void startLoadingAnimation() {
        if (loadingAnimation != null && !loadingAnimation.isRunning()) {
            loadingAnimation.start();
        }
    }

    /**
     * 停止加载动画
     */
    public final void stopLoadingAnimation() {
        // The field is cleared only when the animation was running, so a stopped animation keeps
        // its reference.
        if (loadingAnimation != null && loadingAnimation.isRunning()) {
            loadingAnimation.stop();
            loadingAnimation = null;
        }
    }

    /**
     * 反注册广播接收器
     */
    public final void unregisterDownloadReceiver() {
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
    }

    /**
     * 离开本页前调用
     * 供子类实现
     */
    public void onPrepareLaunch() {
    }

    /**
     * 下载广播接收器
     */
    class DownloadReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null || !action.equals("com.vivo.vs:action_download_broad_cast")) {
                return;
            }
            int gameId = intent.getIntExtra("extra_gameid", -1);
            int progress = intent.getIntExtra("extra_progress", -1);
            int status = intent.getIntExtra("extra_status", -1);
            if (gameId == GameLoadingActivity.this.gameId) {
                switch (status) {
                    case 3:      // 修改进度百分比
                        if (progressText != null) {
                            // Shows the raw progress extra, for example 42 becomes "42%". A
                            // missing extra shows "-1%".
                            progressText.setText(String.valueOf(progress) + "%");
                        }
                        break;

                    case 6:
                        // 下载完成, 跳转游戏
                        DebugLogger.log("sendBroadCast");
                        DebugLogger.logInfo(" send broadcast onReceive complete \uff01");

                        // 避免多次完成广播导致重复跳转
                        if (!launched && gameId == GameLoadingActivity.this.gameId && gameInfo != null && DebugFlags.isDownloaded(gameId, gameInfo.getGameVer())) {
                            launched = true;

                            // Swaps the intent URL for the local launch URL, so modes 0 and other
                            // also open the downloaded copy.
                            gameUrl = GameFileHelper.getLaunchUrl(gameId, gameInfo.getGameVer());

                            // 跳转
                            if (launchFrom == 0) {
                                BattleNavigator.launch(GameLoadingActivity.this, gameUrl, userId, nickName, headUrl, sex, roomId, roomKey, GameLoadingActivity.this.gameId, userType, 0);
                            } else if (launchFrom == 2) {
                                BattleNavigator.launch(GameLoadingActivity.this, GameFileHelper.getLaunchUrl(GameLoadingActivity.this.gameId, gameInfo.getGameVer()), GameLoadingActivity.this.gameId);
                            } else {
                                BattleNavigator.launch(GameLoadingActivity.this, gameUrl, userId, nickName, headUrl, sex, roomId, roomKey, GameLoadingActivity.this.gameId, userType, 1);
                            }
                            finish();
                        }

                        break;

                    case 8:
                        // 隐藏无网络
                        showNetError(false);
                        break;

                    case 5:
                        // 下载错误, 重新下载
                        if (retryCount <= 2) {
                            retryCount++;
                            if (!TextUtils.isEmpty(gameLinkUrl)) {
                                // Like the other restarts in this receiver, this reads gameInfo's
                                // version and so expects init to have found the game in the cache.
                                CPDownloadService.startDownload(GameLoadingActivity.this, gameLinkUrl, GameLoadingActivity.this.gameId, gameInfo.getGameVer());
                            }
                        } else {
                            showDownErrorDialog();
                        }
                        break;

                    case 7:
                        // 重新开始下载
                        if (!TextUtils.isEmpty(gameLinkUrl)) {
                            // Starts the download again with the same link, id and version, and
                            // leaves the retry counter unchanged.
                            CPDownloadService.startDownload(GameLoadingActivity.this, gameLinkUrl, GameLoadingActivity.this.gameId, gameInfo.getGameVer());
                        }
                        break;

                    default:
                        break;
                }
            }
        }
    }
}
