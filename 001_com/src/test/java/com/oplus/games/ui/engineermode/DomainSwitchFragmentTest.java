package com.oplus.games.ui.engineermode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.oplus.games.R;
import com.oplus.games.core.EngineerPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The engineer mode's server switch: picking a server keeps its code and closes the dialog. */
@RunWith(RobolectricTestRunner.class)
public class DomainSwitchFragmentTest {

    @Test
    public void pickingAServerKeepsItsCode() {
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        FragmentActivity activity = controller.setup().get();
        DomainSwitchFragment fragment = new DomainSwitchFragment();
        fragment.show(activity.getSupportFragmentManager(), "domain");
        ShadowLooper.idleMainLooper();

        View env21 = fragment.getView().findViewById(R.id.env21);
        env21.performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(21, EngineerPrefs.getEnv(activity));
        assertFalse(fragment.isAdded());
    }
}
