/*
 * Implements one visual theme of the search view delegate, with two looks: a search icon beside a
 * clickable hint bar, and the inner search view with a cancel button. initView inflates the layout
 * into the target group, binds the four child views and styles them from the NearSearchView
 * attributes, and it must run before anything else touches those views. runStateChangeAnimation
 * and changeStateWithOutAnimation switch between state 1, reached by the edit animator, and state
 * 0, reached by the normal animator. Both use the inherited state and isAnimating flags, and the
 * animations fade views side by side over the inherited duration. The cancel button's fade is the
 * animation that fires the inherited start and end runnables.
 */
package com.heytap.nearx.uikit.internal.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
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

@SuppressLint("RestrictedApi")
class NearSearchViewTheme1: NearSearchViewDelegate() {
    /**
     * These four views are lateinit and set only in initView; reading any of them, including
     * through searchView, before that throws UninitializedPropertyAccessException.
     */
    private lateinit var mSearchView: InnerSearchView
    private lateinit var searchIcon: ImageView
    private lateinit var hintTextView: TextView
    private lateinit var cancelButton: Button

    override val searchView: InnerSearchView
        get() = mSearchView

    override val defaultGravity: Int get() {
        return Gravity.CENTER_VERTICAL
    }

    /**
     * Alpha is forced to 0 first so the fade starts from nothing even if an earlier exit left the
     * view partly faded. The listener is cleared because a view's property animator keeps its
     * listener, and the one left by startBackgroundExitAnimator would otherwise hide the view when
     * this fade ends.
     */
    private fun startBackgroundEnterAnimator() {
        hintTextView.alpha = 0f
        hintTextView.visibility = View.VISIBLE
        hintTextView.animate().alpha(1f)
                .setDuration(duration)
                .setListener(null)
                .start()
    }

    /**
     * The hint bar is marked GONE only once the fade ends, so it stays laid out and visible while
     * fading.
     */
    private fun startBackgroundExitAnimator() {
        hintTextView.animate().alpha(0f)
                .setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        hintTextView.visibility = View.GONE
                    }
                })
                .start()
    }

    /**
     * The start callback runs toNormalStartRunnable and the end callback runs toEditEndRunnable.
     * changeStateWithOutAnimation runs the same pair for state 1, so both paths notify in the same
     * way.
     */
    private fun startCancelButtonEnterAnimator() {
        cancelButton.alpha = 0f
        cancelButton.visibility = View.VISIBLE
        cancelButton.animate().alpha(1f)
                .setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        toEditEndRunnable.run()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        toNormalStartRunnable.run()
                    }
                })
                .start()
    }

    /**
     * Starts from a fully opaque, visible button so the fade shows even if the button was hidden.
     * On end the button goes GONE, and its callbacks run the same pair of runnables as the
     * non-animated switch to state 0.
     */
    private fun startCancelButtonExitAnimator() {
        cancelButton.alpha = 1f
        cancelButton.visibility = View.VISIBLE
        cancelButton.animate().alpha(0f)
                .setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {

                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        cancelButton.visibility = View.GONE
                        toNormalEndRunnable.run()
                    }

                    override fun onAnimationStart(animation: Animator) {
                        super.onAnimationStart(animation)
                        toEditStartRunnable.run()
                    }
                })
                .start()
    }

    /**
     * Resets the pivot and any Y rotation, then fades the icon's alpha to 1; the end listener
     * keeps the icon VISIBLE.
     */
    private fun startSearchIconFadeInAnimator() {
        searchIcon.pivotX = 0f
        searchIcon.rotationY = 0f

        searchIcon.visibility = View.VISIBLE

        searchIcon.animate()
                .setDuration(duration)
                .alpha(1f)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        searchIcon.visibility = View.VISIBLE
                    }
                })
                .start()
    }

    /**
     * Nothing fades here: the icon is hidden at once, and INVISIBLE rather than GONE keeps its
     * layout space.
     */
    private fun startSearchIconFadeOutAnimator() {
        searchIcon.visibility = View.INVISIBLE
    }

    /**
     * Follows the same pattern as the hint fade-in: alpha 0, visible, fade to 1, with the listener
     * cleared so an earlier exit listener cannot hide the search view.
     */
    private fun startSearchViewEnterAnimator() {
        searchView.alpha = 0f
        searchView.visibility = View.VISIBLE

        searchView.animate()
                .alpha(1f)
                .setDuration(duration)
                .setListener(null)
                .start()
    }

    /**
     * When the fade ends, the query is cleared without submitting (false) and the view is removed,
     * so the next switch to state 1 starts with an empty field.
     */
    private fun startSearchViewExitAnimator() {
        searchView.alpha = 1f
        searchView.visibility = View.VISIBLE

        searchView.animate()
                .alpha(0f)
                .setDuration(duration)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        super.onAnimationEnd(animation)
                        searchView.setQuery("", false)
                        searchView.visibility = View.GONE
                    }
                })
                .start()
    }

    /**
     * The compareAndSet lets a transition start only while isAnimating is false; a call made while
     * it is true returns without changing state. State becomes 1 before any view moves, and the
     * four animations then run together.
     */
    private fun startToEditAnimator() {
        if (!isAnimating.compareAndSet(false, true)) return
        state.set(1)
        startSearchIconFadeOutAnimator()
        startBackgroundExitAnimator()
        startSearchViewEnterAnimator()
        startCancelButtonEnterAnimator()
    }

    /**
     * Mirrors startToEditAnimator for state 0 and is guarded by the same flag.
     */
    private fun startToNormalAnimator() {
        if (!isAnimating.compareAndSet(false, true)) return
        state.set(0)
        startSearchIconFadeInAnimator()
        startBackgroundEnterAnimator()
        startSearchViewExitAnimator()
        startCancelButtonExitAnimator()
    }

    override fun onSetStyle(style: Int) {

    }

    /**
     * Style 1 shows the cancel button at once; every style then focuses the input.
     */
    override fun onShowInToolbar(style: Int) {
        if (style == 1) {
            cancelButton.visibility = View.VISIBLE
        }
        setSearchAutoCompleteFocus()
    }

    override fun setTextHintColor(color: Int) {
        hintTextView.setTextColor(color)
    }

    override fun setCancelButtonColor(color: Int) {
        cancelButton.setTextColor(color)
    }

    /**
     * Colours the hint of the inner text field, while setTextHintColor sets the text colour of the
     * hint bar.
     */
    override fun setEditHintColor(color: Int) {
        searchView.searchAutoComplete.setHintTextColor(color)
    }

    override fun onHideInToolbar(style: Int) {
        setSearchAutoCompleteUnFocus()
    }

    /**
     * Does nothing when already in the target state, and targets other than 0 and 1 are ignored.
     * Example: in state 0 with target 1, startToEditAnimator runs.
     */
    override fun runStateChangeAnimation(targetState: Int) {
        if (state.get() == targetState) {
            return
        } else {
            when (targetState) {
                1 -> startToEditAnimator()
                0 -> startToNormalAnimator()
            }
        }
    }

    override fun <T : ViewGroup> initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, target: T) {
        // With target passed as root, the layout is attached to target and View.inflate returns
        // target, so the lookups below search the whole group.
        var mView = View.inflate(context, R.layout.nx_search_view_layout_theme1, target)
        mSearchView = mView.findViewById(R.id.animated_search_view)
        searchIcon = mView.findViewById(R.id.animated_search_icon)
        hintTextView = mView.findViewById(R.id.animated_hint)
        cancelButton = mView.findViewById(R.id.animated_cancel_button)

        // Every read from ta must come before the recycle at the end of this method. Each
        // attribute overrides its resource default on its own.
        val ta = context.obtainStyledAttributes(attrs, R.styleable.NearSearchView, defStyleAttr, 0)
        if (ta.hasValue(R.styleable.NearSearchView_nxSearchBackground)) {
            searchView.background = NearDrawableUtil.getDrawable(context, ta, R.styleable.NearSearchView_nxSearchBackground)
        } else {
            searchView.setBackgroundColor(context.resources.getColor(R.color.NXcolor_search_view_search_background))
        }

        val input = searchView.searchAutoComplete
        // The size is read in pixels and applied with COMPLEX_UNIT_PX, so the font scale is not
        // applied to it a second time.
        var searchEditTextSize = ta.getDimensionPixelSize(R.styleable.NearSearchView_nxInputTextSize,
                context.resources.getDimensionPixelSize(R.dimen.NXcolor_search_view_input_text_size))
        input?.setTextSize(TypedValue.COMPLEX_UNIT_PX, searchEditTextSize.toFloat())

        val inputPaddingEnd = context.resources.getDimensionPixelSize(R.dimen.NXcolor_search_view_cancel_margin)
        // The end padding comes from the cancel margin dimension. Relative padding puts it on the
        // left in right-to-left layouts.
        input?.setPaddingRelative(0, 0, inputPaddingEnd, 0)

        val inputTextColor = ta.getColor(R.styleable.NearSearchView_nxInputTextColor,
                context.resources.getColor(R.color.NXcolor_search_view_input_text_color))
        input?.setTextColor(inputTextColor)

        val inputHintTextColor = ta.getColor(R.styleable.NearSearchView_nxInputHintTextColor,
                context.resources.getColor(R.color.NXcolor_search_view_hint_color))
        input?.setHintTextColor(inputHintTextColor)

        // A ColorStateList lets the hint bar's colour follow the view's states, and the same list
        // serves as both hint and text colour.
        val hintTextColor =
            if (ta.hasValue(R.styleable.NearSearchView_nxNormalHintColor)) {
                ta.getColorStateList(R.styleable.NearSearchView_nxNormalHintColor)
            } else {
                context.resources.getColorStateList(R.color.nx_color_search_view_hint_color_selector)
            }
        hintTextView.setHintTextColor(hintTextColor)
        hintTextView.setTextColor(hintTextColor)
        // The current pixel size, the system font scale and the argument 2 go to
        // NearChangeTextUtil, and its result is applied in pixels.
        var size = hintTextView.textSize
        size = NearChangeTextUtil.getSuitableFontSize(size, context.resources.configuration.fontScale, 2)
        hintTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)

        if (ta.hasValue(R.styleable.NearSearchView_nxNormalBackground)) {
            hintTextView.setBackgroundDrawable(NearDrawableUtil.getDrawable(context, ta, R.styleable.NearSearchView_nxNormalBackground))
        } else {
            hintTextView.setBackgroundResource(R.drawable.nx_color_searchview_ex_background)
        }

        if (ta.hasValue(R.styleable.NearSearchView_nxSearchHint)) {
            setQueryHint(ta.getString(R.styleable.NearSearchView_nxSearchHint))
        }

        if (ta.hasValue(R.styleable.NearSearchView_nxColorSearchIcon)) {
            searchIcon.setImageDrawable(NearDrawableUtil.getDrawable(context,
                    ta, R.styleable.NearSearchView_nxColorSearchIcon))
        } else {
            searchIcon.setImageDrawable(NearDrawableUtil.getDrawable(context,
                    R.drawable.nx_ic_search))
        }

        if (ta.hasValue(R.styleable.NearSearchView_nxCancelTextColor)) {
            val color = ta.getColor(R.styleable.NearSearchView_nxCancelTextColor, 0)
            cancelButton.setTextColor(color)
        } else {
            //设置默认的字体颜色
            val colorPrimary = NearThemeUtil.getAttrColor(context, R.attr.NXcolorPrimaryColor, 0)
            // Builds a two-entry list in which pressed text gets the primary colour with its alpha
            // replaced by 0x33, and the empty state set matches every other state. ColorStateList
            // uses the first entry that matches, so the pressed entry must come first. Example:
            // primary 0xFF2196F3 becomes 0x332196F3 while pressed.
            val pressedState = intArrayOf(android.R.attr.state_pressed)
            val states = arrayOf(pressedState, IntArray(0))
            val colorsDisable = colorPrimary.and(0x00ffffff).or(0x33000000)
            val colors = intArrayOf(colorsDisable, colorPrimary)
            val colorStateList = ColorStateList(states, colors)
            cancelButton.setTextColor(colorStateList)
        }

        if (ta.hasValue(R.styleable.NearSearchView_nxCancelText)) {
            cancelButton.text = ta.getString(R.styleable.NearSearchView_nxCancelText)
        } else {
            cancelButton.setText(R.string.NXcolor_search_view_text)
        }
        // Applies the same font-scale adjustment as the hint text.
        var cancelButtonTextSize = cancelButton.textSize
        cancelButtonTextSize = NearChangeTextUtil.getSuitableFontSize(cancelButtonTextSize,
                context.resources.configuration.fontScale, 2)
        cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, cancelButtonTextSize)

        if (ta.hasValue(R.styleable.NearSearchView_nxCancelDivider)) {
            val drawable = NearDrawableUtil.getDrawable(context, ta, R.styleable.NearSearchView_nxCancelDivider)
            if (drawable != null) {
                // setCompoundDrawablesRelative draws with the drawable's current bounds, so they
                // are set to its minimum size first. The divider sits on the start side of the
                // button text.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                cancelButton.setCompoundDrawablesRelative(
                        drawable, null, null, null
                )
            }
        }

        // The close button is looked up by id inside the search view; if it is not found, the ?.
        // call skips it.
        val clearBtn = searchView.findViewById<ImageView>(R.id.search_close_btn)
        clearBtn?.setImageDrawable(NearDrawableUtil.getDrawable(context, R.drawable.nx_search_clear_selector))

        ta.recycle()
    }

    /**
     * Creates the list on first use and appends later listeners; ArrayList keeps duplicates, so
     * the same listener can be added twice.
     */
    override fun addOnStateChangeListener(onStateChangeListener: NearSearchView.OnStateChangeListener) {
        onStateChangeListeners?.add(onStateChangeListener) ?: let {
            val arraySet = ArrayList<NearSearchView.OnStateChangeListener>()
            onStateChangeListeners = arraySet
            arraySet.add(onStateChangeListener)
        }
    }

    /**
     * Only one animation listener is kept, and a new one replaces the previous one.
     */
    override fun addOnAnimationListener(listener: NearSearchView.OnAnimationListener) {
        onAnimationListener = listener
    }

    /**
     * One listener serves both the hint bar and the cancel button, so it must tell them apart by
     * the view it receives.
     */
    override fun setOnclickListener(listener: View.OnClickListener) {
        hintTextView.setOnClickListener(listener)
        hintTextView.isClickable = true
        cancelButton.setOnClickListener(listener)
    }

    /**
     * The same hint is set on the hint bar and as the inner field's query hint.
     */
    override fun setQueryHint(hint: CharSequence?) {
        hintTextView.text = hint
        searchView.queryHint = hint
    }

    /**
     * The enabled state of the inner search view is left unchanged.
     */
    override fun setEnabled(enabled: Boolean) {
        searchIcon.isEnabled = enabled
        hintTextView.isEnabled = enabled
        cancelButton.isEnabled = enabled
    }


    /**
     * Posting defers the work until the toolbar's children have been laid out and have widths. The
     * first ActionMenuView found supplies the width; if none is found or its width is 0, the
     * margins stay as they are. Example: a menu width of 96 px plus a spacing of 8 px gives 104
     * px, set on the hint bar as the left margin in RTL and as the right margin otherwise.
     */
    override fun onSetupWithToolbar(view: View, toolbar: Toolbar?) {
        view.post {
            toolbar ?: return@post
            var actionMenuViewWidth = -1
            for (index in 0 until toolbar.childCount) {
                val childAt = toolbar.getChildAt(index)
                if (childAt is ActionMenuView) {
                    actionMenuViewWidth = childAt.width
                    break
                }
            }

            if (actionMenuViewWidth > 0) {
                val itemSpacing = view.resources.getDimensionPixelSize(R.dimen.NXcolor_actionbar_menuitemview_item_spacing)
                val leftMargin = actionMenuViewWidth + itemSpacing
                val searchIconParams = hintTextView.layoutParams
                if (searchIconParams is ViewGroup.MarginLayoutParams) {
                    if (NearViewUtil.isLayoutRtl(toolbar)) {
                        searchIconParams.leftMargin = leftMargin
                    } else {
                        searchIconParams.rightMargin = leftMargin
                    }
                }
                hintTextView.layoutParams = searchIconParams
            }
        }
    }


    /**
     * Sets each view's final values directly, with no animator, and leaves isAnimating unchanged.
     * For state 1 it runs the same runnable pair as the cancel button's enter animation; for state
     * 0 it clears the query as the exit animation does and runs the exit pair.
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
            searchView.setQuery("", false)
            searchView.visibility = View.GONE
            cancelButton.visibility = View.GONE
            hintTextView.visibility = View.VISIBLE
            searchIcon.visibility = View.VISIBLE
            toEditStartRunnable.run()
            toNormalEndRunnable.run()
        }
    }
}
