package com.oplus.games.usercenter.intro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.oplus.games.core.cdorouter.CdoRouter;
import com.oplus.games.core.cdorouter.RouterUrlBuilder;
import com.oplus.games.explore.ApplicationInitMain;
import com.oplus.games.explore.ExploreTestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;

/**
 * The introduction route opens the introduction editor with the present text; a changed text is
 * sent to the local explore server, and once it is taken the screen closes with the new text.
 */
@RunWith(RobolectricTestRunner.class)
public class IntroActivityTest {
    @Test
    public void aChangedIntroductionIsSavedAndHandedBack() throws Exception {
        System.setProperty("games.channel", "1");
        ExploreTestServer server = new ExploreTestServer(
                Collections.singletonMap("/games/userspace/userInf/v2/introduction", Boolean.TRUE));
        try {
            savesAndHandsBack(server);
        } finally {
            server.stop();
        }
    }

    private void savesAndHandsBack(ExploreTestServer server) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationInitMain.app = app;
        assertTrue(CdoRouter.jump(app, RouterUrlBuilder.build("/exp/user_intro", "content=Hello"), null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(IntroActivity.class.getName(), started.getComponent().getClassName());

        Intent intent = new Intent(app, IntroActivity.class).putExtras(started.getExtras() != null ? started.getExtras() : new Bundle());
        IntroActivity activity = Robolectric.buildActivity(IntroActivity.class, intent).setup().get();
        assertEquals("Hello", activity.getBinding().contentEditText.getText().toString());
        activity.getBinding().contentEditText.setText("Hello, I race ");
        assertEquals("14", activity.getBinding().lengthCountText.getText().toString());

        activity.getBinding().saveButton.performClick();
        long deadline = System.currentTimeMillis() + 15000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }

        String body = server.getBodies().get("/games/userspace/userInf/v2/introduction");
        assertTrue(server.getPaths().toString(), body != null && body.contains("Hello, I race"));
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Hello, I race", shadowOf(activity).getResultIntent().getStringExtra(IntroActivity.KEY_CONTENT));
    }
}
