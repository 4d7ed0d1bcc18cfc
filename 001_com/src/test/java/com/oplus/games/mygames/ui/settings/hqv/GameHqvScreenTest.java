package com.oplus.games.mygames.ui.settings.hqv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.text.SpannedString;

import androidx.preference.SwitchPreferenceCompat;

import com.oplus.games.core.AppConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The HQV screen lists the games of the HQV table, and switching a game on stores its state. */
@RunWith(RobolectricTestRunner.class)
public class GameHqvScreenTest {

    @Before
    public void setUp() {
        AppConfig.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void switchingAGameOnStoresItsState() {
        Context context = RuntimeEnvironment.getApplication();
        String pkg = context.getPackageName();
        GameHqvUtils.insertHqvRecordMap(context, Collections.singletonMap(pkg, pkg));
        assertFalse(GameHqvUtils.isGameHqvOn(context, pkg));

        GameHqvActivity activity = Robolectric.buildActivity(GameHqvActivity.class,
                new Intent("oplus.intent.action.GAME_BOX_HQV")).setup().get();
        GameHqvFragment fragment = (GameHqvFragment) activity.getSupportFragmentManager().getFragments().get(0);
        SwitchPreferenceCompat row = fragment.findPreference(pkg);
        row.performClick();

        assertTrue(row.isChecked());
        assertTrue(GameHqvUtils.isGameHqvOn(context, pkg));
    }

    /** A game whose label is styled text is listed under that label. */
    @Test
    public void aGameWithAStyledLabelIsListed() {
        Context context = RuntimeEnvironment.getApplication();
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.racing";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = new SpannedString("Racing");
        shadowOf(context.getPackageManager()).installPackage(info);
        GameHqvUtils.insertHqvRecordMap(context, Collections.singletonMap(info.packageName, info.packageName));

        GameHqvActivity activity = Robolectric.buildActivity(GameHqvActivity.class,
                new Intent("oplus.intent.action.GAME_BOX_HQV")).setup().get();
        GameHqvFragment fragment = (GameHqvFragment) activity.getSupportFragmentManager().getFragments().get(0);
        assertEquals("Racing", fragment.findPreference(info.packageName).getTitle().toString());
    }
}
