/*
 * Returns the host activity's ViewModelStore as a function, letting the fragment share
 * activity-scoped view models.
 */
package com.oplus.games.gamecenter.detail.gallery

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        // requireActivity throws if the fragment is detached, so invoke only while attached.
        return fragment.requireActivity().viewModelStore
    }
}
