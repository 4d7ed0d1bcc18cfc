/*
 * Shows a guide screen in forced night mode and closes it when the start button is tapped. The
 * layout, and the preference written when the "don't show again" box is checked, both depend on
 * GameModeUtils.isVendorFeatureEnabled. The alarm-blocking section stays visible only when the
 * device and package checks in isAlarmBlockingAvailable allow it.
 */
package com.oplus.games.mygames.ui.main

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import com.heytap.nearx.uikit.widget.NearCheckBox
import com.oplus.games.core.AppConstants
import com.oplus.games.core.SharedPrefUtil
import com.oplus.games.core.utils.DeviceUtil2
import com.oplus.games.mygames.R
import com.oplus.games.mygames.utils.GameModeUtils
import com.oplus.games.mygames.utils.PackageUtils

class FocusGuideActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Set before setContentView so the layout inflates with night resources whatever the
        // system setting is.
        delegate.localNightMode = AppCompatDelegate.MODE_NIGHT_YES
        if (GameModeUtils.isVendorFeatureEnabled(applicationContext)) {
            setContentView(R.layout.layout_competition_mode)
        } else {
            setContentView(R.layout.layout_focus_mode)
        }
        val cb = findViewById<NearCheckBox>(R.id.cb_dont_show_again)
        val startBtn = findViewById<Button>(R.id.start_button)
        startBtn.isAllCaps = false
        startBtn.setOnClickListener {
            // The checkbox is read when the button is tapped, and the vendor check is evaluated
            // again here so the preference written matches the layout branch chosen above.
            if (cb.isChecked) {
                if (GameModeUtils.isVendorFeatureEnabled(applicationContext)) {
                    SharedPrefUtil.putBoolean(this, "show_summary_competition", false)
                } else {
                    SharedPrefUtil.setShowGuideFnatic(this, false)
                }
            }
            finish()
        }

        if (!isAlarmBlockingAvailable(this)) {
            findViewById<View>(R.id.layout_block_alarms).visibility = View.GONE
        }
    }

    /**
     * Returns true if any of three holds: the device is not isYiJiaDevice, isOsVersion13 is true,
     * or LOOKUP_PACKAGE_08 is not enabled. It returns false only for an isYiJiaDevice device that
     * is not on OS 13 and has that package enabled.
     */
    private fun isAlarmBlockingAvailable(context: Context): Boolean {
        return !DeviceUtil2.isYiJiaDevice || DeviceUtil2.isOsVersion13() ||
                !PackageUtils.isPackageEnabled(
                    context,
                    AppConstants.LOOKUP_PACKAGE_08
                )
    }
}
