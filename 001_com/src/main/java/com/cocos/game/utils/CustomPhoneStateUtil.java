/*
 * Turns phone call state changes and callbacks from Cocos2dxAudioFocusManager into calls to
 * JNI.onAudioInterrupted and JNI.onAudioInterruptedEnd, and keeps a flag for whether an
 * interruption is open. The constructor registers the receiver on the given activity for phone
 * state broadcasts and passes a listener to Cocos2dxAudioFocusManager.a. onReceive compares each
 * new call state with the last one it saw.
 */
package com.cocos.game.utils;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.telephony.TelephonyManager;

import com.cocos.game.JNI;

import org.cocos2dx.runtime.lib.Cocos2dxAudioFocusManager;

public class CustomPhoneStateUtil extends BroadcastReceiver {
    /**
     * When true, broadcasts are acted on only while a call is already in progress or for the
     * alarm-done action, so a call that started earlier can still end the interruption.
     */
    public boolean ignoreCalls;
    /**
     * Holds the call state from the previous phone broadcast; below, 0 means idle and 1 means
     * ringing.
     */
    private int lastCallState = TelephonyManager.CALL_STATE_IDLE;
    private boolean interrupted;

    public Cocos2dxAudioFocusManager.a_2 focusListener;

    public CustomPhoneStateUtil(Activity activity) {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(TelephonyManager.ACTION_PHONE_STATE_CHANGED);

        activity.registerReceiver(this, intentFilter);

        focusListener = new Cocos2dxAudioFocusManager.a_2() {
            @Override
            public final void a(boolean interrupt) {
                if (interrupt) {
                    CustomPhoneStateUtil.this.beginInterruption();
                } else {
                    CustomPhoneStateUtil.this.endInterruption();
                }
            }
        };
        Cocos2dxAudioFocusManager.a(this.focusListener);
    }

    private void beginInterruption() {
        this.interrupted = true;
        JNI.onAudioInterrupted();
    }

    private void endInterruption() {
        this.interrupted = false;
        JNI.onAudioInterruptedEnd();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        boolean isAlarmAlert = "com.android.deskclock.ALARM_ALERT".equals(intent.getAction());
        boolean isAlarmDone = "com.android.deskclock.ALARM_DONE".equals(intent.getAction());
        if (!this.ignoreCalls || isAlarmDone || this.lastCallState != 0) {
            if (isAlarmAlert) {
                beginInterruption();
            } else if (isAlarmDone && this.interrupted) {
                endInterruption();
            } else if (TelephonyManager.ACTION_PHONE_STATE_CHANGED.equals(intent.getAction())) {
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // An interruption begins only on idle to ringing and ends on any non-idle state to
                // idle. For example, the sequence idle, ringing, off-hook, idle begins at ringing
                // and ends at the last idle, while idle straight to off-hook starts nothing.
                if (this.lastCallState == 0 && telephonyManager.getCallState() == 1) {
                    beginInterruption();
                } else if (this.lastCallState != 0 && telephonyManager.getCallState() == 0) {
                    endInterruption();
                }
                this.lastCallState = telephonyManager.getCallState();
            }
        }
    }
}
