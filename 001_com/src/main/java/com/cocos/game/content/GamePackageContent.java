package com.cocos.game.content;

import com.oplus.games.core.AppContextHolder;

/**
 * The package whose ".appProvider" authority AppProvider answers besides its own: the package of
 * the app the games run in.
 */
public class GamePackageContent {

    public static String getPackageName() {
        return AppContextHolder.getContext() == null ? null : AppContextHolder.getContext().getPackageName();
    }
}
