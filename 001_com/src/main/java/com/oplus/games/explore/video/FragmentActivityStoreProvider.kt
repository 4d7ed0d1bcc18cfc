/*
 * Returns the host activity's ViewModelStore, so view models obtained through it are scoped to the
 * activity.
 */
package com.oplus.games.explore.video

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class FragmentActivityStoreProvider ( private val fragment: Fragment):() -> ViewModelStore{

    override  fun invoke(): ViewModelStore{
       return   fragment.requireActivity().viewModelStore
    }
}
