/*
 * Shows the introduction page for one of two modes. The choice is read once in onCreate from
 * GameModeUtils.isVendorFeatureEnabled: true selects the competition-mode layout and title, false
 * the focus-mode ones. The same flag later picks the page_num reported by getExtraParams. After
 * the layout is set, the block-alarms row is hidden on the devices that shouldShowBlockAlarms
 * excludes.
 */
package com.oplus.games.mygames.ui.settings.fnatic;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.oplus.games.core.AppConstants;
import com.oplus.games.core.utils.DeviceUtil2;
import com.oplus.games.mygames.AppResources;
import com.oplus.games.mygames.ui.base.BaseActivity;
import com.oplus.games.mygames.utils.GameModeUtils;
import com.oplus.games.mygames.utils.PackageUtils;

import java.util.HashMap;
import java.util.Map;

public class FocusModeIntroductionActivity extends BaseActivity {

    private boolean isCompetitionMode = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must be set before setContentView, because it decides which layout and title are used
        // and is read again in getExtraParams.
        isCompetitionMode = GameModeUtils.isVendorFeatureEnabled(getApplicationContext());
        if(isCompetitionMode) {
            setContentView(AppResources.Layout2.activity_competition_mode);
            setActionBarTitle(getResources().getString(AppResources.StringRes.competition_mode_title));
        } else {
            setContentView(AppResources.Layout2.activity_focus_mode);
            setActionBarTitle(getResources().getString(AppResources.StringRes.focus_mode_title_oupo));
        }
        hideBlockAlarmsIfNeeded();
    }

    private void hideBlockAlarmsIfNeeded() {
        if (!shouldShowBlockAlarms(this)) {
            // INVISIBLE rather than GONE, so the row keeps its space in the layout. The row id
            // must exist in both layouts, or findViewById returns null here.
            findViewById(AppResources.Id.layout_block_alarms).setVisibility(View.INVISIBLE);
        }
    }

    private boolean shouldShowBlockAlarms(Context context) {
        // The row is hidden only when all three parts are false. That means an isYiJiaDevice
        // device, not OS version 13, with the LOOKUP_PACKAGE_08 package enabled. Any other
        // combination, such as a non-YiJia device, shows it.
        return !DeviceUtil2.isYiJiaDevice()
                || DeviceUtil2.isOsVersion13()
                || !PackageUtils.isPackageEnabled(context, AppConstants.LOOKUP_PACKAGE_08);

    }

    @Override
    public Map<String, String> getExtraParams() {
        Map<String, String> params = new HashMap<>();
        // Competition mode reports page 250 and focus mode reports page 206, matching the layout
        // chosen in onCreate.
        if(isCompetitionMode) {
            params.put("page_num", "250");
        } else {
            params.put("page_num", "206");
        }

        return params;
    }
}
