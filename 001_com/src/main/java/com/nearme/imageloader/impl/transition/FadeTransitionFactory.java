package com.nearme.imageloader.impl.transition;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeTransition;
import com.bumptech.glide.request.transition.NoTransition;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;

/**
 * Fades a newly loaded image in over duration ms (alphaFrom to alphaTo), or cross-fades it
 * from the previous one in fade mode. Images from the memory cache appear at once.
 */
public class FadeTransitionFactory implements TransitionFactory<Drawable> {

    private final int duration;
    private final float alphaFrom;
    private final float alphaTo;
    private boolean fadeIn;
    private boolean fadeOut;
    private boolean fadeMode;

    private FadeTransitionFactory(int duration, float alphaFrom, float alphaTo) {
        this.duration = duration;
        this.alphaFrom = alphaFrom;
        this.alphaTo = alphaTo;
    }

    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        if (dataSource == DataSource.MEMORY_CACHE || !fadeIn) {
            return NoTransition.get();
        }
        if (fadeMode) {
            return new DrawableCrossFadeTransition(duration, fadeOut);
        }
        return (current, adapter) -> {
            View view = adapter.getView();
            if (view != null) {
                view.setAlpha(alphaFrom);
                view.animate().alpha(alphaTo).setDuration(duration).start();
            }
            return false;
        };
    }

    public static class Builder {

        private final FadeTransitionFactory factory;

        public Builder(int duration, float alphaFrom, float alphaTo) {
            factory = new FadeTransitionFactory(duration, alphaFrom, alphaTo);
        }

        public Builder setFadeIn(boolean fadeIn) {
            factory.fadeIn = fadeIn;
            return this;
        }

        public Builder setFadeOut(boolean fadeOut) {
            factory.fadeOut = fadeOut;
            return this;
        }

        public Builder setFadeMode(boolean fadeMode) {
            factory.fadeMode = fadeMode;
            return this;
        }

        public FadeTransitionFactory build() {
            return factory;
        }
    }
}
