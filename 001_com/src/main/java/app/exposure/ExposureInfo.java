/*
 * Value object for one exposure record, identified by key and value; equals compares only those
 * two, ignoring case, and treats a pair that is null or empty on both sides as matching. The type
 * constants and isNotFloatOrSplash classify a type string against the float and splash kinds.
 */
package app.exposure;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class ExposureInfo {
    public static final String TYPE_NORMAL = "normal";
    public static final String TYPE_FLOAT = "exposure_float";
    public static final String TYPE_SPLASH = "exposure_splash";
    public String key;
    public String value;
    public String cardId;
    public String pageId;
    public String posId;
    public String moduleId;
    public Map<String, String> extraParams;
    public Map<String, String> statParams;
    public String pageName;

    public ExposureInfo(String key, String value) {
        extraParams = new HashMap<>();
        statParams = new HashMap<>();
        this.key = key;
        this.value = value;
    }

    /**
     * True when both are non-empty and equal ignoring case, or both are null or empty; for example
     * "Ab" and "aB" match, while "Ab" and null do not.
     */
    private boolean equalsOrBothEmpty(String s1, String s2) {
        return (!TextUtils.isEmpty(s1) && s1.equalsIgnoreCase(s2))
                || (!TextUtils.isEmpty(s2) && s2.equalsIgnoreCase(s1))
                || (TextUtils.isEmpty(s2) && TextUtils.isEmpty(s1));
    }

    private String getExtra(String key) {
        return null == extraParams ? null : extraParams.get(key);
    }

    public static boolean isNotFloatOrSplash(String type) {
        // The check ignores case, so "EXPOSURE_FLOAT" also returns false; a null type returns
        // true.
        return !TYPE_FLOAT.equalsIgnoreCase(type) && !TYPE_SPLASH.equalsIgnoreCase(type);
    }

    @Override
    public boolean equals(Object obj) {
        if (null == obj || !(obj instanceof ExposureInfo)) {
            return false;
        }
        ExposureInfo another = (ExposureInfo)obj;
        return another != null
                && equalsOrBothEmpty(key, another.key)
                && equalsOrBothEmpty(value, another.value);
    }
}
