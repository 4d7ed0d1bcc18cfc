/*
 * Static accessors over the app's shared preferences for template bookkeeping, each keyed by a
 * type string from buildTypeKey. Download version and release ids are stored as plain ints.
 * Load-success and load-fail marks are stored per type as a JSON object with key_versionid and
 * key_isload, and the loaded version as one with key_versionid and key_base_version. Readers trust
 * a JSON record only when its stored id matches the one asked for, so a newer id reads as not
 * loaded without old data being cleared. Accessors return 0 or false when preferences are null or
 * the value is missing or malformed. Writes use apply.
 */
package com.oplus.games.explore.webview;

import android.content.Context;
import android.content.SharedPreferences;

import com.nearme.common.util.AppUtil;
import prefs.PrefUtil;

import org.json.JSONObject;

public class TemplateVersionStore {

    /**
     * 标利加载的version是否load成功
     */
    public static void markLoadSuccessIfNew(String type,int versionId,int releaseId){
        // Writes only when no success mark exists for this exact versionId; releaseId is not
        // stored.
        if(!isLoadSuccess(type,versionId)){
            saveLoadSuccess(true,type, versionId);
        }
    }

    /**
     * 标利加载的version是否load失败
     */
    public static void markLoadFailIfNew(String type,int versionId,int releaseId){
        // Writes only when no fail mark exists for this exact versionId.
        if(!isLoadFailed(type,versionId)){
            saveLoadFail(true,type,versionId);
        }
    }

    /**
     * 获取下载的releaseId
     */
    public static int getDownloadReleaseId(String type){
        // 0 when nothing was stored or preferences are null.
        int releaseId = 0;
        SharedPreferences prefs = getPrefs();
        if(prefs != null){
            releaseId = prefs.getInt("pref.template.down.releaseid."+type,0);
        }
        return releaseId;
    }

    /**
     * 获取下载的versionId
     */
    public static int getDownloadVersionId(String type){
        int versionId = 0;
        SharedPreferences prefs = getPrefs();
        if(prefs != null){
            versionId = prefs.getInt("pref.template.down.versionid."+type,0);
        }
        return versionId;
    }

    public static boolean isLoadSuccess(String type,int versionId){
        return readLoadState("pref.template.upgrade.loadsuccess.",type,versionId);
    }

    public static boolean isLoadFailed(String type,int versionId){
        return readLoadState("pref.template.upgrade.loadfail.",type,versionId);
    }

    /**
     * 只读取指定模板zip包的加载状态，不要写状态
     */
    private static boolean readLoadState(String markKey,String type,int versionId){
        SharedPreferences prefs = getPrefs();
        if(prefs == null){
            return false;
        }
        boolean result = false;
        try {
            // A missing or malformed record makes parsing or getInt throw, and the catch leaves
            // result false.
            JSONObject jsonObject = new JSONObject(prefs.getString(markKey+type,""));
            //只处理当前的versionID
            if(versionId == jsonObject.getInt("key_versionid")){
                result = jsonObject.getBoolean("key_isload");
            }
        }catch(Exception e){
            //ignore
        }

        return result;
    }

    /**
     * Returns the stored version id only when its key_base_version equals baseVersionId, and 0
     * otherwise.
     */
    public static int getLoadedVersionId(String type,int baseVersionId){
        SharedPreferences prefs = getPrefs();
        if(prefs == null){
            return 0;
        }
        int versionId = 0;
        try {
            JSONObject jsonObject = new JSONObject(prefs.getString("pref.template.load.versionid."+type,""));
            //只处理当前的base version
            if(baseVersionId == jsonObject.getInt("key_base_version")){
                versionId = jsonObject.getInt("key_versionid");
            }
        }catch(Exception e){
            //ignore
        }
        return versionId;
    }

    private static SharedPreferences getPrefs(){
        Context context = AppUtil.getAppContext();
        return PrefUtil.getSharedPreferences(context);
    }

    /**
     * Appends "_" plus pluginCode only when it is non-null. For example, ("html", null) gives
     * "html" and ("html", "p") gives "html_p".
     */
    public static String buildTypeKey(String htmlDir,String pluginCode){
        if(pluginCode != null){
            htmlDir = htmlDir+"_"+pluginCode;
        }
        return htmlDir;
    }

    public static void setDownloadReleaseId(String type,int releaseId){
        SharedPreferences prefs = getPrefs();
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("pref.template.down.releaseid."+type,releaseId);
            // apply persists in the background, but the new value is visible at once to later
            // reads through the same SharedPreferences.
            editor.apply();
        }
    }

    public static void setDownloadVersionId(String type,int versionId){
        SharedPreferences prefs = getPrefs();
        if(prefs != null){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putInt("pref.template.down.versionid."+type,versionId);
            editor.apply();
        }
    }

    public static void saveLoadSuccess(boolean isLoadSuccess,String type,int versionId){
        saveLoadState(isLoadSuccess,"pref.template.upgrade.loadsuccess.",type,versionId);
    }

    public static void saveLoadFail(boolean isLoadFail,String type,int versionId){
        saveLoadState(isLoadFail,"pref.template.upgrade.loadfail.",type,versionId);
    }

    /**
     * Overwrites the single record for markKey plus type, so only the latest versionId is
     * remembered. A false isLoad is stored as an explicit false.
     */
    private static void saveLoadState(boolean isLoad,String markKey,String type,int versionId){
        SharedPreferences prefs = getPrefs();
        if(prefs != null){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("key_versionid",versionId);
                jsonObject.put("key_isload",isLoad);
            }catch(Exception e){
                //nothing
            }
            String loadMark = jsonObject.toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString(markKey+type,loadMark);
            editor.apply();
        }
    }

    /**
     * Replaces any previous record for the type, keeping one base/version pair.
     */
    public static void saveLoadedVersion(String type,int baseVersionId,int versionId){
        SharedPreferences prefs = getPrefs();
        if(prefs != null){
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("key_versionid",versionId);
                jsonObject.put("key_base_version",baseVersionId);
            }catch(Exception e){
                //nothing
            }
            String loadMark = jsonObject.toString();
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("pref.template.load.versionid."+type,loadMark);
            editor.apply();
        }
    }
}
