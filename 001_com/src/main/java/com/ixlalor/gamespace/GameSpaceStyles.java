package com.ixlalor.gamespace;

/**
 * The older game space tree's styleables, read through the R class that aapt writes for the app.
 */
public final class GameSpaceStyles {

    private GameSpaceStyles() {
    }

    public static final class Styleables {
        private Styleables() {
        }

        public static final int[] AspectRatioFrameLayout = R.styleable.GameSpaceAspectRatioFrameLayout;
    }
}
