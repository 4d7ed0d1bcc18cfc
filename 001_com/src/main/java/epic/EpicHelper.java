package epic;

import app.bridge.FeatureGates;

/**
 * Whether the Epic Games portal is offered among the games; where it is not, it stays out of the
 * apps to add.
 */
public class EpicHelper {

    private static final String EPIC_FEATURE = "OP_FEATURE_EPIC_GAMES";

    public static boolean isSupported() {
        return FeatureGates.isFeatureEnabled(EPIC_FEATURE);
    }

    public static boolean shouldHideEpic() {
        return !isSupported();
    }
}
