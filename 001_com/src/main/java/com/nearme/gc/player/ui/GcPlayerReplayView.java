/*
 * Replay panel with a countdown. start shows the remaining whole seconds, then countdownRunnable
 * takes one interval off on each tick and reposts itself until the time runs out, when op code 10
 * goes to the OpClickListener. cancel stops the countdown, and the replay button reports op code
 * 8. Duration and interval can change only while no countdown is running.
 */
package com.nearme.gc.player.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.nearme.video.player.R;

public class GcPlayerReplayView extends LinearLayout implements View.OnClickListener {

  public static final long DEFAULT_DURATION_MS = 3_000;
  public static final long DEFAULT_INTERVAL_MS = 1_000;

  private TextView tipsView;
  private TextView replayButton;
  private OpClickListener opClickListener;

  /**
   * Stops start from beginning a second countdown and stops setDurationAndInterval from changing
   * values mid-run.
   */
  private boolean running = false;
  private long durationMs = DEFAULT_DURATION_MS;
  private long intervalMs = DEFAULT_INTERVAL_MS;

  /**
   * Time left in the current countdown, lowered by intervalMs on each tick.
   */
  private long remainingMs;

  public GcPlayerReplayView(Context context) {
    this(context, null);
  }

  public GcPlayerReplayView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public GcPlayerReplayView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    inflateLayout(R.layout.gc_player_replay_view_default);
  }

  /**
   * 更新布局
   */
  public void inflateLayout(int layoutId) {
    removeAllViews();
    LayoutInflater.from(getContext()).inflate(layoutId, this, true);
    tipsView = findViewById(R.id.exo_replay_text);
    replayButton = findViewById(R.id.exo_replay_btn);
    // The layout must include the replay button id, since its listener is set with no null check.
    replayButton.setOnClickListener(this);
  }

  /**
   * 设置操作监听
   */
  public void setOnOpClickListener(OpClickListener opClickListener) {
    this.opClickListener = opClickListener;
  }

  /**
   * 开始倒计时
   */
  public void start() {
    if (running) {
        return;
    }
    remainingMs = durationMs;
    updateTipText(remainingMs);
    // The first tick comes one interval after the starting text is shown.
    postDelayed(countdownRunnable, intervalMs);
    running = true;
  }

  /**
   * 停止倒计时
   */
  public void cancel() {
    if (running) {
        removeCallbacks(countdownRunnable);
    }
    running = false;
  }

  @Override
  public void onClick(View v) {
    if (replayButton == v) {
      if (opClickListener != null) {
          // 8 重播
          opClickListener.onOpClick(8);
      }
    }
  }

  /**
   * 设置倒计时总时长和间隔，倒计时进行中时不生效
   */
  public void setDurationAndInterval(long durationMs, long intervalMs) {
    if (running) {
        return;
    }
    // Zero or negative values fall back to the 3000 ms and 1000 ms defaults, so each tick has a
    // positive delay.
    if (durationMs <= 0) {
        this.durationMs = DEFAULT_DURATION_MS;
    } else {
        this.durationMs = durationMs;
    }
    if (intervalMs <= 0) {
        this.intervalMs = DEFAULT_INTERVAL_MS;
    } else {
        this.intervalMs = intervalMs;
    }
  }

  private void updateTipText(long timeMs) {
    if (tipsView != null) {
      tipsView.setText(
          getResources().getString(R.string.video_auto_play_next_video_tips, String.valueOf(timeMs/1000)));
    }
  }

  Runnable countdownRunnable = new Runnable() {
    @Override
    public void run() {
      // With the defaults the text goes 3, 2, 1, and the third tick brings remainingMs to 0,
      // cancels, and reports op code 10.
      remainingMs -= intervalMs;
      if (remainingMs <= 0) {
        cancel();
        if (opClickListener != null) {
            // 10 倒计时结束
            opClickListener.onOpClick(10);
        }
      } else {
        updateTipText(remainingMs);
        // Removing first keeps at most one tick pending.
        GcPlayerReplayView.this.removeCallbacks(countdownRunnable);
        GcPlayerReplayView.this.postDelayed(countdownRunnable, intervalMs);
      }
    }
  };

}
