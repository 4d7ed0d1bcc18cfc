package extension;

import android.content.Context;
import android.os.Bundle;

import com.oplus.games.provider.interact.strategy.CallSharedPreferenceStrategy;
import com.oplus.games.provider.interact.strategy.InterfaceStrategy;

import java.util.Collections;
import java.util.List;

/**
 * The interface provider's calls that it does not answer itself: each is handed to the interact
 * strategies in turn (the shared preference calls), and the first answer is returned; a call that
 * none answers gets an empty bundle.
 */
public class GameExtensionHandler {

    private static final List<InterfaceStrategy> STRATEGIES =
            Collections.singletonList(new CallSharedPreferenceStrategy());

    public static Bundle handleCall(Context context, String method, String arg, Bundle extras) {
        for (InterfaceStrategy strategy : STRATEGIES) {
            Bundle result = strategy.dispatch(context, method, extras);
            if (result != null) {
                return result;
            }
        }
        return new Bundle();
    }
}
