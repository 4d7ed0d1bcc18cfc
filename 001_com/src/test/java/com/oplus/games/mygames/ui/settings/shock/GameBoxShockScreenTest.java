package com.oplus.games.mygames.ui.settings.shock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.oplus.games.core.AppConfig;
import com.oplus.games.mygames.AppResources;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import calbevex.CalbeVexHelper;

/**
 * The shock settings screen (opened by the settings' GAME_BOX_SHOCK action) lists the games of the
 * shock table; switching a game on stores it and the main switch, and both read back on return.
 * A game's scene screen stores the wave chosen for a scene and shows it.
 */
@RunWith(RobolectricTestRunner.class)
public class GameBoxShockScreenTest {

    @Before
    public void setUp() {
        AppConfig.setContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void switchingAGameOnStoresItAndReadsBack() {
        Context context = RuntimeEnvironment.getApplication();
        String pkg = context.getPackageName();
        CalbeVexUtils.updateShockDbOnRomUpdate(context, Collections.singletonMap(pkg, ""));
        assertFalse(CalbeVexUtils.getCalbeVexState(context, pkg));

        Intent open = new Intent("oplus.intent.action.GAME_BOX_SHOCK");
        assertEquals(GameBoxShockActivity.class.getName(),
                context.getPackageManager().resolveActivity(open, 0).activityInfo.name);
        ActivityController<GameBoxShockActivity> controller = Robolectric.buildActivity(
                GameBoxShockActivity.class, open).setup();
        GameBoxShockFragment fragment = (GameBoxShockFragment) controller.get()
                .getSupportFragmentManager().getFragments().get(0);
        SwitchPreferenceCompat row = fragment.findPreference(pkg);
        row.performClick();

        assertTrue(CalbeVexUtils.getCalbeVexState(context, pkg));
        assertTrue(CalbeVexUtils.isCalbeVexMainOn(context));
        controller.pause().resume();
        assertTrue(((SwitchPreferenceCompat) fragment.findPreference(pkg)).isChecked());
        assertEquals("Haptic feedback makes the phone vibrate with the game.",
                fragment.findPreference("support_game_shock_head").getSummary().toString());
        assertEquals("Haptic feedback works only in the games listed above.",
                fragment.findPreference("game_shock_footer_tip").getSummary().toString());
    }

    @Test
    public void choosingASceneWaveStoresIt() {
        Context context = RuntimeEnvironment.getApplication();
        String pkg = "com.tencent.tmgp.sgame";
        CalbeVexHelper helper = CalbeVexHelper.INSTANCE;
        Intent intent = new Intent(context, CalbeVexSceneActivity.class)
                .putExtra(helper.getKEY_PACKAGE_NAME(), pkg)
                .putExtra(helper.getKEY_SWITCH_ON(), true);
        CalbeVexSceneActivity activity = Robolectric.buildActivity(CalbeVexSceneActivity.class, intent)
                .setup().get();
        RecyclerView list = activity.findViewById(AppResources.Id.mListScene);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertEquals(5, list.getAdapter().getItemCount());
        list.getChildAt(0).performClick();

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getListView().performItemClick(null, 2, 0);

        assertEquals(Integer.valueOf(3), helper.getGameSceneList(context, pkg).get(0).getWaveId());
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        TextView summary = list.getChildAt(0).findViewById(AppResources.Id.mTextSummary);
        assertEquals("Wave 3", summary.getText().toString());
        TextView title = list.getChildAt(0).findViewById(AppResources.Id.mTextTitle);
        assertTrue(title.getTop() < summary.getTop());
    }
}
