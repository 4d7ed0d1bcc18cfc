/*
 * Base fragment that builds its root view through the subclass's bindViews and limits coroutines
 * to the span from attach to detach. onAttach saves the host action-bar title, copies arguments,
 * registers as a lifecycle observer and calls onLegacyViewCreate. onCreateView runs onLegacyCreate
 * and returns the view it captured. onDetach cancels the scope and restores the saved title.
 */
package com.oplus.common.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleObserver
import common.fragment.LegacyLifecycle
import com.oplus.common.ktx.ValueHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import tracking.TrackListener
import tracking.bindTrackParams

abstract class CommonBaseFragment : Fragment(), LifecycleObserver, LegacyLifecycle, CoroutineScope {
    /**
     * Replaced with a fresh job in onAttach, because onDetach cancels this one and a cancelled job
     * would cancel any new launch at once.
     */
    override var coroutineContext: CoroutineContext = SupervisorJob().plus(Dispatchers.Main)
    private var mLastTitle: String = ""
    private val mViewContainer = ValueHolder<View>(null)
    private var rootView: View? = null
    protected val MATCH_PARENT = -1

    protected val WRAP_CONTENT = -2

    var extArgument: Bundle? = null

    abstract fun hasContentView(): Boolean

    /**
     * Bind views into [holder]; the held view becomes the fragment's root view.
     */
    abstract fun bindViews(holder: ValueHolder<View>)

    /**
     * Final so the order stays fixed: the subclass fills the holder, the held view becomes
     * rootView, and tracking params are bound only for TrackListener fragments.
     */
    final override fun onLegacyCreate() {
        bindViews(mViewContainer)
        rootView = mViewContainer.get()
        if (this is TrackListener) {
            rootView?.bindTrackParams(this)
        }
    }

    @Deprecated(message = "使用对应onCreate（fragment用onCreateView和onViewCreate)方法即可")
    override fun onLegacyViewCreate() = super.onLegacyViewCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        coroutineContext = SupervisorJob().plus(Dispatchers.Main)
        if (context is AppCompatActivity) {
            mLastTitle = context.supportActionBar?.title?.toString() ?: ""
        }
        // When arguments are null, any earlier extArgument is kept.
        if (arguments != null) {
            extArgument = arguments
        }
        lifecycle.addObserver(this)
        onLegacyViewCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        onLegacyCreate()
        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels every coroutine still running in this scope before the title is restored.
        cancel()
        (activity as? AppCompatActivity)?.supportActionBar?.title = mLastTitle
        lifecycle.removeObserver(this)
    }

    open fun onTouchEvent(ev: MotionEvent) {}
}
