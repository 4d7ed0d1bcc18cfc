package com.oplus.common.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A page's view model that also posts the page's loading state. */
open class StateViewModel : ViewModel() {

    data class PageState(val state: Int)

    private val pageState = MutableLiveData<PageState>()

    fun pageState(): MutableLiveData<PageState> = pageState
}
