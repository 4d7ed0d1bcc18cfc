package com.oplus.games.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import java.lang.ref.SoftReference

interface LoadingDialogHost {
    /**
     * Shows the loading dialog, tagged with the host's class name, unless a fragment with that
     * tag is already present or the fragment manager has saved its state.
     */
    fun showLoading() {
        val tag = javaClass.name
        // The dialog is created once per host and kept softly, so it can be reclaimed under memory
        // pressure.
        val ref = wkDlg
            ?: SoftReference<DialogFragment>(LoadingDialog().apply {
                isCancelable = true
            }).also { wkDlg = it }
        // When the soft reference was cleared, nothing is shown and the cleared reference stays
        // cached.
        val dialog = ref.get() ?: return
        val fm = fm
        if (fm.findFragmentByTag(tag) != null) return
        // Showing after state is saved would throw, so the call is skipped.
        dialog.takeIf { !fm.isStateSaved }?.showNow(fm, tag)
    }

    fun dismissLoading() {
        wkDlg?.get()?.dismissAllowingStateLoss()
    }

    val fm: FragmentManager

    var wkDlg: SoftReference<DialogFragment>?
}
