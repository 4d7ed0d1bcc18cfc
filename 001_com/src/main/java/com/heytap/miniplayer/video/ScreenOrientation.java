/*
 * Four screen orientation choices, each carried as an int, with fromValue turning a stored int
 * back into a constant.
 */
package com.heytap.miniplayer.video;

public enum ScreenOrientation {
    DEFAULT_PORTRAIT(0),
    ONLY_PORTRAIT(1),
    DEFAULT_FULLSCREEN(2),
    ONLY_FULLSCREEN(3);
    final int value;

    ScreenOrientation(int value) {
        this.value = value;
    }

    /**
     * Any int outside 0–3, such as -1 or 4, falls back to DEFAULT_PORTRAIT.
     */
    public static ScreenOrientation fromValue(int value) {
        switch (value) {
            case 3:
                return ONLY_FULLSCREEN;
            case 2:
                return DEFAULT_FULLSCREEN;
            case 1:
                return ONLY_PORTRAIT;
            case 0:
            default:
                return DEFAULT_PORTRAIT;
        }
    }
}
