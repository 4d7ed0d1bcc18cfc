package vsbase.lib.common.framework.util;

import sdk.vs.base.core.SdkCore;

/**
 * Reads the app's resources where no screen's context is at hand.
 */
public class ResourceUtil {

    public static String getString(int resId) {
        return SdkCore.getContext().getResources().getString(resId);
    }
}
