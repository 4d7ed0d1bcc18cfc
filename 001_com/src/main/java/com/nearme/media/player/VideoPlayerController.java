package com.nearme.media.player;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;

import com.nearme.media.player.model.PlaybackInfo;
import com.nearme.video.player.core.Player;

import java.util.ArrayList;
import java.util.List;

/**
 * Plays one url on a MediaPlayer into a SurfaceView, with the control layout of the play params
 * laid over it. States passed to the callback: 1 preparing, 2 prepared, 3 playing, 4 paused,
 * 5 completed, 6 error. As the player views' {@link Player} it plays into the view that a player
 * view gives and tells that view's listeners the same states (error as -1).
 */
public class VideoPlayerController implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener, SurfaceHolder.Callback, Player {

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
    private final List<EventListener> listeners = new ArrayList<>();
    private int playbackState = 1;
    private int bufferedPercentage;

    public VideoPlayerController(Context context) {
        this.context = context;
        mediaPlayer.setOnPreparedListener(this);
        mediaPlayer.setOnCompletionListener(this);
        mediaPlayer.setOnErrorListener(this);
        mediaPlayer.setOnBufferingUpdateListener((mp, percent) -> bufferedPercentage = percent);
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
        playbackState = state == STATE_ERROR ? -1 : state;
        for (EventListener listener : new ArrayList<>(listeners)) {
            listener.onPlaybackStateChanged(this, playbackState);
        }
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

    @Override
    public void addListener(EventListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeListener(EventListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void setVideoSurfaceView(SurfaceView surfaceView) {
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    public void clearVideoSurfaceView(SurfaceView surfaceView) {
        surfaceView.getHolder().removeCallback(this);
        surfaceDestroyed(surfaceView.getHolder());
    }

    @Override
    public void setVideoTextureView(TextureView textureView) {
        if (textureView.isAvailable() && !released) {
            mediaPlayer.setSurface(new Surface(textureView.getSurfaceTexture()));
        }
        textureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
                if (!released) {
                    mediaPlayer.setSurface(new Surface(surface));
                }
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
                if (!released) {
                    mediaPlayer.setSurface(null);
                }
                return true;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surface) {
            }
        });
    }

    @Override
    public void clearVideoTextureView(TextureView textureView) {
        textureView.setSurfaceTextureListener(null);
        if (!released) {
            mediaPlayer.setSurface(null);
        }
    }

    @Override
    public int getPlaybackState() {
        return playbackState;
    }

    @Override
    public long getCurrentPosition() {
        return prepared && !released ? mediaPlayer.getCurrentPosition() : 0;
    }

    @Override
    public long getDuration() {
        return prepared && !released ? mediaPlayer.getDuration() : 0;
    }

    @Override
    public int getBufferedPercentage() {
        return bufferedPercentage;
    }

    @Override
    public void seekTo(long positionMs) {
        if (prepared && !released) {
            mediaPlayer.seekTo((int) positionMs);
        }
    }
}
