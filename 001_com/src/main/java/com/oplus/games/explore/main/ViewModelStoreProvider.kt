package com.oplus.games.explore.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

// Supplies the hosting activity's view model store.
class ViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    /**
     * This uses the activity's store, so view models outlive the fragment and are shared with
     * sibling fragments.
     */
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
