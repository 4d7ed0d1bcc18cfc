/*
 * Returns the fragment's own ViewModelStore, so ViewModels kept there are cleared with the
 * fragment, not with its activity.
 */
package com.oplus.games.gamecenter.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.viewModelStore
    }
}
