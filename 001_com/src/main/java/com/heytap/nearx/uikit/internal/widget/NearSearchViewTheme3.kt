/*
 * Implements one visual theme of a search view: it inflates a layout holding an inner search view,
 * a search icon, a hint text and a cancel button, and switches between a normal state (0) that
 * shows the hint and icon and an edit state (1) that shows the input field and cancel button.
 * `initView` must run first, because every other method reads the lateinit views it assigns. State
 * changes come either animated through `runStateChangeAnimation` or at once through
 * `changeStateWithOutAnimation`. Both paths update the inherited `state` and fire the same
 * inherited start and end runnables, so callers see the same callbacks either way.
 */
package com.heytap.nearx.uikit.internal.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.utils.NearChangeTextUtil
import com.heytap.nearx.uikit.utils.NearDrawableUtil
import com.heytap.nearx.uikit.utils.NearThemeUtil
import com.heytap.nearx.uikit.utils.NearViewUtil
import com.heytap.nearx.uikit.widget.NearSearchView

class NearSearchViewTheme3 : NearSearchViewDelegate() {

    private lateinit var mSearchView: InnerSearchView
    private lateinit var searchIcon: ImageView
    private lateinit var hintTextView: TextView
    private lateinit var cancelButton: Button

    override val searchView: InnerSearchView
        get() = mSearchView

    /**
     * Only style 1 forces the cancel button visible before the input takes focus; other styles
     * rely on the current visibility.
     */
    override fun onShowInToolbar(style: Int) {
        if (style == 1) {
            cancelButton.visibility = View.VISIBLE
        }
        setSearchAutoCompleteFocus()
    }

    override fun onHideInToolbar(style: Int) {
        setSearchAutoCompleteUnFocus()
    }

    override fun setEditHintColor(color: Int) {
        searchView.searchAutoComplete.setHintTextColor(color)
    }

    override fun setTextHintColor(color: Int) {
        hintTextView.setTextColor(color)
    }

    override fun setCancelButtonColor(color: Int) {
        cancelButton.setTextColor(color)
    }

    /**
     * Does nothing if `state` already equals the target. Target 1 runs the edit transition, target
     * 0 runs the normal one, and any other value is ignored.
     */
    override fun runStateChangeAnimation(targetState: Int) {
        if (state.get() == targetState) return
        if (targetState == 1) {
            startToEditAnimator()
        } else if (targetState == 0) {
            startToNormalAnimator()
        }
    }

    override val defaultGravity: Int get() = Gravity.CENTER_VERTICAL

    /**
     * Inflates straight into `target`, so the views become its children. Styled attributes fall
     * back to library resources when absent, and the TypedArray is recycled only after the last
     * read.
     */
    override fun <T : ViewGroup> initView(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        target: T
    ) {
        View.inflate(context, R.layout.nx_search_view_layout_theme3, target).also {
            mSearchView = it.findViewById(R.id.animated_search_view)
            searchIcon = it.findViewById(R.id.animated_search_icon)
            hintTextView = it.findViewById(R.id.animated_hint)
            cancelButton = it.findViewById(R.id.animated_cancel_button)
        }

        val a = context.obtainStyledAttributes(attrs, R.styleable.NearSearchView, defStyleAttr, 0)

        if (a.hasValue(R.styleable.NearSearchView_nxSearchBackground)) {
            searchView.background =
                NearDrawableUtil.getDrawable(context, a, R.styleable.NearSearchView_nxSearchBackground)
        } else {
            searchView.setBackgroundColor(
                context.resources.getColor(R.color.NXcolor_search_view_search_background)
            )
        }

        /*输入框*/
        val searchAutoComplete = searchView.searchAutoComplete
        // The size comes from `nxInputTextSize` in pixels and is applied with COMPLEX_UNIT_PX, so
        // no second density scaling happens.
        val searchFontSize = a.getDimensionPixelSize(
            R.styleable.NearSearchView_nxInputTextSize,
            context.resources.getDimensionPixelSize(R.dimen.NXcolor_search_view_input_text_size)
        )
        searchAutoComplete?.setTextSize(TypedValue.COMPLEX_UNIT_PX, searchFontSize.toFloat())

        val cancelMarginRight = context.resources.getDimensionPixelSize(
            R.dimen.NXcolor_search_view_cancel_margin
        )
        // Uses relative end padding so the reserved space sits on the cancel-button side in both
        // LTR and RTL layouts.
        searchAutoComplete?.setPaddingRelative(0, 0, cancelMarginRight, 0)

        val textColor = a.getColor(
            R.styleable.NearSearchView_nxInputTextColor,
            context.resources.getColor(R.color.NXcolor_search_view_input_text_color)
        )
        searchAutoComplete?.setTextColor(textColor)

        val hintColor = a.getColor(
            R.styleable.NearSearchView_nxInputHintTextColor,
            context.resources.getColor(R.color.NXcolor_search_view_hint_color)
        )
        searchAutoComplete?.setHintTextColor(hintColor)

        /*默认文字设置*/
        val normalHintTextColorList = if (a.hasValue(R.styleable.NearSearchView_nxNormalHintColor))
            a.getColorStateList(R.styleable.NearSearchView_nxNormalHintColor)
        else context.resources
            .getColorStateList(R.color.nx_color_search_view_hint_color_selector)
        hintTextView.setHintTextColor(normalHintTextColorList)
        hintTextView.setTextColor(normalHintTextColorList)
        // Re-sizes the already inflated hint text through `NearChangeTextUtil` using the system
        // font scale, so it follows the user's font setting.
        hintTextView.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            NearChangeTextUtil.getSuitableFontSize(hintTextView.textSize, context.resources.configuration.fontScale, 2)
        )
        if (a.hasValue(R.styleable.NearSearchView_nxNormalBackground)) {
            hintTextView.setBackgroundDrawable(
                NearDrawableUtil.getDrawable(context, a, R.styleable.NearSearchView_nxNormalBackground)
            )
        } else {
            hintTextView.setBackgroundResource(
                R.drawable.nx_color_searchview_ex_background
            )
        }

        if (a.hasValue(R.styleable.NearSearchView_nxSearchHint)) {
            setQueryHint(a.getString(R.styleable.NearSearchView_nxSearchHint))
        }

        if (a.hasValue(R.styleable.NearSearchView_nxColorSearchIcon)) {
            searchIcon.setImageDrawable(
                NearDrawableUtil.getDrawable(context, a, R.styleable.NearSearchView_nxColorSearchIcon)
            )
        } else {
            searchIcon.setImageDrawable(NearDrawableUtil.getDrawable(context, R.drawable.nx_ic_search))
        }

        /*取消按钮*/
        if (a.hasValue(R.styleable.NearSearchView_nxCancelTextColor)) {
            cancelButton.setTextColor(
                a.getColor(R.styleable.NearSearchView_nxCancelTextColor, 0)
            )
        } else {
            // With no cancel color given, the button gets a state list built from the theme
            // primary color.
            val primaryColor: Int = NearThemeUtil.getAttrColor(
                context, R.attr.NXcolorPrimaryColor, 0
            )
            // pressed state uses the primary color with reduced alpha
            val states: Array<IntArray> = arrayOf(
                intArrayOf(android.R.attr.state_pressed),
                intArrayOf()
            )
            // Keeps the RGB of the primary color and replaces its alpha with 0x33 for the pressed
            // state. For example, 0xFF2196F3 becomes 0x332196F3 when pressed and stays 0xFF2196F3
            // otherwise.
            val colors = intArrayOf(
                (primaryColor and 0x00FFFFFF) or 0x33000000,
                primaryColor
            )
            val cancelColorList = ColorStateList(states, colors)
            cancelButton.setTextColor(cancelColorList)
        }

        if (a.hasValue(R.styleable.NearSearchView_nxCancelText)) {
            cancelButton.text = a.getString(R.styleable.NearSearchView_nxCancelText)
        } else {
            cancelButton.setText(R.string.NXcolor_search_view_text)
        }
        cancelButton.setTextSize(
            TypedValue.COMPLEX_UNIT_PX,
            NearChangeTextUtil.getSuitableFontSize(cancelButton.textSize, context.resources.configuration.fontScale, 2)
        )
        // A divider drawable is optional. A null result from the util leaves the button without a
        // start drawable.
        if (a.hasValue(R.styleable.NearSearchView_nxCancelDivider)) {
            val cancelDivider =
                NearDrawableUtil.getDrawable(context, a, R.styleable.NearSearchView_nxCancelDivider)
            if (cancelDivider != null) {
                // Compound drawables set with `setCompoundDrawablesRelative` are drawn using their
                // own bounds, so the bounds are set to the drawable's minimum size first.
                cancelDivider.setBounds(
                    0,
                    0,
                    cancelDivider.minimumWidth,
                    cancelDivider.minimumHeight
                )
                cancelButton.setCompoundDrawablesRelative(cancelDivider, null, null, null)
            }
        }
        // The clear button is looked up inside the inner search view and may be absent, hence the
        // safe call.
        val close = searchView.findViewById<ImageView>(R.id.search_close_btn)
        close?.setImageDrawable(
            NearDrawableUtil.getDrawable(
                context,
                R.drawable.nx_search_clear_selector
            )
        )
        a.recycle()
    }

    /**
     * The list is created lazily on the first add. Duplicates are not filtered, so the same
     * listener added twice is stored twice.
     */
    override fun addOnStateChangeListener(onStateChangeListener: NearSearchView.OnStateChangeListener) {
        if (onStateChangeListeners != null) {
            onStateChangeListeners!!.add(onStateChangeListener)
        } else {
            onStateChangeListeners =
                ArrayList<NearSearchView.OnStateChangeListener>()
                    .apply {
                        add(onStateChangeListener)
                    }
        }
    }

    /**
     * Only one animation listener is held; a later call replaces the earlier one.
     */
    override fun addOnAnimationListener(listener: NearSearchView.OnAnimationListener) {
        onAnimationListener = listener
    }

    /**
     * The same listener is attached to both the hint and the cancel button, so it must tell them
     * apart by the view it receives.
     */
    override fun setOnclickListener(listener: View.OnClickListener) {
        hintTextView.isClickable = true
        hintTextView.setOnClickListener(listener)
        cancelButton.setOnClickListener(listener)
    }

    /**
     * Writes the hint to both views so the normal-state text and the edit-state hint stay the
     * same.
     */
    override fun setQueryHint(hint: CharSequence?) {
        hintTextView.text = hint
        searchView.queryHint = hint
    }

    override fun setEnabled(enabled: Boolean) {
        searchIcon.isEnabled = enabled
        hintTextView.isEnabled = enabled
        cancelButton.isEnabled = enabled
    }

    /**
     * Posted so it runs after layout, when the toolbar's ActionMenuView has a measured width. A
     * null toolbar or a menu without width leaves the hint margins unchanged.
     */
    override fun onSetupWithToolbar(target: View, toolbar: Toolbar?) {
        target.post(object : Runnable {
            override fun run() {
                val actionBarToolbar = toolbar ?: return
                var menuWidth = -1
                for (i in 0 until actionBarToolbar.childCount) {
                    val view = actionBarToolbar.getChildAt(i)
                    if (view is ActionMenuView) {
                        menuWidth = view.width
                        break
                    }
                }
                // For example, a 96 px menu plus an 8 px item spacing gives a 104 px margin. That
                // margin goes on the left in RTL, where the menu sits on the left, and on the
                // right otherwise.
                if (menuWidth > 0) { // keep the hint clear of the action menu
                    menuWidth += target.resources.getDimensionPixelSize(
                        R.dimen.NXcolor_actionbar_menuitemview_item_spacing
                    )
                    val hintViewLayoutParams: ViewGroup.LayoutParams =
                        hintTextView.layoutParams
                    if (hintViewLayoutParams is ViewGroup.MarginLayoutParams) {
                        if (NearViewUtil.isLayoutRtl(actionBarToolbar)) {
                            hintViewLayoutParams.leftMargin = menuWidth
                        } else {
                            hintViewLayoutParams.rightMargin = menuWidth
                        }
                    }
                    // The params are reassigned so the view requests a new layout with the changed
                    // margin.
                    hintTextView.layoutParams = hintViewLayoutParams
                }
            }
        })
    }

    /**
     * Sets the final alpha and visibility at once. It then runs the same runnables, in the same
     * start-then-end order, that the cancel-button animators run at their start and end.
     */
    override fun changeStateWithOutAnimation(targetState: Int) {
        if (state.get() == targetState) return
        state.set(targetState)
        if (targetState == 1) {
            searchView.alpha = 1f
            cancelButton.alpha = 1f
            searchView.visibility = View.VISIBLE
            cancelButton.visibility = View.VISIBLE
            hintTextView.visibility = View.GONE
            searchIcon.visibility = View.INVISIBLE
            toNormalStartRunnable.run()
            toEditEndRunnable.run()
        } else {
            searchView.alpha = 1f
            searchIcon.rotationY = 0f
            hintTextView.alpha = 1f
            // Clears the query without submitting it, matching what the animated exit does at its
            // end.
            searchView.setQuery("", false)
            searchView.visibility = View.GONE
            cancelButton.visibility = View.GONE
            hintTextView.visibility = View.VISIBLE
            searchIcon.visibility = View.VISIBLE
            toEditStartRunnable.run()
            toNormalEndRunnable.run()
        }
    }

    override fun onSetStyle(style: Int) {
        // nothing to do
    }

    /**
     * Returns at once if `isAnimating` was already true, so a transition is never started on top
     * of one still in progress. `state` is set before the animators run, so
     * `runStateChangeAnimation` sees the new target right away.
     */
    private fun startToEditAnimator() {
        if (!isAnimating.compareAndSet(false, true)) return
        state.set(1)
        startSearchIconFadeOutAnimator()
        startHintExitAnimator()
        startSearchViewEnterAnimator()
        startCancelButtonEnterAnimator()
    }

    private fun startToNormalAnimator() {
        if (!isAnimating.compareAndSet(false, true)) return
        state.set(0)
        startSearchIconFadeInAnimator()
        startHintEnterAnimator()
        startSearchViewExitAnimator()
        startCancelButtonExitAnimator()
    }

    /**
     * Resets the pivot and Y rotation so the icon shows unrotated. It then animates alpha to 1
     * over `duration`.
     */
    private fun startSearchIconFadeInAnimator() {
        searchIcon.pivotX = 0f
        searchIcon.rotationY = 0f
        searchIcon.visibility = View.VISIBLE
        searchIcon.animate().setDuration(duration).alpha(1f)
            .setListener(object : AnimatorListenerAdapter() {

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    searchIcon.visibility = View.VISIBLE
                }

            })
            .start()
    }

    /**
     * The icon is hidden at once rather than faded, and INVISIBLE keeps its layout space.
     */
    private fun startSearchIconFadeOutAnimator() {
        searchIcon.visibility = View.INVISIBLE
    }

    /**
     * Passing a null listener matters: a ViewPropertyAnimator keeps its listener across
     * animations. Without it, the exit listener would set the hint to GONE when this fade-in ends.
     */
    private fun startHintEnterAnimator() {
        hintTextView.alpha = 0f
        hintTextView.visibility = View.VISIBLE
        hintTextView.animate().alpha(1f).setDuration(duration)
            .setListener(null)
            .start()
    }

    /**
     * The hint stays laid out during the fade and becomes GONE only once alpha reaches 0.
     */
    private fun startHintExitAnimator() {
        hintTextView.animate().alpha(0f).setDuration(duration)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    hintTextView.visibility = View.GONE
                }
            })
            .start()
    }

    /**
     * This uses no listener, so nothing from an earlier exit runs at the end. `withEndAction` in
     * the exit animator fires only once.
     */
    private fun startSearchViewEnterAnimator() {
        searchView.alpha = 0f
        searchView.visibility = View.VISIBLE
        searchView.animate().alpha(1f).setDuration(duration).start()
    }

    private fun startSearchViewExitAnimator() {
        // The alpha and visibility are reset first, so the fade starts from fully visible even if
        // the view was hidden. After the exit the query is cleared and the search view is GONE.
        searchView.alpha = 1f
        searchView.visibility = View.VISIBLE
        searchView.animate().alpha(0f).setDuration(duration).withEndAction {
            searchView.setQuery("", false)
            searchView.visibility = View.GONE
        }.start()
    }

    /**
     * The start hook runs `toNormalStartRunnable` and the end hook runs `toEditEndRunnable`. The
     * un-animated edit path calls the same pair in the same order.
     */
    private fun startCancelButtonEnterAnimator() {
        cancelButton.alpha = 0f
        cancelButton.visibility = View.VISIBLE
        cancelButton.animate().alpha(1f).setDuration(duration).setListener(
            object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    toNormalStartRunnable.run()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    toEditEndRunnable.run()
                }
            }
        ).start()
    }

    /**
     * The alpha is reset to 1 first so the fade always starts from fully visible. The button is
     * set to GONE only after the fade, and then `toNormalEndRunnable` runs as the final step of
     * the normal transition.
     */
    private fun startCancelButtonExitAnimator() {
        cancelButton.alpha = 1f
        cancelButton.visibility = View.VISIBLE
        cancelButton.animate().alpha(0f).setDuration(duration).setListener(
            object : AnimatorListenerAdapter() {

                override fun onAnimationStart(animation: Animator) {
                    super.onAnimationStart(animation)
                    toEditStartRunnable.run()
                }

                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    cancelButton.visibility = View.GONE
                    toNormalEndRunnable.run()
                }
            }
        ).start()
    }

}
