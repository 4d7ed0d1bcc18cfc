package com.oplus.common.view

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** A page's view model that also posts the page's loading state. */
open class StateViewModel : ViewModel() {

    data class PageState(val state: Int)

    /** The page's loading state as the list view models post it (0 shown, 1 loading, 2 failed, 3 empty, 4 no more). */
    data class State(val status: Int)

    private val pageState = MutableLiveData<PageState>()

    fun pageState(): MutableLiveData<PageState> = pageState

    val stateData = MutableLiveData<State>()

    val stateLiveData: MutableLiveData<State>
        get() = stateData

    /** The tag that the view model's log lines carry. */
    val logTag: String
        get() = javaClass.simpleName
}
