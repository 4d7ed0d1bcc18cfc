/*
 * Static access to one stored payload in the game-space preferences, both through the application
 * context. getIxreTecVersion reads a stored index, and updateIxreTecData writes the DTO as Gson
 * JSON.
 */
package com.ixlalor.gamespace.manager;

import com.google.gson.Gson;
import com.heytap.global.dynamic.client.dto.struct.BarWrapperDto;
import com.nearme.common.util.AppUtil;
import com.ixlalor.gamespace.utils.GameSpacePrefStore;

import log.Logger;

public class IxreTecStore {
    private static final String TAG = "IxreTecManager";

    public static int getIxreTecVersion() {
        return GameSpacePrefStore.getIxreTecNextIndex(AppUtil.getAppContext());
    }

    /**
     * A null DTO is ignored. Serialization or storage errors are printed and not rethrown.
     */
    public static void updateIxreTecData(BarWrapperDto ixreTecInfo) {
        if (ixreTecInfo != null) {
            try {
                String json = new Gson().toJson(ixreTecInfo);
                GameSpacePrefStore.setIxreTec(AppUtil.getAppContext(), json);
                if (Logger.enabled) {
                    Logger.debug("IxreTecManager", "updateIxreTecData json:" + json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
