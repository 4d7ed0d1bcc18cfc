/*
 * Player control overlay. After a caller inflates a layout, it binds whichever play, pause, mute,
 * full-screen, seek and title views that layout contains, and turns their clicks into numeric op
 * codes for an OpClickListener. While visible and attached to a window, it redraws the play/pause
 * state, position, buffered amount and duration, and reposts a progress refresh every second.
 * Showing starts an auto-hide timer whose deadline is kept on the uptime clock, so it carries
 * across detach and reattach. Touches pause that timer, and seek-bar drags ask an enclosing
 * ViewPager not to take the gesture. setPlayer and swapPlayer choose which Player feeds it.
 */
package com.nearme.gc.player.ui;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.nearme.video.player.R;
import com.nearme.video.player.core.Player;
import com.nearme.video.player.core.PlayerError;
import com.nearme.video.player.core.PlayerUtil;

import java.util.Formatter;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 视频播放的基础控制界面
 */
public class GcPlayerControlView extends FrameLayout implements View.OnClickListener, SeekBar.OnSeekBarChangeListener,
		GcPlayerTitleView.BackClickListener {

	/**
	 * Auto-hide delay used until setShowTimeoutMs changes it.
	 */
	public static final int DEFAULT_SHOW_TIMEOUT_MS = 5000;

	/**
	 * Delay between the self-reposted progress refreshes while the controls are visible.
	 */
	private static final int MAX_UPDATE_INTERVAL_MS = 1_000;
	/**
	 * Seek bar range, so progress is a whole-number percentage of the duration.
	 */
	private static final int PROGRESS_BAR_MAX = 100;

	private boolean attachedToWindow;
	/**
	 * True while the user drags the seek bar; updateProgress then leaves the thumb and the
	 * position text to the drag.
	 */
	private boolean scrubbing;
	/**
	 * A value of zero or less turns auto-hide off in scheduleHide.
	 */
	private int showTimeoutMs;
	/**
	 * Uptime-clock deadline for auto-hide, or the unset sentinel when no hide is pending;
	 * onAttachedToWindow uses it to post only the time that remains.
	 */
	private long hideAtMs;
	private Player player;

	private Runnable updateProgressAction;
	private Runnable hideAction;
	private View playButton;
	private View pauseButton;
	private ProgressUpdateListener progressListener;
	private TextView durationView;
	private TextView positionView;
	private SeekBar progressBar;
	private View muteButton;
	private View unmuteButton;
	private View fullscreenButton;
	private View normalscreenButton;
	private GcPlayerTitleView titleView;
	/**
	 * The same builder and formatter are passed to every PlayerUtil.getStringForTime call in this
	 * view.
	 */
	private StringBuilder formatBuilder;
	private Formatter formatter;
	/**
	 * Copy-on-write, so a listener may add or remove listeners while show or hide is iterating.
	 */
	private CopyOnWriteArrayList<VisibilityListener> visibilityListeners;
	/**
	 * One listener instance, so setPlayer can remove exactly the listener it added earlier.
	 */
	private PlayerEventListener playerListener;
	private OpClickListener opClickListener;

	public GcPlayerControlView(@NonNull Context context) {
		this(context, null);
	}

	public GcPlayerControlView(@NonNull Context context, @Nullable AttributeSet attributeSet) {
		this(context, attributeSet, 0);
	}

	public GcPlayerControlView(@NonNull Context context, @Nullable AttributeSet attributeSet, int defStyleAttr) {
		super(context, attributeSet, defStyleAttr);
		// -9223372036854775807L 表示未设置隐藏时间
		this.hideAtMs = -9223372036854775807L;
		this.showTimeoutMs = DEFAULT_SHOW_TIMEOUT_MS;
		this.playerListener = new PlayerEventListener();
		this.visibilityListeners = new CopyOnWriteArrayList<>();
		this.formatBuilder = new StringBuilder();
		this.formatter = new Formatter(formatBuilder, Locale.getDefault());
	}

	/**
	 * 更新UI布局
	 */
	public void inflateLayout(int layoutId) {
		// Clearing first drops the children and references of a previous layout; each control
		// below is optional and stays null when the new layout lacks its id.
		clearViews();
		LayoutInflater.from(getContext()).inflate(layoutId, this);
		titleView = (GcPlayerTitleView) findViewById(R.id.exo_title);
		if (titleView != null) {
			titleView.setOnBackClickListener(this);
			int statusBarHeight = PlayerUtil.getStatusBarHeight(getContext());
			// Integer division runs first: a 75 px status bar gives 75 / 3 * 2 = 50 px of top
			// padding.
			titleView.setPadding(0, statusBarHeight / 3 * 2, 0, 0);
		}
		playButton = findViewById(R.id.exo_play);
		if (playButton != null) {
			playButton.setOnClickListener(this);
		}
		pauseButton = findViewById(R.id.exo_pause);
		if (pauseButton != null) {
			pauseButton.setOnClickListener(this);
		}
		durationView = (TextView) findViewById(R.id.exo_duration);
		positionView = (TextView) findViewById(R.id.exo_position);
		progressBar = (SeekBar) findViewById(R.id.exo_progress);
		if (progressBar != null) {
			progressBar.setOnSeekBarChangeListener(this);
			// Matches PROGRESS_BAR_MAX so positionToProgress and progressToPosition use the same 0
			// to 100 scale.
			progressBar.setMax(PROGRESS_BAR_MAX);
		}
		muteButton = findViewById(R.id.exo_mute);
		if (muteButton != null) {
			muteButton.setOnClickListener(this);
		}
		unmuteButton = findViewById(R.id.exo_unmute);
		if (unmuteButton != null) {
			unmuteButton.setOnClickListener(this);
		}
		fullscreenButton = findViewById(R.id.exo_switch_full);
		if (fullscreenButton != null) {
			fullscreenButton.setOnClickListener(this);
		}
		normalscreenButton = findViewById(R.id.exo_switch_normal);
		if (normalscreenButton != null) {
			normalscreenButton.setOnClickListener(this);
		}
		// These two runnables back the one-second progress loop and the auto-hide timer that the
		// rest of the class posts and removes.
		updateProgressAction = new Runnable() {
			@Override
			public void run() {
				updateProgress();
			}
		};
		hideAction = new Runnable() {
			@Override
			public void run() {
				hide();
			}
		};
	}

	/**
	 * 让外层 ViewPager 不拦截触摸事件
	 */
	private void disallowPagerIntercept() {
		ViewGroup parent = null;
		if (getParent() instanceof ViewGroup) {
			parent = (ViewGroup) getParent();
		}
		// Climbs the parent chain until a ViewPager is found; if the chain ends first, or reaches
		// a parent that is not a ViewGroup, nothing is requested.
		while (!(parent instanceof ViewPager)) {
			if (parent == null || !(parent.getParent() instanceof ViewGroup)) {
				return;
			}
			parent = (ViewGroup) parent.getParent();
		}
		parent.requestDisallowInterceptTouchEvent(true);
	}

	/**
	 * 恢复外层 ViewPager 拦截触摸事件
	 */
	private void allowPagerIntercept() {
		ViewGroup parent = null;
		if (getParent() instanceof ViewGroup) {
			parent = (ViewGroup) getParent();
		}
		// Same walk as disallowPagerIntercept, but it clears the request on the nearest ViewPager
		// ancestor once the drag ends.
		while (!(parent instanceof ViewPager)) {
			if (parent == null || !(parent.getParent() instanceof ViewGroup)) {
				return;
			}
			parent = (ViewGroup) parent.getParent();
		}
		parent.requestDisallowInterceptTouchEvent(false);
	}

	private void scheduleHide() {
		// A pending hide is cancelled first, so repeated calls restart the countdown instead of
		// stacking hides.
		removeCallbacks(hideAction);
		if (showTimeoutMs > 0) {
			// Recorded even while detached, so a later attach can post only the time that remains.
			hideAtMs = SystemClock.uptimeMillis() + showTimeoutMs;
			if (attachedToWindow) {
				postDelayed(hideAction, showTimeoutMs);
			}
		} else {
			hideAtMs = -9223372036854775807L;
		}
	}

	/**
	 * 移除所有子 View 并清空引用
	 */
	private void clearViews() {
		removeAllViews();
		titleView = null;
		playButton = null;
		pauseButton = null;
		durationView = null;
		positionView = null;
		progressBar = null;
		muteButton = null;
		unmuteButton = null;
		fullscreenButton = null;
		normalscreenButton = null;
	}

	/**
	 * 同步UI显示状态
	 */
	private void updateAll() {
		updatePlayPauseButton();
		updateProgress();
		updateDuration();
	}

	/**
	 * 更新播放/暂停按钮
	 */
	private void updatePlayPauseButton() {
		// Skipped while hidden or detached; show and onAttachedToWindow call updateAll again,
		// which brings the buttons up to date then.
		if (!isShowing() || !attachedToWindow) {
			  return;
		}
		// A null player counts as not playing, so the play button is the one shown.
		boolean playing = player != null && player.isPlaying();
		if (playButton != null) {
			playButton.setVisibility(playing ? View.GONE : View.VISIBLE);
		}
		if (pauseButton != null) {
			pauseButton.setVisibility(playing ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 更新播放进度条
	 */
	private void updateProgress() {
		if (!isShowing() || !attachedToWindow) {
			return;
		}
		long position = 0;
		long bufferedPosition = 0;
		if (player != null) {
			position = player.getCurrentPosition();
			// Buffered position is the duration scaled by the buffered percentage in float
			// arithmetic, then truncated: a 60000 ms duration at 40 gives 24000 ms.
			bufferedPosition = (long) (player.getDuration() * player.getBufferedPercentage() / 100.0f);
		}
		// During a drag the thumb and the position text follow the finger; only the secondary
		// (buffered) progress keeps updating.
		if (positionView != null && !scrubbing) {
			positionView.setText(PlayerUtil.getStringForTime(formatBuilder, formatter, position));
		}
		if (progressBar != null) {
			if (!scrubbing) {
				progressBar.setProgress(positionToProgress(position));
			}
			progressBar.setSecondaryProgress(positionToProgress(bufferedPosition));
		}
		if (progressListener != null) {
			progressListener.onProgress(position, bufferedPosition);
		}
		// Removing before reposting keeps one pending refresh even when updateProgress is called
		// from several places.
		removeCallbacks(updateProgressAction);
		postDelayed(updateProgressAction, MAX_UPDATE_INTERVAL_MS);
	}

	/**
	 * 更新播放总进度
	 */
	private void updateDuration() {
		if (!isShowing() || !attachedToWindow) {
			return;
		}
		// Without a player the duration shows as zero.
		long duration = player == null ? 0 : player.getDuration();
		if (durationView != null) {
			durationView.setText(PlayerUtil.getStringForTime(formatBuilder, formatter, duration));
		}
	}

	/**
	 * 判断控制 UI 是否显示
	 */
	public boolean isShowing() {
		return getVisibility() == View.VISIBLE;
	}

	/**
	 * 显示 UI
	 */
	public void show() {
		// Listeners and updateAll run only on a real change from hidden to visible; scheduleHide
		// runs on every call, so calling show again restarts the timeout.
		if (!isShowing()) {
			setVisibility(View.VISIBLE);
			for (VisibilityListener visibilityListener : visibilityListeners) {
				visibilityListener.onVisibilityChanged(getVisibility());
			}
			updateAll();
		}
		scheduleHide();
	}

	/**
	 * 隐藏 UI
	 */
	public void hide() {
		if (isShowing()) {
			setVisibility(GONE);
			for (VisibilityListener visibilityListener : visibilityListeners) {
				visibilityListener.onVisibilityChanged(getVisibility());
			}
			// Stopping both runnables and clearing the deadline leaves no timer that could refresh
			// or hide the now-hidden view.
			removeCallbacks(updateProgressAction);
			removeCallbacks(hideAction);
			hideAtMs = -9223372036854775807L;
		}
	}

	/**
	 * 设置播放进度监听器
	 */
	public void setProgressUpdateListener(ProgressUpdateListener listener) {
		this.progressListener = listener;
	}

	/**
	 * 添加显隐监听
	 */
	public void addVisibilityListener(VisibilityListener listener) {
		visibilityListeners.add(listener);
	}

	/**
	 * 移除显隐监听
	 */
	public void removeVisibilityListener(VisibilityListener listener) {
		visibilityListeners.remove(listener);
	}

	/**
	 * 设置播放器
	 *
	 * @param player {@link Player}
	 */
	public void setPlayer(Player player) {
		// Setting the same player again returns early, so its listener is not registered twice.
		if (this.player == player) {
			return;
		}
		if (this.player != null) {
			this.player.removeListener(playerListener);
		}
		this.player = player;
		if (player != null) {
			player.addListener(playerListener);
		}
		// Redraws at once, so the controls show the new player's state, or zeros when it is null.
		updateAll();
	}

	/**
	 * 获取播放器
	 *
	 * @return {@link Player}
	 */
	public Player getPlayer() {
		return player;
	}

	/**
	 * 设置静音按钮状态
	 */
	public void setMuted(boolean muted) {
		if (muteButton != null) {
			// One of the pair is visible: the mute view when muted is true, the unmute view
			// otherwise.
			muteButton.setVisibility(muted ? View.VISIBLE : View.GONE);
		}
		if (unmuteButton != null) {
			unmuteButton.setVisibility(!muted ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * 获取 UI 隐藏毫秒数
	 */
	public int getShowTimeoutMs() {
		return showTimeoutMs;
	}

	/**
	 * 设置 UI 隐藏毫秒数
	 */
	public void setShowTimeoutMs(int showTimeoutMs) {
		this.showTimeoutMs = showTimeoutMs;
		// A new timeout takes effect at once only while the controls are showing; otherwise the
		// next show uses it.
		if (isShowing()) {
			scheduleHide();
		}
	}

	/**
	 * 设置操作监听
	 */
	public void setOnOpClickListener(OpClickListener opClickListener) {
		this.opClickListener = opClickListener;
	}

	/**
	 * 在两个播放器之间交换播放器
	 */
	public static void swapPlayer(Player newPlayer, GcPlayerControlView oldPlayerView,
			GcPlayerControlView newPlayerView) {
		// The old view is cleared before the new one is bound, so the player is not attached to
		// both; passing the same view twice does nothing.
		if (oldPlayerView == newPlayerView) {
			return;
		}
		if (oldPlayerView != null) {
			oldPlayerView.setPlayer(null);
		}
		if (newPlayerView != null) {
			newPlayerView.setPlayer(newPlayer);
		}
	}

	@Override
	public final boolean dispatchTouchEvent(MotionEvent ev) {
		// Holding a finger down cancels auto-hide, and lifting it restarts the full timeout, so
		// the controls stay up while touched; the event always goes on to the children.
		if (ev.getAction() == MotionEvent.ACTION_DOWN) {
			removeCallbacks(hideAction);
		} else if (ev.getAction() == MotionEvent.ACTION_UP) {
			scheduleHide();
		}
		return super.dispatchTouchEvent(ev);
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		attachedToWindow = true;
		// Example: with a deadline of 15000 and an attach at uptime 12000, hide is posted for 3000
		// ms; an attach at 16000 hides at once.
		if (hideAtMs != -9223372036854775807L) {
			long delayMs = hideAtMs - SystemClock.uptimeMillis();
			if (delayMs <= 0) {
				hide();
			} else {
				postDelayed(hideAction, delayMs);
			}
		} else if (isShowing()) {
			scheduleHide();
		}
		updateAll();
	}

	@Override
	public void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		attachedToWindow = false;
		// hideAtMs is kept, so a later attach resumes the countdown from the stored deadline.
		removeCallbacks(updateProgressAction);
		removeCallbacks(hideAction);
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		// Runs for setProgress calls from code as well as for drags, since fromUser is not
		// checked; the text shows the bar's percentage turned back into time.
		if (positionView != null) {
			positionView.setText(PlayerUtil.getStringForTime(formatBuilder, formatter, progressToPosition(progress)));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		scrubbing = true;
		disallowPagerIntercept();
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		scrubbing = false;
		if (player != null) {
			// The seek uses the final thumb percentage, and updateProgress then redraws from the
			// player's new position.
			player.seekTo(progressToPosition(seekBar.getProgress()));
			updateProgress();
		}
		// Called whether or not a player is set, which undoes the request made in
		// onStartTrackingTouch.
		allowPagerIntercept();
	}

	@Override
	public void onClick(View v) {
		// With no player, clicks are ignored entirely and no op code reaches the listener.
		if (player == null) {
			return;
		}

		// 1 播放，2 暂停，3 静音，4 取消静音，5 全屏，6 退出全屏
		int op = 0;
		if (v == playButton) {
			op = 1;
		} else if (v == pauseButton) {
			op = 2;
		} else if (v == muteButton) {
			op = 3;
		} else if (v == unmuteButton) {
			op = 4;
		} else if (v == fullscreenButton) {
			op = 5;
		} else if (v == normalscreenButton) {
			op = 6;
		}
		// A view that matches none of the bound controls leaves op at 0 and is not reported.
		if (op != 0 && opClickListener != null) {
			opClickListener.onOpClick(op);
		}
	}

	private long progressToPosition(int progress) {
		// The int progress times the long duration is computed as a long; e.g. 50 with a 200000 ms
		// duration gives 100000 ms. Zero or negative progress, or no player, yields 0.
		return progress <= 0 ? 0 : (progress * (player == null ? 0 : player.getDuration())) / 100;
	}

	private int positionToProgress(long position) {
		// Non-positive positions and a zero or missing duration map to 0, which also keeps the
		// division below off zero.
		if (position <= 0) {
			return 0;
		}
		long duration = player == null ? 0 : player.getDuration();
		if (duration == 0) {
			return 0;
		}
		// Example: 30000 ms of a 120000 ms video gives 30000 * 100 / 120000 = 25.
		return (int) (position * PROGRESS_BAR_MAX / duration);
	}

	@Override
	public void onBackClick() {
		if (opClickListener != null) {
			// 9 返回
			opClickListener.onOpClick(9);
		}
	}

	/**
	 * 显隐监听回调
	 */
	public interface VisibilityListener {

		/**
		 * 回调显隐事件
		 *
		 * @param visibility {@link View#getVisibility()}
		 */
		void onVisibilityChanged(int visibility);
	}

	/**
	 * 进度更新回调
	 */
	public interface ProgressUpdateListener {

		/**
		 * 回调播放进度
		 */
		void onProgress(long position, long bufferedPosition);
	}

	/**
	 * Each playback state change redraws the buttons, progress and duration; the other callbacks
	 * do nothing here.
	 */
	private class PlayerEventListener implements Player.Listener {

		@Override
		public void onPlaybackStateChanged(Player player, int playbackState) {
			updateAll();
		}

		@Override
		public void onPlayerError(Player player, PlayerError error) {

		}

		@Override
		public void onPlaybackParametersChanged(Player player, float playBackSpeed, float soundVolume) {

		}

        @Override
        public void onRenderedFirstFrame(Player player) {

        }

        @Override
        public void onVideoSizeChanged(Player player, int videoWidth, int videoHeight) {

        }

    }
}
