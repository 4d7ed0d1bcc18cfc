package com.oplus.games.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.viewbinding.ViewBinding
import account.LoginManagerHolder
import android.app.Activity
import com.oplus.common.entity.AccountState
import com.oplus.games.explore.impl.AccountManagerImpl
import com.oplus.games.explore.impl.ExploreStatistics
import com.oplus.games.explore.interfaces.ExploreRecordManager
import contract.LoginManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import tracking.TrackParams
import tracking.TrackerNode

/**
 * A fragment whose view is a view binding: a page makes its binding (inflateBinding or
 * createBinding) and sets up its views on it once the view is created (onViewCreate or
 * setupViews). Its coroutines run on the main thread until the fragment is destroyed. It also
 * gives its pages the event recorder, the sign-in and the tracking hooks they override.
 */
abstract class BaseBindingFragment<B : ViewBinding> : Fragment(), CoroutineScope by MainScope() {

    lateinit var binding: B
        private set

    val recordManager: ExploreRecordManager
        get() = ExploreStatistics

    open fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): B =
        createBinding(inflater, container)

    open fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): B =
        throw IllegalStateException("${javaClass.name} makes no binding")

    open fun B.onViewCreate(savedInstanceState: Bundle?) {
        setupViews(savedInstanceState)
    }

    open fun B.setupViews(savedInstanceState: Bundle?) {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = inflateBinding(inflater, container)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.onViewCreate(savedInstanceState)
    }

    override fun onDestroy() {
        super.onDestroy()
        cancel()
    }

    /** Runs the block only while the fragment is attached to its activity. */
    fun runIfAlive(block: () -> Unit) {
        if (isAdded && activity != null && !requireActivity().isFinishing) {
            block()
        }
    }

    /** The account module's sign-in; the explore account service when none is registered. */
    fun loginManager(): LoginManager = LoginManagerHolder.loginManager ?: AccountLoginManager

    /** The page that this page follows, for "pre_page_num"; none by default. */
    open fun getPageTrackParams(): TrackerNode? = null

    open fun getTrackPageInfo(): TrackerNode? = null

    open fun appendTrackParams(trackParams: TrackParams) {}

    open fun addTrackParams(trackParams: TrackParams) {}

    private object AccountLoginManager : LoginManager {
        override fun isLoggedIn(): Boolean = AccountManagerImpl.isLogin()

        override fun checkLoginBlocked(activity: Activity): Boolean = false

        private val accountLoginState: LiveData<Boolean> by lazy {
            Transformations.map(AccountState.loginLiveData()) { it.isLoggedIn }
        }

        override fun getLoginState(): LiveData<Boolean> = accountLoginState

        override fun login() = AccountManagerImpl.requestLogin()
    }
}
