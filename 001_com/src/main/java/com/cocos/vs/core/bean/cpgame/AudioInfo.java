/*
 * Plain holder for two ints, a volume and an enable value, with accessors and a toString that
 * prints enable before volume.
 */
package com.cocos.vs.core.bean.cpgame;

public class AudioInfo {
    public int volume;
    public int enable;

    public void setEnable(int enable) {
        this.enable = enable;
    }

    public int getEnable() {
        return enable;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    @Override
    public String toString() {
        return "AudioInfo{"+
                "enable=" +enable+
                ", volume=" +volume+
                "}";
    }
}
