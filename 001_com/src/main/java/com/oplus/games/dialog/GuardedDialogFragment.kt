package com.oplus.games.dialog

import android.content.Context
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Show and dismiss calls are ignored when they would repeat the fragment's current added state, so
 * double calls do nothing.
 */
open class GuardedDialogFragment : DialogFragment() {
    private var showPending = false

    override fun onAttach(context: Context) {
        super.onAttach(context)
        showPending = false
    }

    override fun dismiss() {
        if (isAdded) {
            super.dismiss()
        }
    }

    override fun dismissAllowingStateLoss() {
        if (isAdded) {
            super.dismissAllowingStateLoss()
        }
    }

    override fun show(manager: FragmentManager, tag: String?) {
        // A second show while already added, or while the add is still pending, would add the same fragment twice.
        if (isAdded || showPending) return
        showPending = true
        super.show(manager, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (isAdded || showPending) return
        super.showNow(manager, tag)
    }
}
