package feature;

import com.oplus.games.core.AppConfig;
import com.oplus.games.mygames.helper.AppMetaHelper;

/**
 * Feature switches that the settings screen reads.
 */
public class SwitchConfig {

    public static final SwitchConfig INSTANCE = new SwitchConfig();

    /** Whether the game filter entry is offered, as AppMetaHelper answers it. */
    public Boolean isGameFilterSupported() {
        return AppMetaHelper.isGameFilterSupported(AppConfig.getContext());
    }
}
