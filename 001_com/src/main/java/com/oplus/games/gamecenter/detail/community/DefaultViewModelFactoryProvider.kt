package com.oplus.games.gamecenter.detail.community

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

/**
 * Provides the default ViewModelProvider.Factory for a given fragment.
 *
 * @property fragment The fragment for which the default ViewModelFactory is to be provided.
 */
class DefaultViewModelFactoryProvider(private val fragment: Fragment) :
    () -> ViewModelProvider.Factory {

    /**
     * Read on each call, not captured at construction, so the factory comes from the fragment's
     * current state; reading before attachment throws IllegalStateException.
     */
    override fun invoke(): ViewModelProvider.Factory {
        return fragment.defaultViewModelProviderFactory
    }

}
