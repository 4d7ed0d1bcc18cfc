/*
 * Supplies the fragment's own default ViewModel factory on each call; pair it with the
 * fragment-level store for fragment-scoped ViewModels.
 */
package com.oplus.games.gamecenter.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class FragmentViewModelFactoryProvider(private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.defaultViewModelProviderFactory
    }
}
