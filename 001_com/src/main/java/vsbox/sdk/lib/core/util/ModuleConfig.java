package vsbox.sdk.lib.core.util;

/**
 * Which of the instant games' modules the home shows: here the game module only, inside the
 * Games app (not as an app of its own).
 */
public class ModuleConfig {
    private static final ModuleConfig INSTANCE = new ModuleConfig();

    private boolean refreshRequired;

    public static ModuleConfig getInstance() {
        return INSTANCE;
    }

    public boolean isStandaloneApp() {
        return false;
    }

    public boolean isGameEnabled() {
        return true;
    }

    public boolean isAccompanyEnabled() {
        return false;
    }

    public boolean isMineEnabled() {
        return false;
    }

    public boolean isRefreshRequired() {
        return refreshRequired;
    }

    public void setRefreshRequired(boolean refreshRequired) {
        this.refreshRequired = refreshRequired;
    }
}
