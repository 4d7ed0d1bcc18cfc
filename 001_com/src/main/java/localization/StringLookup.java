package localization;

import android.content.Context;

import com.nearme.common.util.AppUtil;

/**
 * Finds the app's strings by their resource names; a name without a string gives back the name.
 */
public class StringLookup {

    public static final StringLookup instance = new StringLookup();

    public String getString(String name) {
        Context context = AppUtil.getAppContext();
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id != 0 ? context.getString(id) : name;
    }
}
