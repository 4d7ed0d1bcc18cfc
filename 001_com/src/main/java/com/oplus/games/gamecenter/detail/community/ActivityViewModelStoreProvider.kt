package com.oplus.games.gamecenter.detail.community

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

/**
 * Provides a [ViewModelStore] associated with the activity that hosts the specified fragment.
 *
 * @property fragment The fragment whose hosting activity's [ViewModelStore] is to be retrieved.
 */
class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {

    /**
     * Calling this before the fragment is attached throws IllegalStateException from
     * requireActivity. Every fragment of one activity gets the same store, so view models are
     * shared.
     */
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }

}
