package vsbox.sdk.lib.core.fragments;

import com.cocos.vs.game.module.game.GameFragment;

import vsbox.sdk.lib.base.ui.BaseTabFragment;
import vsbox.sdk.lib.core.login.ProviderCallback;

/**
 * Gives the home the tab fragment of a module by its provider name; this app holds only the game
 * module ("game_provider_name"), so other names give null.
 */
public class FragmentRouter {
    public static final String GAME_PROVIDER = "game_provider_name";

    public static BaseTabFragment getFragment(String providerName) {
        if (GAME_PROVIDER.equals(providerName)) {
            return GameFragment.instance();
        }
        return null;
    }

    public static BaseTabFragment getFragment(String providerName, ProviderCallback callback) {
        return getFragment(providerName);
    }
}
