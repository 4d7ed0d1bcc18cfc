/*
 * Keeps the event configuration as Gson JSON in the game-space preferences and answers questions
 * about it. Readers parse the stored string again on every call and return false on any failure
 * instead of throwing.
 */
package com.ixlalor.gamespace.manager;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.heytap.global.community.dto.res.ConfigDto;
import com.heytap.global.community.dto.res.EventDto;
import com.nearme.common.util.AppUtil;
import com.nearme.module.util.LogUtil2;
import com.ixlalor.gamespace.utils.GameSpacePrefStore;

public class MainConfigStore {
    private static final String TAG = "MainConfigManager";

    /**
     * True only when the stored config has a poplus value of exactly "1". A missing config or an
     * empty value gives false.
     */
    public static boolean isPoplusEnabled() {
        boolean flag = false;
        try {
            ConfigDto _configDto = new Gson().fromJson(GameSpacePrefStore.getEventConfig(AppUtil.getAppContext()), ConfigDto.class);
            if (!(_configDto == null || TextUtils.isEmpty(_configDto.getPoplus()))) {
                flag = _configDto.getPoplus().equals("1");
            }
            return flag;
        } catch (Exception e) {
            LogUtil2.debug(TAG, "getMainConfigData error:" + e.toString());
            return false;
        }
    }

    /**
     * Requires both tag and id to match, calling equals on the caller's strings. A null tag or id,
     * a missing config or a missing event list raises an exception, which is caught and reported
     * as false.
     */
    public static boolean hasEvent(String tag, String id) {
        try {
            for (EventDto eventDto : new Gson().fromJson(GameSpacePrefStore.getEventConfig(AppUtil.getAppContext()), ConfigDto.class).getEvents()) {
                if (tag.equals(eventDto.getTag()) && id.equals(eventDto.getId())) {
                    return true;
                }
            }
            return false;
        } catch (Exception e) {
            LogUtil2.debug(TAG, "getMainConfigData error:" + e.toString());
            return false;
        }
    }

    /**
     * A null DTO is ignored. The JSON is built again for the stored value and again for the log
     * line.
     */
    public static void updateEventConfig(ConfigDto configDto) {
        if (configDto != null) {
            try {
                Gson gson = new Gson();
                gson.toJson(configDto);
                GameSpacePrefStore.setEventConfig(AppUtil.getAppContext(), gson.toJson(configDto));
                LogUtil2.debug(TAG, "updateEventConfigInfo json:" + gson.toJson(configDto));
            } catch (Exception e) {
                LogUtil2.debug(TAG, "updateEventConfigInfo error:" + e.toString());
            }
        }
    }
}
