/*
 * Lists downloadable resource kinds with int codes and maps codes back to constants.
 */
package com.nearme.download.inner.model;

public enum ResourceType {
    APP(7), GAME(8), THEME(9), RING(11), WALLPAPER(12), MOBILE_RING(13), FONT(14), OBB(15),PROFILE(16), UNKNOW(6);

    private int index;

    ResourceType(int index) {
        this.index = index;
    }

    public int index() {
        return index;
    }

    public static ResourceType valueOf(int index) {
        // Both 9 and 10 give THEME, though THEME's own code is 9. Any code not listed, such as 0,
        // gives UNKNOW, whose code is 6.
        switch (index) {
            case 8:
                return GAME;
            case 7:
                return APP;
            case 10:
            case 9:
                return THEME;
            case 14:
                return FONT;
            case 11:
                return RING;
            case 12:
                return WALLPAPER;
            case 13:
                return MOBILE_RING;
            case 15:
                return OBB;
            case 16:
                return PROFILE;
            default:
                return UNKNOW;
        }
    }

}
