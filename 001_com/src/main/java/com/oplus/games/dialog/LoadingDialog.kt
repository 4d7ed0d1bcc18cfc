package com.oplus.games.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.explore.binding.LoadingDialogBinding

/**
 * The loading dialog: a spinner with its hint, shown while a request runs.
 */
class LoadingDialog : GuardedDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return LoadingDialogBinding.inflate(inflater, container, false).root
    }
}
