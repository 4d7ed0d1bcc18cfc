/*
 * Turns raw cloud config entities into whitelist models, one model per entity in the same order,
 * parsing each level as an integer and each methods string as a JSON array of strings.
 */
package com.heytap.jsbridge.common;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class PermissionModelConverter {

    private PermissionModelConverter(){}

    public static List<WhiteListPermissionModel> convertEntities(List<ApiPermissionConfigEntity> entities){
        List<WhiteListPermissionModel> models = new ArrayList<>();
        for(ApiPermissionConfigEntity entity : entities){
            models.add(convertEntity(entity));
        }
        return models;
    }

    private static WhiteListPermissionModel convertEntity(ApiPermissionConfigEntity entity){
        WhiteListPermissionModel model = new WhiteListPermissionModel();
        model.setHost(entity.host);
        int level = 0;
        try{
            // A level that is empty or not a number becomes 0; for example, "2" gives 2 but "two"
            // gives 0.
            level = Integer.parseInt(entity.level);
        }catch(NumberFormatException ignore){
        }
        model.setLevel(level);
        // Empty methods leave the model's list null, which WhiteListManager treats as no extra
        // methods.
        if(!TextUtils.isEmpty(entity.methods)){
            model.setMethods(parseMethods(entity.methods));
        }
        return model;
    }

    /**
     * For example, ["share","login"] yields share and login; malformed JSON prints its stack trace
     * and yields null.
     */
    private static List<String> parseMethods(String methods){
        try{
            JSONArray arr = new JSONArray(methods);
            int len = arr.length();
            List<String> result = new ArrayList<>();
            for(int i = 0; i < len; i++){
                result.add(arr.getString(i));
            }
            return result;
        }catch(JSONException exception){
            exception.printStackTrace();
        }
        return null;
    }
}
