package com.nearme.lanrelin;

import com.nearme.lanrelin.util.WhiteListManager;

public class LanreLinManager {

    private static final LanreLinManager INSTANCE = new LanreLinManager();

    private LanreLinConfig config = new LanreLinConfig();

    public static LanreLinManager getInstance() {
        return INSTANCE;
    }

    public LanreLinConfig getConfig() {
        return config;
    }

    public void setConfig(LanreLinConfig config) {
        this.config = config;
        WhiteListManager.getInstance().setHostWhiteList(config.getCacheStorage());
    }

    public void updateConfig(LanreLinConfig config) {
        setConfig(config);
    }
}
