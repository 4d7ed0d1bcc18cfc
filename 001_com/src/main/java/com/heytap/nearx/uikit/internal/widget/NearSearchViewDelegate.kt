/*
 * Base for search view delegates. It holds a state counter, an animation flag, listeners and four
 * runnables that pair focus and soft-keyboard changes with callbacks at the start and end of a
 * change toward state 1 or 0. Start runnables report animation start and notify state listeners.
 * End runnables clear isAnimating and report animation end. Subclasses supply the view, layout,
 * styling and animations.
 */
package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.AutoCompleteTextView
import androidx.appcompat.widget.Toolbar
import com.heytap.nearx.uikit.widget.NearSearchView
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

abstract class NearSearchViewDelegate {
    /**
     * Starts at 0; nothing in this class writes it.
     */
    val state = AtomicInteger(0)
    val duration = 150L
    var onAnimationListener: NearSearchView.OnAnimationListener? = null
    var onStateChangeListeners: MutableList<NearSearchView.OnStateChangeListener>? = null
    /**
     * Cleared only by the two end runnables; it is never set to true here.
     */
    protected val isAnimating = AtomicBoolean(false)

    abstract val searchView: InnerSearchView

    abstract val defaultGravity: Int

    /**
     * Ends a change to state 1: it focuses the text field and shows the keyboard before clearing
     * the flag and reporting end code 1.
     */
    protected val toEditEndRunnable: Runnable =
        Runnable {
            setSearchAutoCompleteFocus()
            isAnimating.set(false)
            onAnimationListener?.onAnimationEnd(1)
        }

    /**
     * Starts a change from 0 to 1: it drops focus and hides the keyboard, then notifies listeners
     * with (0, 1).
     */
    protected val toEditStartRunnable: Runnable =
        Runnable {
            setSearchAutoCompleteUnFocus()
            onAnimationListener?.onAnimationStart(1)
            notifyOnStateChange(0, 1)
        }

    /**
     * Starts a change from 1 to 0 with focus and keyboard on, then notifies listeners with (1, 0).
     */
    protected val toNormalStartRunnable: Runnable =
        Runnable {
            setSearchAutoCompleteFocus()
            onAnimationListener?.onAnimationStart(0)
            notifyOnStateChange(1, 0)
        }

    /**
     * Ends a change to 0: it hides the keyboard, clears the flag and empties the query without
     * submitting it.
     */
    protected val toNormalEndRunnable: Runnable =
        Runnable {
            setSearchAutoCompleteUnFocus()
            isAnimating.set(false)
            searchView.setQuery("", false)
            onAnimationListener?.onAnimationEnd(0)
        }

    abstract fun <T : ViewGroup> initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, target: T)

    abstract fun setEnabled(enabled: Boolean)

    abstract fun setOnclickListener(listener: View.OnClickListener)

    abstract fun onSetupWithToolbar(view: View, toolbar: Toolbar?)

    abstract fun addOnAnimationListener(onAnimationListener: NearSearchView.OnAnimationListener)

    abstract fun addOnStateChangeListener(onStateChangeListener: NearSearchView.OnStateChangeListener)

    abstract fun setQueryHint(hint: CharSequence?)

    protected fun setSearchAutoCompleteFocus() {
        val searchAutoComplete: AutoCompleteTextView = searchView.searchAutoComplete
        searchAutoComplete.isFocusable = true
        // Both focus flags are set first, since a view that is not focusable does not take focus.
        searchAutoComplete.isFocusableInTouchMode = true
        searchAutoComplete.requestFocus()
        openSoftInput(searchView.searchAutoComplete, true)
    }

    protected fun setSearchAutoCompleteUnFocus() {
        searchView.clearFocus()
        searchView.onWindowFocusChanged(false)
        openSoftInput(searchView.searchAutoComplete, false)
    }

    /**
     * Hides the keyboard only while the manager is active; if the service is missing, nothing
     * happens.
     */
    private fun openSoftInput(view: View, open: Boolean) {
        (view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)
            ?.apply {
                if (open) showSoftInput(view, 0)
                else if (isActive) hideSoftInputFromWindow(view.windowToken, 0)
            }
    }

    private fun notifyOnStateChange(from: Int, to: Int) {
        // A null list means no listeners.
        onStateChangeListeners?.forEach {
            it.onStateChange(from, to)
        }
    }

    abstract fun runStateChangeAnimation(targetState: Int)

    abstract fun changeStateWithOutAnimation(targetState: Int)

    abstract fun onShowInToolbar(style: Int)

    abstract fun onHideInToolbar(style: Int)

    abstract fun onSetStyle(style: Int)

    abstract fun setCancelButtonColor(color: Int)

    abstract fun setEditHintColor(color: Int)

    abstract fun setTextHintColor(color: Int)
}
