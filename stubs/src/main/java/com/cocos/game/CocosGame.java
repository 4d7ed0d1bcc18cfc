package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

import java.io.File;

/**
 * Stand-in for the Cocos runtime SDK's entry (the game engine, a host program that no registry
 * serves). It hands out a runtime that keeps game packages in the app's files folder; no engine
 * is loaded and no game is rendered or run.
 */
public class CocosGame {

    public static void initRuntime(Activity activity, String userId, Bundle options,
                                   CocosGameRuntime.RuntimeInitializeListener listener) {
        File root = new File(activity.getFilesDir(), "cocos_runtime" + File.separator + userId);
        if (!root.isDirectory() && !root.mkdirs()) {
            listener.onFailure(new java.io.IOException("cannot create " + root));
            return;
        }
        listener.onSuccess(new CocosGameRuntime(root, options));
    }
}
