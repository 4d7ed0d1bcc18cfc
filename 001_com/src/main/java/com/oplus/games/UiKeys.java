package com.oplus.games;

public interface UiKeys {
    interface TabBarKeys {
        String TAB_BAR_HEIGHT_KEY = "key_tab_bar_height";
    }
}
