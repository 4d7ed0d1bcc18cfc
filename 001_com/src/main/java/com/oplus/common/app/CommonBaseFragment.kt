package com.oplus.common.app

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.a0_2
import common.fragment.LegacyLifecycle
import com.oplus.common.ktx.ValueHolder
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.m1_2
import kotlinx.coroutines.r3_2
import tracking.TrackListener
import tracking.bindTrackListener

abstract class CommonBaseFragment : Fragment(), a0_2, LegacyLifecycle, CoroutineScope {
    /**
     * Reassigned in onAttach so that a fragment reattached after onDetach cancelled this scope
     * gets a fresh, uncancelled context.
     */
    override var coroutineContext: CoroutineContext = r3_2.c().plus(m1_2.e())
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

    final override fun onLegacyCreate() {
        bindViews(mViewContainer)
        // This is null if bindViews leaves the holder empty. onCreateView then returns null and no
        // track listener is bound.
        rootView = mViewContainer.get()
        if (this is TrackListener) {
            rootView?.bindTrackListener(this)
        }
    }

    @Deprecated(message = "使用对应onCreate（fragment用onCreateView和onViewCreate)方法即可")
    override fun onLegacyViewCreate() = super.onLegacyViewCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        coroutineContext = r3_2.c().plus(m1_2.e())
        if (context is AppCompatActivity) {
            // Saved so onDetach can restore it. It is empty when the host is not an
            // AppCompatActivity or has no action bar.
            mLastTitle = context.supportActionBar?.A()?.toString() ?: ""
        }
        // A null arguments bundle keeps the previous extArgument rather than clearing it.
        if (arguments != null) {
            extArgument = arguments
        }
        lifecycle.a(this)
        onLegacyViewCreate()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Views are rebuilt on every onCreateView call, replacing the previous rootView.
        onLegacyCreate()
        return rootView
    }

    override fun onDetach() {
        super.onDetach()
        // Cancels every coroutine launched in this scope while detached. onAttach installs a new
        // context.
        cancel()
        (C() as? AppCompatActivity)?.supportActionBar?.z0(mLastTitle)
        lifecycle.c(this)
    }

    open fun onTouchEvent(ev: MotionEvent) {}
}
