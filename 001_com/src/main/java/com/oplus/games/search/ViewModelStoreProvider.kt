package com.oplus.games.search

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

/** Supplies the activity's store to a lazily created view model. */
class ViewModelStoreProvider(private val activity: ComponentActivity) :
    () -> ViewModelStore {

    /**
     * Returns the activity's own store, so the view model survives configuration changes with it.
     */
    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
