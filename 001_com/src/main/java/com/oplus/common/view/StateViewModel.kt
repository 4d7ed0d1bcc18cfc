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

    /**
     * The outcome of one of the page's requests, named by the view model's request code: 0 done,
     * 2 failed to reach the server, 5 not signed in, 6 refused as a bad request, 7 any other answer.
     */
    data class RequestState(val request: Int, val state: Int)

    val requestStateData = MutableLiveData<RequestState>()

    /** The page waits for a request. */
    fun setLoading() = stateData.postValue(State(1))

    /** The request came back; the page no longer waits. */
    fun showDone(request: Int) {
        stateData.postValue(State(0))
        requestStateData.postValue(RequestState(request, 0))
    }

    /** The request did not reach the server; the page shows the failure. */
    fun showFailure(request: Int) {
        stateData.postValue(State(2))
        requestStateData.postValue(RequestState(request, 2))
    }

    fun showNotLogin(request: Int) = requestStateData.postValue(RequestState(request, 5))

    fun showBadRequest(request: Int) = requestStateData.postValue(RequestState(request, 6))

    fun showUnknownError(request: Int) = requestStateData.postValue(RequestState(request, 7))
}
