package router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.oplus.games.GamesApplication;
import com.oplus.games.core.SharedPrefUtil;
import com.oplus.games.mygames.router.MyGamesRouterImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The router groups as the app registers them: the first lookup makes ServiceLoader run the
 * generated ServiceLoaderInit by name, and the screens' keys then find their implementations.
 */
@RunWith(RobolectricTestRunner.class)
public class GeneratedRoutesTest {

    @Test
    public void theScreensLookupsFindTheirImplementations() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GamesApplication);
        // MyGamesFragment's usage permission dialog
        assertEquals(MyGamesRouterImpl.UseagePermitDlgHelper.class,
                ExpRouter.getImplClassByName(RouterFunction2.class, "useage_permit_dialog"));
    }

    @Test
    public void privacyAgreementEntryShowsTheStatementAgain() {
        Application app = RuntimeEnvironment.getApplication();
        SharedPrefUtil.setFirstStatementShown(app, true);
        ExpRouter.callMethod("pravicy_agreement", app);
        assertFalse(SharedPrefUtil.isFirstStatementShown(app));
    }

    @Test
    public void unknownH5PackageHasNoOnlineUrl() {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals("", ExpRouter.callMethod("h5_app_database", app, ""));
        assertEquals("", ExpRouter.callMethod("h5_app_database", app, "minigame.heytap.none"));
    }
}
