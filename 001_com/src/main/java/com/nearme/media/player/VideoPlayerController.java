package com.nearme.media.player;

import android.content.Context;
import android.media.MediaPlayer;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;

import com.nearme.media.player.model.PlaybackInfo;

/**
 * Plays one url on a MediaPlayer into a SurfaceView, with the control layout of the play params
 * laid over it. States passed to the callback: 1 preparing, 2 prepared, 3 playing, 4 paused,
 * 5 completed, 6 error.
 */
public class VideoPlayerController implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback {

    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_COMPLETED = 5;
    public static final int STATE_ERROR = 6;

    public static class PlayParams {
        public int scene;
        public int controlLayoutId;
        public boolean switchEnabled = true;
    }

    private final Context context;
    private final MediaPlayer mediaPlayer = new MediaPlayer();
    private SurfaceView surfaceView;
    private View controlView;
    private PlayerCallback callback;
    private PlayParams playParams = new PlayParams();
    private String url;
    private boolean prepared;
    private boolean playWhenReady;
    private boolean released;

    public VideoPlayerController(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
    }

    public void attachTo(ViewGroup container) {
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        container.addView(surfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        if (playParams.controlLayoutId != 0) {
            addControlView(container);
        }
    }

    private void addControlView(ViewGroup container) {
        controlView = LayoutInflater.from(context).inflate(playParams.controlLayoutId, container, false);
        container.addView(controlView);
        View back = controlView.findViewById(R.id.gc_player_title_back);
        if (back != null) {
            back.setOnClickListener(v -> {
                if (callback != null) {
                    callback.onExit();
                }
            });
        }
        View playPause = controlView.findViewById(R.id.exo_play);
        if (playPause != null) {
            playPause.setOnClickListener(v -> {
                if (isPlaying()) {
                    pause();
                } else {
                    start();
                }
            });
        }
    }

    public void setCallback(PlayerCallback callback) {
        this.callback = callback;
    }

    public void setPlayParams(PlayParams playParams) {
        this.playParams = playParams;
        if (surfaceView != null && controlView == null && playParams.controlLayoutId != 0) {
            addControlView((ViewGroup) surfaceView.getParent());
        }
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void prepare() {
        try {
            mediaPlayer.setDataSource(url);
            notifyState(STATE_PREPARING);
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            notifyState(STATE_ERROR);
        }
    }

    public void start() {
        playWhenReady = true;
        if (prepared && !released) {
            mediaPlayer.start();
            notifyState(STATE_PLAYING);
        }
    }

    public void pause() {
        playWhenReady = false;
        if (prepared && !released && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            notifyState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (playWhenReady) {
            start();
        }
    }

    public boolean isPlaying() {
        return prepared && !released && mediaPlayer.isPlaying();
    }

    public void release() {
        released = true;
        mediaPlayer.release();
    }

    private void notifyState(int state) {
        if (callback != null) {
            long position = prepared && !released ? mediaPlayer.getCurrentPosition() : 0;
            long duration = prepared && !released ? mediaPlayer.getDuration() : 0;
            callback.onPlayStateChanged(new PlaybackInfo(url, position, duration), state);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        prepared = true;
        notifyState(STATE_PREPARED);
        if (playWhenReady) {
            start();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        notifyState(STATE_COMPLETED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        notifyState(STATE_ERROR);
        return true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!released) {
            mediaPlayer.setDisplay(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (!released) {
            mediaPlayer.setDisplay(null);
        }
    }
}
