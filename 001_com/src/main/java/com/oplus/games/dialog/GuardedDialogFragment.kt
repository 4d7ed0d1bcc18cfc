package com.oplus.games.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/**
 * Show and dismiss calls are ignored when they would repeat the fragment's current added state, so
 * double calls do nothing.
 */
open class GuardedDialogFragment : DialogFragment() {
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
        // A second show while already added would add the same fragment twice.
        if (isAdded) return
        super.show(manager, tag)
    }

    override fun showNow(manager: FragmentManager, tag: String?) {
        if (isAdded) return
        super.showNow(manager, tag)
    }
}
