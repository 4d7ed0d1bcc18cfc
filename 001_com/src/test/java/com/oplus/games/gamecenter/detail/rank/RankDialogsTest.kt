package com.oplus.games.gamecenter.detail.rank

import android.view.ContextThemeWrapper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.oplus.games.explore.ExploreResources
import com.oplus.games.utils.ExplorePrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The game rank's public-info dialog: its title follows the stored public-info status, and
 * confirming runs the caller's action and closes the dialog.
 */
@RunWith(RobolectricTestRunner::class)
class RankDialogsTest {

    private val context = ContextThemeWrapper(
        RuntimeEnvironment.getApplication(), com.oplus.games.explore.R.style.Theme_AppCompat_Light
    )

    private fun shownTitle(): String {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        return dialog.findViewById<TextView>(ExploreResources.Id.tv_title)!!.text.toString()
    }

    @Test
    fun theTitleFollowsTheStoredPublicInfoStatus() {
        // Nothing stored reads as 0, which, like 1, offers to stop showing the info.
        RankDialogs.showPublicInfoDialog(context, null)
        assertEquals(context.getString(ExploreResources.StringRes.exp_ranking_cancel_display_title), shownTitle())

        // Any other status asks to show it.
        ExplorePrefs.setPublicInfo(context, 2)
        RankDialogs.showPublicInfoDialog(context, null)
        assertEquals(context.getString(ExploreResources.StringRes.exp_ranking_allow_user_info_tip), shownTitle())
    }

    @Test
    fun confirmingRunsTheActionAndCloses() {
        var confirmed = false
        RankDialogs.showPublicInfoDialog(context) { confirmed = true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<TextView>(ExploreResources.Id.tv_confirm)!!.performClick()
        assertTrue(confirmed)
        assertFalse(dialog.isShowing)
    }
}
