package com.cocos.vs.core;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.cocos.vs.core.bean.GameListBean;
import com.cocos.vs.core.bean.cache.GameInfoCache;
import com.cocos.vs.core.bean.cache.HostInfoCache;
import com.cocos.vs.core.utils.JsonParser;
import com.cocos.vs.interfacefactory.FactoryManage;
import com.cocos.vs.platform.PointsDeduction;

import java.util.HashMap;
import java.util.Map;

import app.socket.core.client.message.helper.SocketMessageCoreHelper;
import sdk.vs.base.core.store.GaIdStore;
import sdk.vs.core.platform.util.BattleNavigator;
import vs.sdk.core.battle.BattleListener;
import vs.sdk.core.battle.GameRequestTypes;
import vs.sdk.core.battle.GameService;

/**
 * The runtime's message service that a game screen binds (SocketManager, action
 * COM.RUNTIME.MESSAGE): it holds the screen's battle listener, sends the game's messages over
 * the message socket, starts the next game once the screen has closed, pays rewarded ads with
 * points, keeps the gift and recommend states and the game's timing statistics, which it
 * reports.
 */
public class RuntimeMessageService extends Service {
    private static final String TAG = "RuntimeMessageService";

    public BattleListener battleListener;
    public final Map<String, Object> qzStatistics = new HashMap<>();

    public final GameService.GameServiceStub binder = new GameService.GameServiceStub() {
        @Override
        public void registerBattleListener(BattleListener listener) {
            battleListener = listener;
        }

        @Override
        public void startRuntimeGame(String gameId) {
            int id = Integer.parseInt(gameId);
            GameListBean.GameInfo info = GameInfoCache.getInstance().getGameInfo(id);
            if (info == null) {
                Log.w(TAG, "no game " + gameId);
                return;
            }
            BattleNavigator.startGame(RuntimeMessageService.this, id, info.getGameMode(), info.getGameType());
        }

        @Override
        public void sendRecommendGameShowPosition(int position) {
            GaIdStore.saveRecommendPosition(position);
        }

        @Override
        public void pointDeduction(final GameRequestTypes.PointDeduction callback, final String gameRoomId) {
            PointsDeduction.startDeduction(new PointsDeduction.PointsDeductionCallBack() {
                @Override
                public void onFailed(String message) {
                    callback.onFail(gameRoomId);
                }

                @Override
                public void onSuccess() {
                    callback.onSuccess(gameRoomId);
                }
            });
        }

        @Override
        public void setGiftMaxId(int num, int giftMaxId) {
            GaIdStore.saveMaxGiftId(giftMaxId, num);
        }

        @Override
        public void sendMessage(SocketMessageBean message) {
            SocketMessageCoreHelper.getClient().send(message.getMessage());
        }

        @Override
        public void saveQzStatistics(String key, String value) {
            qzStatistics.put(key, value);
        }

        @Override
        public void sendQzStatistics(String key, String value) {
            Map<String, Object> event = new HashMap<>(qzStatistics);
            event.put(key, value);
            FactoryManage.getInstance().getStatisticsFactory().onCustom(key, JsonParser.mapToJson(event));
        }

        @Override
        public boolean isShowHome() {
            return HostInfoCache.getInstance().isShow();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }
}
