package com.ixlalor.gamespace.ui.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.ixlalor.gamespace.ui.WebBrowserActivity;
import com.oplus.games.core.AppConfig;
import com.oplus.games.mygames.AppResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The about screen shows the app's version and opens the privacy page in the web browser screen. */
@RunWith(RobolectricTestRunner.class)
public class OPAboutActivityTest {

    @Before
    public void setUp() {
        AppConfig.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void showsTheVersionAndOpensThePrivacyPage() {
        OPAboutActivity activity = Robolectric.buildActivity(OPAboutActivity.class).setup().get();
        TextView version = activity.findViewById(AppResources.Id.app_version);
        // 4.10.0_oos_exp loses its last segment, which is longer than three characters
        assertEquals("Version 4.10", version.getText().toString());

        activity.findViewById(android.R.id.button1).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebBrowserActivity.class.getName(), next.getComponent().getClassName());
    }
}
