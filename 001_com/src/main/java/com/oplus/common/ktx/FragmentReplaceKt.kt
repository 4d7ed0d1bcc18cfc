package com.oplus.common.ktx

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelLazy
import com.nearme.common.util.NetworkUtil
import com.oplus.common.stat.PageStatInfo

/**
 * Shows [fragment] in this fragment's place (its container) with [statInfo] in its arguments; back
 * returns to this one.
 */
fun Fragment.replace(fragment: Fragment, statInfo: PageStatInfo) {
    fragment.arguments = (fragment.arguments ?: Bundle()).also { statInfo.putInto(it) }
    parentFragmentManager.beginTransaction()
        .replace(id, fragment)
        .addToBackStack(null)
        .commit()
}

/** The fragment's own view model of type [VM], made on first use from its store and default factory. */
inline fun <reified VM : ViewModel> Fragment.fragmentViewModels(): Lazy<VM> =
    ViewModelLazy(VM::class, { viewModelStore }, { defaultViewModelProviderFactory })

/** Pads the view's bottom by the system bars' bottom inset, keeping its other paddings. */
fun View.setWindowBottomInsets() {
    val bottom = paddingBottom
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom + insets.systemWindowInsetBottom)
        insets
    }
}

/** Whether a network is connected. */
fun Context.isNetworkAvailable(): Boolean = NetworkUtil.isNetworkAvailable(this)
