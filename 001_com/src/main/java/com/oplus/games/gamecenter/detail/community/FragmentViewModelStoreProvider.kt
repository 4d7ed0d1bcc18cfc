package com.oplus.games.gamecenter.detail.community

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Provides the [ViewModelStore] of the given fragment itself.
 */
class FragmentViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

    /**
     * The store is scoped to this fragment, so its view models are cleared when the fragment is
     * destroyed, not shared.
     */
    override fun invoke(): ViewModelStore {
        return fragment.viewModelStore
    }

}
