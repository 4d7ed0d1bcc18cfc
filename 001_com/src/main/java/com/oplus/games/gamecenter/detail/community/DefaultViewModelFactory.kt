/*
 * Returns the host activity's default ViewModel factory when called; requireActivity throws if the
 * fragment isn't attached yet.
 */
package com.oplus.games.gamecenter.detail.community

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactory(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
