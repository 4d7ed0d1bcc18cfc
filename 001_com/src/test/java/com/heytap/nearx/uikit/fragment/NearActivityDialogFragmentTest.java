package com.heytap.nearx.uikit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceScreen;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.NearToolbar;
import com.heytap.nearx.uikit.widget.preference.NearActivityDialogPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A NearActivityDialogPreference opens its full-screen choice dialog; a tap stores the choice. */
@RunWith(RobolectricTestRunner.class)
public class NearActivityDialogFragmentTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }
    }

    public static class Settings extends PreferenceFragmentCompat {
        NearActivityDialogPreference preference;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(requireContext());
            preference = new NearActivityDialogPreference(requireContext());
            preference.setKey("speed");
            preference.setDialogTitle("Speed");
            preference.setEntries(new CharSequence[]{"Slow", "Fast"});
            preference.setEntryValues(new CharSequence[]{"0", "1"});
            preference.setPersistent(false);
            preference.setValue("0");
            screen.addPreference(preference);
            setPreferenceScreen(screen);
        }
    }

    @Test
    public void dialogListsEntriesAndTapStoresValue() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Settings settings = new Settings();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();

        NearActivityDialogFragment dialogFragment = NearActivityDialogFragment.newInstance("speed");
        dialogFragment.setTargetFragment(settings, 0);
        dialogFragment.show(host.getSupportFragmentManager(), "dialog");
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        Dialog dialog = dialogFragment.getDialog();
        assertTrue(dialog.isShowing());
        NearToolbar toolbar = dialog.findViewById(R.id.toolbar);
        assertEquals("Speed", toolbar.getTitle().toString());
        ListView list = dialog.findViewById(R.id.nx_preference_listview);
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());

        int fast = list.getHeaderViewsCount() + 1;
        list.getAdapter().getView(fast, null, list).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("1", settings.preference.getValue());
        assertFalse(dialog.isShowing());
    }
}
