/*
 * Shows a countdown in days, hours, minutes and seconds to an end time, redrawn once a second.
 * setCountDown stores the end time in epoch milliseconds and starts a tick chain on a main-looper
 * handler. Each tick recomputes the remaining time from the clock, updates the text views and
 * posts the next tick one second later. The chain ends when the time runs out, when stopCountDown
 * is called (which also happens on detach), or when the view is no longer reachable.
 */
package com.nearme.cards.widget.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nearme.cards.R;

import java.lang.ref.WeakReference;

/**
 * 顿感优惠活动倒计时
 */
public class WelfareCountDownView extends LinearLayout {

    private TextView dayText;
    private TextView hourText;
    private TextView minuteText;
    private TextView secondText;
    private TextView dayUnitText;

    private String dayValue;
    private String hourValue;
    private String minuteValue;
    private String secondValue;

    public WelfareCountDownView(Context context) {
        super(context);
		initViews(context);
    }

    public WelfareCountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
		initViews(context);
    }

    public WelfareCountDownView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
		initViews(context);
    }

    private void initViews(Context context) {
		LayoutInflater.from(context).inflate(R.layout.layout_countdown_item, this, true);
        dayText = (TextView) findViewById(R.id.tv_day);
        hourText = (TextView) findViewById(R.id.tv_hour);
        minuteText = (TextView) findViewById(R.id.tv_minute);
        secondText = (TextView) findViewById(R.id.tv_second);
        dayUnitText = (TextView) findViewById(R.id.tv_string_day);
        // The handler holds the view only through a weak reference, so pending ticks do not keep a
        // discarded view alive.
        countDownHandler = new CountDownHandler(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Stops ticking when the view leaves the window. setCountDown or startCountDown must be
        // called again to resume.
        stopCountDown();
    }

    private void updateViews(int day, String dayFormat, String hourFormat, String minuteFormat, String secondFormat) {
        // The day unit comes from plural rules for the day count, so 1 and other counts can show
        // different words.
        dayUnitText.setText(getContext().getResources().getQuantityString(R.plurals.welfare_day, day));
        dayText.setText(dayFormat);
        hourText.setText(hourFormat);
        minuteText.setText(minuteFormat);
        secondText.setText(secondFormat);
    }

    public void startCountDown() {
        stopped = false;
        // Clearing queued ticks first keeps a single chain running when start is called more than
        // once.
        countDownHandler.removeMessages(MSG_TICK);
        countDownHandler.sendEmptyMessage(MSG_TICK);
    }

    long endTime;

    public void setCountDown(long endTime) {
        this.endTime = endTime;
        startCountDown();
    }

    boolean stopped = false;

    public void stopCountDown() {
        // With stopped set, any tick still delivered returns without drawing or posting another
        // tick.
        stopped = true;
        countDownHandler.removeMessages(MSG_TICK);
    }

    static final int MSG_TICK = 1001;
    CountDownHandler countDownHandler;

    static class CountDownHandler extends Handler {

        private WeakReference<WelfareCountDownView> viewRef;

        CountDownHandler(WelfareCountDownView view) {
            super(Looper.getMainLooper());
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            WelfareCountDownView view = viewRef.get();
            if (view == null) {
                // A cleared reference means the view was collected, so all queued work is dropped.
                removeCallbacksAndMessages(null);
                return;
            }
            if (msg.what == MSG_TICK) {
                if (view.stopped) {
                    return;
                }
                // Integer division drops the partial second, so 1999 ms remaining shows as 1
                // second.
                long seconds = (view.endTime - System.currentTimeMillis()) / 1000;
                // Once less than a second remains, zeros are drawn and no further tick is posted,
                // which ends the chain.
                if (seconds < 1) {
                    view.updateViews(0, "0", "00", "00", "00");
                } else {
                    // For example, 90061 seconds gives 90061 % 60 = 1 second, 1501 % 60 = 1
                    // minute, 25 % 24 = 1 hour and 1 day, shown as 1, 01, 01, 01.
                    int aSecond = (int) (seconds % 60);

                    int aMinute = (int) (seconds / 60 % 60);

                    int aHour = (int) (seconds / 60 / 60 % 24);

                    int aDay = (int) (seconds / 60 / 60 / 24);

                    if (aDay <= 0) {
                        view.dayValue = "0";
                        aDay = 0;
                    } else {
                        view.dayValue = aDay + "";
                    }

                    // Hours, minutes and seconds are padded to two digits; the day count is not
                    // padded.
                    if (aHour <= 0) {
                        view.hourValue = "00";
                    } else {
                        view.hourValue = String.format("%02d", aHour);
                    }

                    if (aMinute <= 0) {
                        view.minuteValue = "00";
                    } else {
                        view.minuteValue = String.format("%02d", aMinute);
                    }

                    if (aSecond <= 0) {
                        view.secondValue = "00";
                    } else {
                        view.secondValue = String.format("%02d", aSecond);
                    }

                    view.updateViews(aDay, view.dayValue, view.hourValue, view.minuteValue, view.secondValue);
                    // The next tick is posted 1000 ms after this one is handled. The remaining
                    // time is read from the clock on every tick, so late delivery does not build
                    // up error in the displayed value.
                    sendEmptyMessageDelayed(MSG_TICK, 1000);
                }
            }
        }
    }
}
