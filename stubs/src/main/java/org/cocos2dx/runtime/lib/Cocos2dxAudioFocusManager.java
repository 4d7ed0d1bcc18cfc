package org.cocos2dx.runtime.lib;

/**
 * Stand-in for the Cocos engine's audio focus manager (the engine is a host program that no
 * registry serves). It keeps the listener that is told when the game's sound is interrupted
 * (true) and may go on (false); with no engine playing sound here, no interruption is reported.
 */
public class Cocos2dxAudioFocusManager {

    public interface a_2 {
        void a(boolean interrupt);
    }

    private static a_2 listener;

    public static void a(a_2 focusListener) {
        listener = focusListener;
    }
}
