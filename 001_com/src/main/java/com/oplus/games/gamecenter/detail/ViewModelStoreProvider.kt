/*
 * Returns the hosting activity's ViewModelStore, so ViewModels are kept at activity scope rather
 * than fragment scope.
 */
package com.oplus.games.gamecenter.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(
    private val fragment: Fragment
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return fragment.requireActivity().viewModelStore
    }
}
