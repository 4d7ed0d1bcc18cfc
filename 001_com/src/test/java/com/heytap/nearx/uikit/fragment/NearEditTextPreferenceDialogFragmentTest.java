package com.heytap.nearx.uikit.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.preference.PreferenceScreen;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.NearToolbar;
import com.heytap.nearx.uikit.widget.edittext.NearEditText;
import com.heytap.nearx.uikit.widget.preference.NearEditTextPreference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A NearEditTextPreference opens its bottom sheet editor from the preference screen; Save stores the text. */
@RunWith(RobolectricTestRunner.class)
public class NearEditTextPreferenceDialogFragmentTest {

    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            setTheme(R.style.Theme_AppCompat_Light);
            super.onCreate(savedInstanceState);
        }
    }

    public static class Settings extends NearPreferenceFragment {
        NearEditTextPreference preference;

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(requireContext());
            preference = new NearEditTextPreference(requireContext());
            preference.setKey("nickname");
            preference.setDialogTitle("Nickname");
            preference.setDialogLayoutResource(R.layout.nx_edit_text_preference_dialog);
            preference.setPersistent(false);
            preference.setText("Mario");
            screen.addPreference(preference);
            setPreferenceScreen(screen);
        }
    }

    @Test
    public void editorShowsTheTextAndSaveStoresIt() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        Settings settings = new Settings();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, settings).commitNow();

        settings.onDisplayPreferenceDialog(settings.preference);
        host.getSupportFragmentManager().executePendingTransactions();
        ShadowLooper.idleMainLooper();

        Fragment shown = host.getSupportFragmentManager().findFragmentByTag("androidx.preference.PreferenceFragment.DIALOG");
        assertTrue(shown instanceof NearEditTextPreferenceDialogFragment);
        Dialog dialog = ((NearEditTextPreferenceDialogFragment) shown).getDialog();
        assertTrue(dialog.isShowing());
        NearToolbar toolbar = dialog.findViewById(R.id.normal_bottom_sheet_toolbar);
        assertEquals("Nickname", toolbar.getTitle().toString());
        NearEditText editText = dialog.findViewById(android.R.id.edit);
        assertEquals("Mario", editText.getText().toString());

        editText.setText("Luigi");
        assertTrue(toolbar.getMenu().performIdentifierAction(R.id.menu_save, 0));
        ShadowLooper.idleMainLooper();
        assertEquals("Luigi", settings.preference.getText());
        assertFalse(dialog.isShowing());
    }
}
