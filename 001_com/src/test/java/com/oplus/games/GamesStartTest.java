package com.oplus.games;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.ixlalor.gamespace.ui.main.MainActivity;
import com.oplus.games.mygames.ui.main.MyGamesFragment;
import com.oplus.games.ui.main.MainGameActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The start as the host runs it: the application, the launcher entry's hand-off, the main screen. */
@RunWith(RobolectricTestRunner.class)
public class GamesStartTest {

    @Test
    public void launcherHandsOffToTheMainScreenShowingMyGames() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GamesApplication);

        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(MainActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(MainGameActivity.class.getName(), next.getComponent().getClassName());

        MainGameActivity main = Robolectric.buildActivity(MainGameActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        assertTrue(MainGameActivity.initialized);
        Fragment page = main.getSupportFragmentManager().findFragmentByTag("main_tab_" + MainGameActivity.TAB_MY_GAMES);
        assertTrue(page instanceof MyGamesFragment);
        assertTrue(page.isVisible());
    }
}
