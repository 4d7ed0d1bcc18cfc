package function;

import android.content.Context;

import com.oplus.games.core.utils.FeatureFlags;

/**
 * The build and device facts SharedPreferencesHelper checks before it offers the magic voice:
 * whether this is an export (overseas) build and whether the device supports voice change.
 */
public class ExposureCache {

    private ExposureCache() {
    }

    public static boolean isExp(Context context) {
        return FeatureFlags.isOverseasBuild();
    }

    public static boolean isSupportVoiceChangeFeature(Context context) {
        return FunctionHelper.isSupportVoiceChange(context);
    }
}
