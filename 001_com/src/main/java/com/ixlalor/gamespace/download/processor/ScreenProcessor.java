/*
 * Gates downloads on the screen staying off. A screen-off event marks conditions unsatisfied and,
 * through the main-thread handler, schedules a one-shot alarm. When that alarm's broadcast arrives
 * with network and battery conditions met, downloads are enabled and reported as satisfied.
 * Turning the screen on clears the flag and cancels the alarm. While the flag holds, each
 * DownloadEvent with status 2 re-checks conditions and reports satisfaction again. start must run
 * before alarm broadcasts can be handled, and stop clears the flag and any pending scheduling
 * message.
 */
package com.ixlalor.gamespace.download.processor;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.ixlalor.gamespace.event.DownloadEvent;
import com.ixlalor.gamespace.util.TaskRunner;

import platform.sdk.compat.os.UserHandleCompat;
import platform.sdk.compat.provider.SettingsCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ScreenProcessor extends BaseProcessor {

    private static final String TAG = "AbstractProcessor";
    private ConditionProvider conditions;
    private ScreenMonitor screenMonitor;
    private Context context;
    /**
     * Set only by the alarm receiver after conditions pass, and cleared on screen on and in stop.
     * It is also read by the download event subscriber on a background thread.
     */
    private boolean enableDownload = false;
    public static final int DEFAULT_INTERVAL_MINUTES = 60;
    public static final String SCREEN_OFF_TIME_KEY = "screen_off_time_key";
    private static final int MSG_SCHEDULE_ALARM = 1;
    public static final String ALARM_ACTION = "oneplus.opbackup.android.alarm.action";
    /**
     * Holds the last scheduled alarm. It stays null until scheduleAlarm first runs, which lets
     * cancelAlarm skip when nothing has been scheduled.
     */
    private PendingIntent alarmIntent;
    private AlarmReceiver alarmReceiver;
    private IntentFilter intentFilter;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_SCHEDULE_ALARM:
                    scheduleAlarm();
                    break;
            }
        }
    };

    private ScreenMonitor.ScreenListener screenListener = new ScreenMonitor.ScreenListener() {
        @Override
        public void onScreenOn() {
            Log.d(TAG, "onScreenOn");
            // Screen on withdraws the download permission at once, even if a download was allowed
            // a moment ago.
            enableDownload = false;
            cancelAlarm();
        }

        @Override
        public void onScreenOff() {
            Log.d(TAG, "onScreenOff");
            // Removing before re-sending collapses rapid repeated screen-off events into a single
            // scheduling, 100 ms after the latest one.
            handler.removeMessages(MSG_SCHEDULE_ALARM);
            handler.sendEmptyMessageDelayed(MSG_SCHEDULE_ALARM, 100);
            // Conditions are reported unsatisfied immediately, while alarm scheduling waits for
            // the handler message.
            onConditionUnsatisfied();
        }

        @Override
        public void onScreenUnlocked() {
        }
    };

    public class AlarmReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ALARM_ACTION.equals(intent.getAction())) {
                Log.d(TAG, "AlarmReceiver onReceive");
                // Download is enabled only when both network and battery pass at the moment the
                // alarm fires. Otherwise the flag stays false until the next screen-off cycle
                // schedules another alarm.
                if(checkConditions()){
                    enableDownload = true;
                    onConditionSatisfied();
                }
            }
        }
    }

    private void cancelAlarm() {
        if (alarmIntent != null) {
            Log.d(TAG, "cancelAlarm");
            // AlarmManager cancels by matching the same PendingIntent, so this removes the alarm
            // set by scheduleAlarm. The work is handed to TaskRunner.
            TaskRunner.execute(() -> {
                AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                alarmManager.cancel(alarmIntent);
            });
        }
    }

    public ScreenProcessor(ConditionProvider conditions, final Context context) {
        this.conditions = conditions;
        this.context = context;
        screenMonitor = new ScreenMonitor(context, screenListener);
        EventBus.getDefault().e(this);
        alarmReceiver = new AlarmReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction(ALARM_ACTION);
    }

    @Override
    public void start() {
        // isEnabled comes from the base class. When it is false, neither the screen monitor nor
        // the alarm receiver is registered, so alarm broadcasts are not handled.
        if (isEnabled()) {
            screenMonitor.register();
            if(alarmReceiver != null ){
                context.registerReceiver(alarmReceiver, intentFilter);
            }
        }
    }

    @Override
    public void stop() {
        if (isEnabled()) {
            screenMonitor.unregister();
        }
        if(isEnabled() && alarmReceiver != null ){
            // stop unregisters the receiver only when the processor is enabled, matching start.
            context.unregisterReceiver(alarmReceiver);
        }
        // Clearing the flag and the pending message means a screen-off that happened just before
        // stop cannot schedule an alarm afterwards.
        enableDownload = false;
        handler.removeMessages(MSG_SCHEDULE_ALARM);
        EventBus.getDefault().g(this);
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void subscribeDownloadEvent(DownloadEvent event) {
        // Only status 2 matters here, and only after an alarm has enabled downloads. Conditions
        // are checked again because network or battery may have changed since the alarm.
        if (2 == event.status) {
            Log.d(TAG, "onEvent enableDownload:" + enableDownload);
            if (enableDownload && checkConditions()) {
                onConditionSatisfied();
            }
        }
    }

    private boolean checkConditions() {
        // Both conditions are read up front, but network is tested first, so when both fail only
        // the network message is logged.
        boolean hasNetWork = conditions.getNetworkCondition().isSatisfied();
        boolean hasBattery = conditions.getBatteryCondition().isSatisfied();
        if (!hasNetWork) {
            Log.d(TAG, "net unable ret");
            return false;
        }

        if (!hasBattery) {
            Log.d(TAG, "battery unable ret");
            return false;
        }
        return true;
    }

    private void scheduleAlarm() {
        Log.d(TAG, "scheduleAlarmService");
        // Broadcast ALARM_ACTION once the configured screen-off interval (in minutes) has passed
        Intent intent = new Intent(ALARM_ACTION);

        // Request code 0 with FLAG_CANCEL_CURRENT replaces any earlier PendingIntent for this
        // action, so only one alarm intent is live at a time.
        alarmIntent = PendingIntent.getBroadcast(context, 0,
                intent, PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        int alarmTime = SettingsCompat.SettingsTable.getInt(context.getContentResolver(), SCREEN_OFF_TIME_KEY, DEFAULT_INTERVAL_MINUTES, UserHandleCompat.CURRENT_USER);
        // The interval is read in minutes from the settings key and defaults to 60; 60 minutes
        // gives 60 * 60 * 1000 = 3,600,000 ms from now. RTC uses wall-clock time and does not wake
        // the device.
        long triggerAtTime = System.currentTimeMillis() + alarmTime * 60 * 1000;
        alarmManager.set(AlarmManager.RTC,triggerAtTime,alarmIntent);
    }
}
