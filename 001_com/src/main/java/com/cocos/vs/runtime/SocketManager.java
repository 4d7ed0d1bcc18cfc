/*
 * Binds to the runtime message service in this app's package and relays game traffic through it in
 * both directions. bindService opens the connection. When onServiceConnected stores the
 * GameService proxy, it registers a listener stub and records a startGame statistic. Each outgoing
 * call checks mService first: while unbound or after a disconnect it logs and returns, or returns
 * false. The senders also catch exceptions from their remote calls. Incoming battle callbacks
 * arrive at the stub, which forwards each one to the static listener set through
 * setSocketCallBackListener.
 */
package com.cocos.vs.runtime;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.nearme.common.util.AppUtil;
import vs.sdk.core.battle.BattleListener;
import vs.sdk.core.battle.GameRequestTypes;
import vs.sdk.core.battle.GameService;

import com.cocos.vs.core.RuntimeMessageService;
import com.cocos.vs.core.SocketMessageBean;

public class SocketManager {

    public Context mContext;
    public static final String TAG = "GameActivity";
    public final String RUNTIME_MESSAGE = "COM.RUNTIME.MESSAGE";
    public GameService mService = null;
    /**
     * Static, so every instance shares it and it outlives any one manager. The stub reads it when
     * each callback arrives, so it must be set before the service delivers any callback.
     */
    public static BattleListener onGameBattleListenerInterface;

    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "-------------:ComponentName");

            // asInterface turns the binder into the GameService interface; each outgoing method
            // below needs this field to be non-null.
            mService = GameService.GameServiceStub.asInterface(service);
            try {
                mService
                        .registerBattleListener(new BattleListenerStub());
                // The statistic is sent only when listener registration succeeds, with the current
                // epoch milliseconds as its value.
                saveQzStatistics("startGame", String.valueOf(System.currentTimeMillis()));
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "-------------:ComponentName null");
            // Cleared so later calls take their not-bound path instead of using a dead binder; the
            // binding itself remains until unbindService.
            mService = null;
        }
    };

    public void bindService(Context mContext) {
        Log.d(TAG, "-------------:bindService");
        // The context is kept so unbindService can later unbind from the same one.
        this.mContext = mContext;
        Intent intent = new Intent(mContext, RuntimeMessageService.class);
        intent.setAction(RUNTIME_MESSAGE);
        // Setting the package limits resolution to this app's own package; BIND_AUTO_CREATE
        // creates the service if it is not already running.
        intent.setPackage(AppUtil.getPackageName(mContext));
        mContext.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        Log.d(TAG, "-------------:bindEnd");
    }

    public void unbindService() {
        // Uses the field, which bindService sets from its parameter; it is cleared so a second
        // call (onResume after a deferred gameFinish) does not unbind twice.
        if (mContext != null) {
            mContext.unbindService(serviceConnection);
            mContext = null;
        }
    }

    public void startRuntimeGame(String msg) {
        if (mService == null) {
            Log.d(TAG, "-------------:startRuntimeGame null");
            // Before onServiceConnected has run, the message is dropped, not queued.
            return;
        }
        try {
            Log.d(TAG, "-------------:startRuntimeGame start");
            mService.startRuntimeGame(msg);
            Log.d(TAG, "-------------:startRuntimeGame end");
        } catch (Exception e) {
            Log.d(TAG, "-------------:startRuntimeGame exception");
        }

    }

    public void sendRecommendGameShowPosition(int position) {
        Log.i("sendRecommendButton___", "sendRecommendButton：start");
        if (mService == null) {
            Log.i("sendRecommendButton___", "sendRecommendButton：null");
            return;
        }
        try {
            mService.sendRecommendGameShowPosition(
                    position);
            Log.i("sendRecommendButton___", "sendRecommendButton：end");
        } catch (Exception e) {
            Log.i("sendRecommendButton___", "sendRecommendButton：" + "exception" + e.getMessage());
        }

    }

    /**
     * Forwards the deduction request and room id as given; like the other senders, it does nothing
     * while unbound.
     */
    public void pointDeduction(GameRequestTypes.PointDeduction msg, String gameRoomId) {
        if (mService == null) {
            Log.d(TAG, "-------------:pointDeduction null");
            return;
        }
        try {
            Log.d(TAG, "-------------:startRuntimeGame start");
            mService.pointDeduction(msg, gameRoomId);
            Log.d(TAG, "-------------:startRuntimeGame end");
        } catch (Exception e) {
            Log.d(TAG, "-------------:startRuntimeGame exception");
        }

    }

    public void setGiftMaxId(int num, int giftMax_id) {
        if (mService == null) {
            Log.d(TAG, "-------------:setGiftMaxId null");
            return;
        }
        try {
            Log.d(TAG, "-------------:setGiftMaxId start");
            mService.setGiftMaxId(num, giftMax_id);
            Log.d(TAG, "-------------:setGiftMaxId end");
        } catch (Exception e) {
            Log.d(TAG, "-------------:setGiftMaxId exception");
        }
    }

    public void setSocketCallBackListener(BattleListener battleListenerInterface) {
        // The listener is stored even when the service is not bound yet; the null check only logs,
        // because the stub registered on connection reads this field when each callback arrives.
        onGameBattleListenerInterface = battleListenerInterface;
        if (mService == null) {
            Log.d(TAG, "-------------:setSocketCallBack null");
        }

    }

    public void sendMessage(byte[] message) {
        if (mService == null) {
            Log.d(TAG, "-------------:sendMessage null");
            return;
        }
        try {
            Log.d(TAG, "-------------:sendMessage start");
            // The raw bytes are wrapped in a SocketMessageBean, the type that the service's
            // sendMessage accepts.
            SocketMessageBean messageBean = new SocketMessageBean();
            messageBean.setMessage(message);
            mService.sendMessage(messageBean);
            Log.d(TAG, "-------------:sendMessage end");
        } catch (Exception e) {
            Log.d(TAG, "-------------:sendMessage exception");
        }

    }

    public void saveQzStatistics(String key, String qz_type) {
        if (mService == null) {
            Log.i(TAG, "-------------:saveQzStatistics null");
            return;
        }
        try {
            Log.i(TAG, "-------------:saveQzStatistics start");
            mService.saveQzStatistics(key, qz_type);
            Log.i(TAG, "-------------:saveQzStatistics end");
        } catch (Exception e) {
        }
    }

    public void sendQzStatistics(String key, String qz_type) {
        if (mService == null) {
            Log.i(TAG, "-------------:sendQzStatistics null");
            return;
        }
        try {
            Log.i(TAG, "-------------:sendQzStatistics start");
            mService.sendQzStatistics(key, qz_type);
            Log.i(TAG, "-------------:sendQzStatistics end");
        } catch (Exception e) {
        }
    }

    public boolean isShowHome() {
        if (mService == null) {
            return false;
        }
        try {
            // Returns false both while unbound and when the remote call throws, so a false result
            // does not tell those cases from a real no.
            return mService.isShowHome();
        } catch (Exception e) {
            return false;
        }

    }

    /**
     * Inner class, not static. Each override passes its arguments unchanged to the static
     * listener, on whatever thread the service makes the call.
     */
    class BattleListenerStub extends BattleListener.GameBattleListenerStub {

        @Override
        public void onLoginAck(String userInfo) throws RemoteException {
            onGameBattleListenerInterface.onLoginAck(userInfo);
        }

        @Override
        public void onBattleGameStartNotice() throws
                RemoteException {
            onGameBattleListenerInterface
                    .onBattleGameStartNotice();
        }

        @Override
        public void onBattleEnterAck(int result) throws RemoteException {
            onGameBattleListenerInterface.onBattleEnterAck(result);
        }

        @Override
        public void onBattleLeaveNotice(int result, int resNo) throws RemoteException {
            onGameBattleListenerInterface.onBattleLeaveNotice(result, resNo);
        }

        @Override
        public void onBattleGameReadyNotice(int result, String message)
                throws RemoteException {
            onGameBattleListenerInterface
                    .onBattleGameReadyNotice(result, message);
        }

        @Override
        public void onBattleGameOverNotice(int result) throws
                RemoteException {
            onGameBattleListenerInterface
                    .onBattleGameOverNotice(result);
        }

        @Override
        public void onBattleGameEndNotice(
                int result) throws RemoteException {
            onGameBattleListenerInterface
                    .onBattleGameEndNotice(result);
        }

        @Override
        public void onBattleGameMessageNotice(
                int result, String message) throws RemoteException {
            onGameBattleListenerInterface.
                    onBattleGameMessageNotice(result, message);
        }
    }
}
