/*
 * Returns the host activity's ViewModelStore on each call, so fragments can share activity-scoped
 * ViewModels; the fragment must be attached.
 */
package com.oplus.games.gamecenter.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
