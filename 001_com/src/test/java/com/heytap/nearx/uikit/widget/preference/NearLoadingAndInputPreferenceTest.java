package com.heytap.nearx.uikit.widget.preference;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.preference.PreferenceViewHolder;

import com.heytap.nearx.uikit.R;
import com.heytap.nearx.uikit.widget.NearLoadingSwitch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The loading switch preference and the input preference bound into their rows. */
@RunWith(RobolectricTestRunner.class)
public class NearLoadingAndInputPreferenceTest {

    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            R.style.Theme_AppCompat_Light);

    @Test
    public void clickStartsLoadingAndStopTurnsThePreferenceOn() {
        NearSwitchLoadingPreference preference = new NearSwitchLoadingPreference(context);
        LinearLayout row = new LinearLayout(context);
        NearLoadingSwitch loadingSwitch = new NearLoadingSwitch(context);
        loadingSwitch.setId(R.id.switchWidget);
        row.addView(loadingSwitch);
        final int[] started = new int[1];
        preference.setOnLoadingStateChangedListener2(new NearLoadingSwitch.OnLoadingStateChangedListener() {
            @Override
            public void onStartLoading() {
                started[0]++;
            }

            @Override
            public void onStopLoading() {
            }
        });
        preference.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(row));

        preference.performClick();
        assertTrue(loadingSwitch.isLoading());
        assertEquals(1, started[0]);
        assertFalse(preference.isChecked());

        preference.stopLoading();
        assertFalse(loadingSwitch.isLoading());
        assertTrue(preference.isChecked());
    }

    @Test
    public void inputViewMovesIntoTheBoundRowAndHoldsTheContent() {
        NearInputPreference preference = new NearInputPreference(context);
        preference.setContent("Nick");
        LinearLayout row = new LinearLayout(context);
        FrameLayout container = new FrameLayout(context);
        container.setId(R.id.edittext_container);
        row.addView(container);

        preference.onBindViewHolder(PreferenceViewHolder.createInstanceForTests(row));
        assertSame(preference.getInputView(), container.getChildAt(0));
        assertEquals("Nick", preference.getEditText().getText().toString());

        preference.getEditText().setText("Nickname");
        assertEquals("Nickname", preference.getContent().toString());
    }
}
