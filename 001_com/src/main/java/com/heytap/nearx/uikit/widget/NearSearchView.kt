/*
 * A LinearLayout that hosts a search view built by a delegate and can be placed inside a
 * NearToolbar in one of two ways: behind, where it stays hidden until shown and then fades in over
 * the other toolbar children, or in front, where it is inserted at once and shown or hidden as its
 * state changes. The delegate owns the edit/normal state, the animations, the duration and the
 * inner SearchView, and most setters here forward to it. Clicks on the hint and cancel views come
 * back through one listener and become state transitions. Cancel listeners can veto leaving the
 * edit state. Call setupWithToolbar or a setAt*ToolBar method before showInToolBar or
 * hideInToolBar, since those read toolBar and addToToolbarWay.
 */
package com.heytap.nearx.uikit.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorInt
import androidx.annotation.IntDef
import androidx.annotation.RestrictTo
import androidx.appcompat.widget.SearchView
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.internal.widget.Delegates
import com.heytap.nearx.uikit.internal.widget.NearSearchViewDelegate

open class NearSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var toolBar: NearToolbar? = null

    private val proxy: NearSearchViewDelegate = Delegates.createNearSearchViewDelegate()
    /**
     * Set on the first call to ensureAddedToToolBar and never reset, so the insertion into the
     * toolbar happens at most once per instance.
     */
    private var hasAddedToToolbar = false

    /**
     * Stays WAY_NONE (0) until a setAt*ToolBar call. Show and hide test only for WAY_AT_BEHIND, so
     * any other value takes the front path.
     */
    private var addToToolbarWay: Int = 0

    private var gravityInToolBar = Gravity.TOP

    private var onCancelButtonClickListeners: MutableList<OnCancelButtonClickListener>? =
        null

    /**
     * Passed to the delegate in init and dispatched by view id: the hint view leads to edit,
     * either cancel id leads to normal, and any other id is ignored.
     */
    private val onClickListener = object :OnClickListener{
        override fun onClick(view: View?) {
            when (view?.id) {
                R.id.animated_hint -> {
                    onClickStateEdit()
                }
                R.id.animated_cancel, R.id.animated_cancel_button -> {
                    onClickStateNormal()
                }
                else -> {
                }
            }
        }

    }

    init {
        proxy.initView(context, attrs, defStyleAttr, this)
        val a = context.obtainStyledAttributes(
            attrs, R.styleable.NearSearchView,
            defStyleAttr, 0
        )
        // Falls back to CENTER_VERTICAL when the layout gives no gravity attribute.
        val gravity = a.getInt(R.styleable.NearSearchView_android_gravity, Gravity.CENTER_VERTICAL)
        setGravity(gravity)
        a.recycle()

        proxy.setOnclickListener(onClickListener)

    }

    private fun ensureAddedToToolBar() {
        if (!hasAddedToToolbar) {
            hasAddedToToolbar = true
            // Removes the first NearSearchView already in the toolbar, which keeps the toolbar to
            // one search view before this one is inserted.
            removeLast()
            val params = NearToolbar.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
            params.gravity = gravityInToolBar
            // If toolBar is still null nothing is inserted, yet the flag above is already set, so
            // later calls will not try again.
            toolBar?.setSearchView(this, params)
        }
    }

    fun getState(): Int {
        return proxy.state.get()
    }

    fun setupWithToolbar(
        toolbar: NearToolbar,
        menuItem: MenuItem,
        style: Int
    ) {
        // Any other style value, such as WAY_NONE, is ignored and nothing is set up.
        if (style == WAY_AT_BEHIND) {
            setAtBehindToolBar(toolbar, menuItem)
        } else if (style == WAY_AT_FRONT) {
            setAtFrontToolBar(toolbar, menuItem)
        }
    }


    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        proxy.setEnabled(enabled)
    }


    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setAtBehindToolBar(toolbar: NearToolbar, menuItem: MenuItem) {
        setAtBehindToolBar(toolbar, proxy.defaultGravity, menuItem)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setAtBehindToolBar(
        toolbar: NearToolbar,
        searchViewVerticalGravity: Int,
        menuItem: MenuItem
    ) {
        this.toolBar = toolbar
        gravityInToolBar = searchViewVerticalGravity
        addToToolbarWay = WAY_AT_BEHIND
        proxy.onSetStyle(WAY_AT_BEHIND)
        // In behind mode the menu item stays visible, so the user can use it to open search. The
        // view itself starts GONE until showInToolBar runs.
        setMenuItem(menuItem, true)
        visibility = View.GONE
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setAtFrontToolBar(toolBar: NearToolbar, menuItem: MenuItem) {
        setAtFrontToolBar(toolBar, proxy.defaultGravity, menuItem)
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
    fun setAtFrontToolBar(
        toolBar: NearToolbar, searchViewVerticalGravity: Int,
        menuItem: MenuItem
    ) {
        this.toolBar = toolBar
        gravityInToolBar = searchViewVerticalGravity
        addToToolbarWay = WAY_AT_FRONT
        proxy.onSetStyle(WAY_AT_FRONT)
        setMenuItem(menuItem, false)
        // Front mode inserts the view right away, while behind mode waits for the first show or
        // hide call.
        ensureAddedToToolBar()
        // Keep the toolbar in sync with the search view's edit/normal state
        addOnStateChangeListener(object : OnStateChangeListener {
            override fun onStateChange(from: Int, to: Int) {
                if (to == STATE_EDIT) {
                    showInToolBar()
                } else if (to == STATE_NORMAL) {
                    hideInToolBar()
                }
            }
        })
        proxy.onSetupWithToolbar(this, toolBar)
    }


    private fun setMenuItem(item: MenuItem?, isVisible: Boolean) {
        item?.apply {
            // Clears the item's action view only when it is this view, and leaves any other action
            // view alone.
            if (actionView == this@NearSearchView) {
                actionView = null
            }
            setVisible(isVisible)
        }
    }


    fun hideInToolBar() {
        ensureAddedToToolBar()
        if (addToToolbarWay == WAY_AT_BEHIND) {
            visibility = View.GONE
            changeStateImmediately(STATE_NORMAL)
        }

        // The toolbar's other children come back only after proxy.duration milliseconds, the same
        // length used for the show fade.
        postDelayed({
            setToolBarChildVisibility(VISIBLE)
        }, proxy.duration.toLong())
        proxy.onHideInToolbar(addToToolbarWay)
    }

    fun showInToolBar() {
        ensureAddedToToolBar()
        if (addToToolbarWay == WAY_AT_BEHIND) {
            visibility = View.VISIBLE
            // Fades from 0 to 1 over the delegate's duration. setListener(null) drops any listener
            // still attached to this view's shared animator.
            alpha = 0f
            animate().setDuration(proxy.duration.toLong())
                .alpha(1f)
                .setListener(null)
                .start()
            changeStateImmediately(STATE_EDIT)
        }
        // Hides every toolbar child except this view, and in behind mode it then covers the title
        // area by itself.
        setToolBarChildVisibility(View.GONE)
        proxy.onShowInToolbar(addToToolbarWay)

    }

    private fun setToolBarChildVisibility(visibility: Int) {
        val childCount = toolBar?.childCount ?: 0

        for (i in 0 until childCount) {
            if (toolBar?.getChildAt(i) != this) {
                toolBar?.getChildAt(i)?.visibility = visibility
            }
        }
    }

    private fun removeLast() {
        val count = toolBar?.childCount ?: 0

        for (i in 0 until count) {
            // Stops after the first removal, because removing shifts the later indices and the
            // loop bound was read beforehand.
            if (toolBar?.getChildAt(i) is NearSearchView) {
                toolBar?.removeViewAt(i)
                break
            }
        }
    }

    fun getSearchView(): SearchView {
        return proxy.searchView
    }

    fun setCancelButtonColor(@ColorInt color: Int) {
        proxy.setCancelButtonColor(color)
    }

    fun setTextHintColor(@ColorInt color: Int) {
        proxy.setTextHintColor(color)
    }


    fun setEditHintColor(@ColorInt color: Int) {
        proxy.setEditHintColor(color)
    }

    fun setOnSearchViewClickListener(listener: OnSearchViewClickListener) {
        proxy.searchView.setOnSearchViewClickListener(listener)
    }


    fun changeStateImmediately(targetState: Int): Boolean {
        // Returns whether the runnable was queued, not whether the state changed. The change
        // itself happens on a later pass of the main loop.
        return post {
            proxy.changeStateWithOutAnimation(targetState)
        }
    }

    fun setQueryHint(hint: CharSequence?) {
        proxy.setQueryHint(hint)
    }

    fun setOnAnimationListener(onAnimationListener: OnAnimationListener) {
        proxy.addOnAnimationListener(onAnimationListener)
    }

    fun addOnStateChangeListener(onStateChangeListener: OnStateChangeListener) {
        proxy.addOnStateChangeListener(onStateChangeListener)
    }

    fun addOnCancelButtonClickListener(onCancelButtonClickListener: OnCancelButtonClickListener) {
        // The list is created on the first add. Adding the same listener twice means it is called
        // twice.
        onCancelButtonClickListeners?.let {
            it.add(onCancelButtonClickListener)
        }?: let {
            onCancelButtonClickListeners = ArrayList()
            onCancelButtonClickListeners?.add(onCancelButtonClickListener)
        }
    }

    private fun notifyCancel(): Boolean {
        return onCancelButtonClickListeners?.let {
            var ret = false
            for (clickListener in it) {
                // Uses non-short-circuit or, so every listener runs even after one returns true.
                // If any of them returns true, the cancel is consumed.
                ret = ret or clickListener.onClickCancel()
            }
            return ret
        } ?: false

    }

    fun changeStateWithAnimation(targetState: Int) {
        // Does nothing when the state already matches the target. Otherwise it toggles: for
        // example, if the state is NORMAL and the target is EDIT, it calls onClickStateEdit, which
        // animates to EDIT.
        if (getState() == targetState) {
            return
        }

        if (getState() == STATE_EDIT) {
            onClickStateNormal()
        } else {
            onClickStateEdit()
        }
    }

    private fun onClickStateNormal() {
        // A listener that returns true stops both the hide and the animation below.
        if (notifyCancel()) {
            return
        }

        // Behind mode hides the whole view and resets its state. Front mode animates to normal,
        // and the state listener added in setAtFrontToolBar hides it if the delegate reports that
        // change.
        if (addToToolbarWay == WAY_AT_BEHIND) {
            hideInToolBar()
        } else {
            proxy.runStateChangeAnimation(STATE_NORMAL)
        }

    }

    private fun onClickStateEdit() {
        // Entering edit has no veto step, unlike leaving it.
        proxy.runStateChangeAnimation(STATE_EDIT)
    }

    interface OnAnimationListener {
        fun onAnimationStart(targetState: Int)

        fun onAnimationEnd(targetState: Int)
    }

    interface OnStateChangeListener {
        fun onStateChange(from: Int, to: Int)
    }

    interface OnSearchViewClickListener {
        fun onSearchViewClick()
    }

    interface OnCancelButtonClickListener {
        /**
         * Return true to consume the cancel and keep the view in its current state.
         */
        fun onClickCancel(): Boolean
    }

    @IntDef(WAY_AT_BEHIND, WAY_AT_FRONT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class SearchViewStyle

    @IntDef(STATE_NORMAL, STATE_EDIT)
    @Retention(AnnotationRetention.SOURCE)
    annotation class SearchViewState

    /**
     * WAY_NONE is the starting value of addToToolbarWay. The STATE values are the ones compared
     * against getState.
     */
    companion object{
        // 页面没有SearchView
        const val WAY_NONE = 0

        // SearchView浮在标题后
        const val WAY_AT_BEHIND = 1

        // SearchView浮在前面，即标题隐藏时才会显示
        const val WAY_AT_FRONT = 2

        // SearchView处于正常态
        const val STATE_NORMAL = 0

        // SearchView处于编辑态
        const val STATE_EDIT = 1
    }
}
