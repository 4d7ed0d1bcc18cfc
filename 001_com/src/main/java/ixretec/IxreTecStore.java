/*
 * Reads a stored structure version from the app preferences and saves a BarWrapperDto into the
 * same preferences as Gson JSON, using the application context for both.
 */
package ixretec;

import com.google.gson.Gson;
import com.heytap.global.dynamic.client.dto.struct.BarWrapperDto;
import com.nearme.common.util.AppUtil;
import com.oplus.games.utils.AppPrefs;

import log.Logger;

/**
 * 结构存储
 */
public class IxreTecStore {

    private static final String TAG = "IxreTecManager";

    public static int getIxreTecVersion(){
        return AppPrefs.getIxreTecVersion(AppUtil.getAppContext());
    }

    public static void saveIxreTec(BarWrapperDto barWrapperDto){
        // A null DTO is ignored without any write.
        if (barWrapperDto != null) {
            try {
                Gson gson = new Gson();
                String json = gson.toJson(barWrapperDto);
                AppPrefs.saveIxreTecJson(AppUtil.getAppContext(),json);
                if(Logger.DEBUG){
                    Logger.d(TAG,"updateIxreTecData json:" + json);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
