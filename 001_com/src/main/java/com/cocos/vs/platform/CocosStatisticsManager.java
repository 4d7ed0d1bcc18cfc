package com.cocos.vs.platform;

import com.cocos.vs.interfacefactory.FactoryManage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports an instant games' platform event with one value to the statistics factory.
 */
public class CocosStatisticsManager {
    public static void setCocosStatisticsEvent(String eventId, String value) {
        JSONObject json = new JSONObject();
        try {
            json.put("value", value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        FactoryManage.getInstance().getStatisticsFactory().onCustom(eventId, json);
    }
}
