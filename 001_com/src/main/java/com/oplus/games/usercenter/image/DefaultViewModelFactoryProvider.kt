/*
 * Supplies the activity's default ViewModel factory as a function object, read again on each
 * invoke.
 */
package com.oplus.games.usercenter.image

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

class DefaultViewModelFactoryProvider(private val activity: ComponentActivity) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {
        return activity.defaultViewModelProviderFactory
    }
}
