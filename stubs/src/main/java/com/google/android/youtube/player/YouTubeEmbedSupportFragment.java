package com.google.android.youtube.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.google.android.youtube.player.common.AsyncResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stands in for the YouTube embedded player's support fragment (no registry serves that API): a
 * plain player that lets the code run. It loads and renders nothing and reaches no network: it
 * keeps the video it is given, tells its state listeners as it is cued, played and paused, and,
 * as it knows no video's length, gives the duration 0 once a video is cued. Its view is an empty
 * frame.
 */
public class YouTubeEmbedSupportFragment extends Fragment {

    public static final int STATE_UNSTARTED = -1;
    public static final int STATE_PLAYING = 1;
    public static final int STATE_PAUSED = 2;
    public static final int STATE_CUED = 5;

    public interface OnStateChangeListener {
        void onStateChange(int state);
    }

    private final AsyncResult<Long> duration = new AsyncResult<>();
    private final List<OnStateChangeListener> stateListeners = new CopyOnWriteArrayList<>();
    private String video;
    private int state = STATE_UNSTARTED;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public AsyncResult<Long> getDuration() {
        return duration;
    }

    public void addOnStateChangeListener(OnStateChangeListener listener) {
        stateListeners.add(listener);
    }

    public void removeOnStateChangeListener(OnStateChangeListener listener) {
        stateListeners.remove(listener);
    }

    /** Takes the video (its link) to play; it is not played until {@link #play()}. */
    public void cueVideo(String link) {
        video = link;
        setState(STATE_CUED);
        if (!duration.isDone()) {
            duration.setResult(0L);
        }
    }

    public void play() {
        if (video != null) {
            setState(STATE_PLAYING);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            setState(STATE_PAUSED);
        }
    }

    public String getVideo() {
        return video;
    }

    public int getState() {
        return state;
    }

    private void setState(int newState) {
        state = newState;
        for (OnStateChangeListener listener : stateListeners) {
            listener.onStateChange(newState);
        }
    }
}
