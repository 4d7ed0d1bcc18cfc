/*
 * Supplies the activity's ViewModelStore as a function object, read again each time it is invoked.
 */
package com.oplus.games.usercenter.image

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelStore

class ViewModelStoreProvider(private val activity: ComponentActivity) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return activity.viewModelStore
    }
}
