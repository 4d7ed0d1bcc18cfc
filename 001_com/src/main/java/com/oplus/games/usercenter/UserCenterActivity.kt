package com.oplus.games.usercenter

import android.content.Intent
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.explore.binding.UserCenterActivityBinding
import com.google.android.material.tabs.TabLayout
import com.oplus.games.stat.BaseTrackActivity
import exposure.ExposureHandler
import profile.ProfileActionListener
import tracking.TrackParams

class UserCenterActivity : BaseTrackActivity() {

    private val exposureHandler by lazy { ExposureHandler() }

    /**
     * Registered as a property initializer so registration happens before the activity is started,
     * which the result API requires. The callback ignores the result.
     */
    private val launcher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { }

    /**
     * Supplies this activity's own ViewModelStore lazily, so view models resolved through it are
     * scoped to the activity.
     */
    private class ActivityViewModelStore(private val activity: ComponentActivity) :
        () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return activity.viewModelStore
        }
    }

    private class ActivityViewModelFactory(private val activity: ComponentActivity) :
        () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return activity.defaultViewModelProviderFactory
        }
    }

    private class UsageAccessAction(private val activity: UserCenterActivity) :
        ProfileActionListener {

        /**
         * Declining the usage-access prompt takes no action.
         */
        override fun onCancel() {
        }

        override fun onConfirm() {
            // Opens the system usage-access settings screen through the launcher; nothing is done
            // when the user returns.
            activity.launcher.launch(Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS))
        }
    }

    private class TabSelectionListener(
        private val binding: UserCenterActivityBinding,
        private val activity: UserCenterActivity
    ) : TabLayout.OnTabSelectedListener {

        /**
         * Records a tab click with the page the pager currently shows: page 0 sends "4", page 1
         * sends "5", and any later page sends "6".
         */
        override fun onTabSelected(tab: TabLayout.Tab?) {
            // Current page position mapped to the tracked click type
            val clickType =
                when (binding.pager.currentItem) {
                    0 -> "4"
                    1 -> "5"
                    else -> "6"
                }

            activity.getRecordManager().record("10_1002", "10_1002_029", TrackParams().apply {
                // Intent tracking info is optional; when absent only the activity's own exposure
                // params are filled.
                activity.getTrackInfoFromIntent()?.fillExposureParams(this)
                activity.fillExposureParams(this)
                put("click_type", clickType)
            })
        }

        override fun onTabUnselected(tab: TabLayout.Tab?) {}

        override fun onTabReselected(tab: TabLayout.Tab?) {}
    }
}
