/*
 * Supplies the ViewModel factory of the fragment's host activity on each call, instead of the
 * fragment's own factory.
 */
package com.oplus.games.gamecenter.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // requireActivity throws if the fragment is not attached, so call this only while it is
        // attached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
