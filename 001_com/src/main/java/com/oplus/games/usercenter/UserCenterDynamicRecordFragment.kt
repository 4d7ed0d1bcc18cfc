package com.oplus.games.usercenter

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore

class UserCenterDynamicRecordFragment {
    private class DynamicRecordFragmentStore(private val fragment: Fragment) :
        () -> ViewModelStore {

        override fun invoke(): ViewModelStore {
            // Prefers the parent fragment's store so nested fragments share view models with it;
            // falls back to this fragment when it has no parent.
            return fragment.parentFragment?.viewModelStore ?: fragment.viewModelStore
        }
    }

    private class DynamicRecordFragmentFactory(private val fragment: Fragment) :
        () -> ViewModelProvider.Factory {

        override fun invoke(): ViewModelProvider.Factory {
            // Factory comes from the same owner as the store above.
            return fragment.parentFragment?.defaultViewModelProviderFactory
                ?: fragment.defaultViewModelProviderFactory
        }
    }
}
