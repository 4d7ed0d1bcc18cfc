package com.oplus.games.mygames.ui.settings.faststart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.PreferenceViewHolder;
import androidx.preference.SwitchPreferenceCompat;

import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.R;
import com.oplus.games.mygames.ui.base.BaseActivity;
import com.oplus.games.mygames.ui.base.BasePreferenceFragment;

import app.binding.GameFastStartBinding;
import app.binding.GameFastStartHeadBinding;
import feature.FastStartConfig;

/**
 * The fast start screen that the settings screen opens from its fast start entry: what fast start
 * does, and its switch, kept in FastStartConfig.
 */
public class GameFastStartActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        GameFastStartBinding binding = GameFastStartBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setActionBarTitle(getString(R.string.fast_start_title_oupo));
        getSupportFragmentManager().beginTransaction()
                .replace(binding.fragmentContainer.getId(), new GameFastStartFragment()).commit();
    }

    /** The head that tells what fast start does, and the fast start switch. */
    public static class GameFastStartFragment extends BasePreferenceFragment
            implements Preference.OnPreferenceChangeListener {

        @Override
        public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
            Context context = getPreferenceManager().getContext();
            PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
            Preference head = new Preference(context) {
                @Override
                public void onBindViewHolder(PreferenceViewHolder holder) {
                    super.onBindViewHolder(holder);
                    GameFastStartHeadBinding.bind(holder.itemView).mTvDetail.setText(
                            getString(R.string.fast_start_detail_hint1) + "\n"
                                    + getString(R.string.fast_start_detail_hint2_oupo));
                }
            };
            head.setLayoutResource(AppResources.Layout2.layout_game_fast_start_head);
            head.setSelectable(false);
            screen.addPreference(head);

            SwitchPreferenceCompat fastStartSwitch = new SwitchPreferenceCompat(context);
            fastStartSwitch.setKey("fast_start");
            fastStartSwitch.setPersistent(false);
            fastStartSwitch.setTitle(R.string.fast_start_title_oupo);
            fastStartSwitch.setSummary(R.string.fast_start_summary);
            fastStartSwitch.setChecked(FastStartConfig.INSTANCE.isFastStartOn());
            fastStartSwitch.setOnPreferenceChangeListener(this);
            screen.addPreference(fastStartSwitch);
            setPreferenceScreen(screen);
        }

        /** Keeps the choice and tells the settings screen, whose fast start switch follows it. */
        @Override
        public boolean onPreferenceChange(Preference preference, Object newValue) {
            boolean open = (Boolean) newValue;
            FastStartConfig.INSTANCE.setFastStartOn(open);
            LocalBroadcastManager.getInstance(requireContext()).sendBroadcast(
                    new Intent("action_fast_start_switch_change").putExtra("key_fast_start_is_open", open));
            return true;
        }
    }
}
