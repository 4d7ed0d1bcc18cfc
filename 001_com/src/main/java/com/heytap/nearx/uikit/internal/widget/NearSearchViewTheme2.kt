/*
 * Builds a search view look that switches between a normal state (a search icon plus a hint text)
 * and an edit state (the inner search view with its nav button) by cross-fading these views.
 * runStateChangeAnimation hands off to startToEditAnimator or startToNormalAnimator, which claim
 * the inherited isAnimating flag, record the target in state (1 edit, 0 normal) and launch three
 * view animations at once. Outgoing views animate with no delay while incoming views wait one
 * duration, so the two halves play back to back. The base class's toEdit/toNormal start and end
 * runnables fire from specific animator callbacks. initView must run first because it assigns the
 * lateinit views.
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
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.ActionMenuView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.animation.PathInterpolatorCompat

import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.utils.NearDisplayUtil
import com.heytap.nearx.uikit.utils.NearDrawableUtil
import com.heytap.nearx.uikit.utils.NearViewUtil
import com.heytap.nearx.uikit.widget.NearSearchView

class NearSearchViewTheme2() : NearSearchViewDelegate() {

    /**
     * Backing field for searchView, assigned only in initView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mSearchView: InnerSearchView

    /**
     * Icon shown in the normal state; hidden with INVISIBLE, not GONE, so its layout space stays.
     */
    private lateinit var searchIcon: ImageView

    /**
     * Hint text shown in the normal state; it also acts as a click target once setOnclickListener
     * is called.
     */
    private lateinit var hintTextView: TextView

    /**
     * Delayed by one duration so the hint only appears after the search view's zero-delay exit
     * fade has finished. The bezier control points (0.4, 0) and (0.6, 1) give an ease-in-out
     * curve, shared by every animator here.
     */
    private fun startHintFadeInAnimator() {
        hintTextView.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(1f)
                    .setDuration(duration.toLong())
                    .setStartDelay(duration.toLong())
                    .setInterpolator(PathInterpolatorCompat.create(0.4f, 0.0f, 0.6f, 1.0f))
                    .start()
        }
    }

    /**
     * Runs in the first half of the edit transition. It leaves the view VISIBLE at alpha 0; the
     * search view enter animator's end listener sets it to GONE.
     */
    private fun startHintFadeOutAnimator() {
        hintTextView.apply {
            alpha = 1f
            animate().alpha(0f)
                    .setDuration(duration.toLong())
                    .setStartDelay(0L)
                    .setInterpolator(PathInterpolatorCompat.create(0.4f, 0.0f, 0.6f, 1.0f))
                    .start()
        }
    }

    /**
     * The icon grows from half size while fading in, in the second half. The normal transition's
     * end is tied to this animator, so toNormalEndRunnable fires only when the icon is fully
     * shown.
     */
    private fun startSearchIconFadeInAnimator() {
        searchIcon.apply {
            visibility = View.VISIBLE
            scaleX = 0.5f
            scaleY = 0.5f
            alpha = 0f
            rotationY = 0f
            animate()
                    .setDuration(duration.toLong())
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setStartDelay(duration.toLong())
                    .setInterpolator(PathInterpolatorCompat.create(0.4f, 0.0f, 0.6f, 1.0f))
                    .setListener(object : AnimatorListenerAdapter() {
                        // A ViewPropertyAnimator belongs to its view, so setListener replaces the
                        // listener set by the last fade-out on this icon.
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            toNormalEndRunnable.run()
                        }
                    }).start()
        }
    }

    /**
     * Shrinks and fades the icon during the edit transition. Its start callback runs
     * toNormalStartRunnable, the same runnable changeStateWithOutAnimation runs when it switches
     * to state 1.
     */
    private fun startSearchIconFadeOutAnimator() {
        searchIcon.apply {
            scaleX = 1f
            scaleY = 1f
            alpha = 1f
            rotationY = 0f
            animate()
                    .setDuration(duration.toLong())
                    .alpha(0f)
                    .scaleX(0.5f)
                    .scaleY(0.5f)
                    .setStartDelay(0L)
                    .setInterpolator(PathInterpolatorCompat.create(0.4f, 0.0f, 0.6f, 1.0f))
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            searchIcon.visibility = View.INVISIBLE
                        }

                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            toNormalStartRunnable.run()
                        }
                    }).start()
        }
    }

    /**
     * Fades the search view in during the second half of the edit transition, while its nav button
     * grows from 0.5 to full scale with the same delay.
     */
    private fun startSearchViewEnterAnimator() {
        searchView.apply {
            alpha = 0f
            visibility = View.VISIBLE
            animate().alpha(1f)
                    .setDuration(duration.toLong())
                    .setStartDelay(duration.toLong())
                    .setInterpolator(PathInterpolatorCompat.create(0.4f, 0.0f, 0.6f, 1.0f))
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // The hint is removed only once the search view is fully opaque, so
                            // the area never looks empty mid-transition.
                            hintTextView.visibility = View.GONE
                            toEditEndRunnable.run()
                        }

                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                        }
                    }).start()
        }
        searchView.navButton.apply {
            scaleX = 0.5f
            scaleY = 0.5f
            animate()
                    .setDuration(duration.toLong())
                    .scaleX(1f)
                    .scaleY(1f)
                    .setStartDelay(duration.toLong())
                    .setInterpolator(PathInterpolatorCompat.create(0.4f, 0.0f, 0.6f, 1.0f))
                    .start()
        }
    }

    /**
     * This sets the view to VISIBLE with alpha 1 before fading it, and when the fade ends it
     * clears the query and hides the view.
     */
    private fun startSearchViewExitAnimator() {
        searchView.apply {
            alpha = 1f
            visibility = View.VISIBLE
            animate().alpha(0f)
                    .setDuration(duration.toLong())
                    .setStartDelay(0L)
                    .setInterpolator(PathInterpolatorCompat.create(0.4f, 0.0f, 0.6f, 1.0f))
                    .setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            searchView.setQuery("", false)
                            searchView.visibility = View.GONE
                        }

                        override fun onAnimationStart(animation: Animator) {
                            super.onAnimationStart(animation)
                            toEditStartRunnable.run()
                        }
                    }).start()
        }
        // The nav button shrinks back to half scale alongside the fade;
        // startSearchViewEnterAnimator resets it to 0.5 before growing it again.
        searchView.navButton.apply {
            scaleX = 1f
            scaleY = 1f
            animate()
                    .setDuration(duration.toLong())
                    .scaleX(0.5f)
                    .scaleY(0.5f)
                    .setStartDelay(0L)
                    .setInterpolator(PathInterpolatorCompat.create(0.4f, 0.0f, 0.6f, 1.0f))
                    .start()
        }
    }

    /**
     * compareAndSet drops the request while a transition is still flagged as running. state is
     * updated before any animator starts, so a second runStateChangeAnimation(1) returns early
     * even mid-animation.
     */
    private fun startToEditAnimator() {
        if (isAnimating.compareAndSet(false, true)) {
            state.set(1)
            startSearchIconFadeOutAnimator()
            startHintFadeOutAnimator()
            startSearchViewEnterAnimator()
        }
    }

    /**
     * Mirror of startToEditAnimator: the icon and hint come back after a delay while the search
     * view fades out at once.
     */
    private fun startToNormalAnimator() {
        if (isAnimating.compareAndSet(false, true)) {
            state.set(0)
            startSearchIconFadeInAnimator()
            startHintFadeInAnimator()
            startSearchViewExitAnimator()
        }
    }

    /**
     * Only style 1 changes the layout: the container background is removed, and both buttons
     * become 36dp squares with no margins. Padding of 6dp leaves a 24dp nav icon; 10dp leaves a
     * 16dp close icon. Size is set only when the params are MarginLayoutParams.
     */
    override fun onSetStyle(style: Int) {
        if (style == 1) {
            searchView.apply {
                container.background = null

                (navButton.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.marginStart = 0
                    it.marginEnd = 0
                    navButton.layoutParams.width = NearDisplayUtil.dpToPx(36)
                    navButton.layoutParams.height = NearDisplayUtil.dpToPx(36)
                }

                navButton.setPadding(NearDisplayUtil.dpToPx(6), NearDisplayUtil.dpToPx(6), NearDisplayUtil.dpToPx(6), NearDisplayUtil.dpToPx(6))

                (closeButton.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                    it.marginStart = 0
                    it.marginEnd = 0
                    closeButton.layoutParams.width = NearDisplayUtil.dpToPx(36)
                    closeButton.layoutParams.height = NearDisplayUtil.dpToPx(36)
                }

                closeButton.setPadding(NearDisplayUtil.dpToPx(10), NearDisplayUtil.dpToPx(10), NearDisplayUtil.dpToPx(10), NearDisplayUtil.dpToPx(10))
            }

        }
    }

    /**
     * The style argument is not used; showing only moves focus to the input field.
     */
    override fun onShowInToolbar(style: Int) {
        setSearchAutoCompleteFocus()
    }

    override val searchView: InnerSearchView
        get() = mSearchView

    /**
     * Affects the hint inside the input field, not the hint view of the normal state.
     */
    override fun setEditHintColor(color: Int) {
        searchView.searchAutoComplete.setHintTextColor(color)
    }

    /**
     * Replaces the color state list that initView gave the hint view's text with a single color.
     */
    override fun setTextHintColor(color: Int) {
        hintTextView.setTextColor(color)
    }

    override fun onHideInToolbar(style: Int) {
        setSearchAutoCompleteUnFocus()
    }

    /**
     * Targets other than 0 and 1 match no branch, so nothing animates and state stays as it was.
     */
    override fun runStateChangeAnimation(targetState: Int) {
        if (state.get() == targetState) {
            return
        }
        when (targetState) {
            0 -> startToNormalAnimator()
            1 -> startToEditAnimator()
        }
    }

    override fun <T : ViewGroup> initView(context: Context, attrs: AttributeSet?, defStyleAttr: Int, target: T) {
        // The layout is inflated into target itself, so the three views become children of the
        // host view group.
        View.inflate(context, R.layout.nx_search_view_layout_theme2, target).run {
            mSearchView = findViewById(R.id.animated_search_view)
            searchIcon = findViewById(R.id.animated_search_icon)
            hintTextView = findViewById(R.id.animated_hint)
        }

        // Attributes are read from the host's NearSearchView styleable; each missing value falls
        // back to a resource default.
        val a = context.obtainStyledAttributes(attrs, R.styleable.NearSearchView, defStyleAttr, 0)

        NearDrawableUtil.getDrawable(context, R.drawable.nx_search_view_back_theme2)?.run {
            // The back arrow is tinted with a fixed resource color; no attribute overrides it.
            searchView.navButton.setImageDrawable(NearDrawableUtil.tintDrawable(this, context.resources.getColor(R.color.nx_toolbar_popup_window_color)))
        }
        if (a.hasValue(R.styleable.NearSearchView_nxSearchBackground)) {
            searchView.container.background = NearDrawableUtil.getDrawableFromTypedArray(context, a, R.styleable.NearSearchView_nxSearchBackground)
        }
        searchView.searchAutoComplete.apply {

            setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimensionPixelSize(R.styleable.NearSearchView_nxInputTextSize, context.resources.getDimensionPixelSize(R.dimen.NXcolor_search_view_input_text_size))
                            .toFloat())

            setTextColor(a.getColor(R.styleable.NearSearchView_nxInputTextColor,
                    context.resources.getColor(R.color.NXcolor_search_view_input_text_color)))

            setHintTextColor(a.getColor(R.styleable.NearSearchView_nxInputHintTextColor,
                    context.resources.getColor(R.color.nx_search_view_hint_text_color)))

            // The same color list is used for the hint view's hint and text, so the text shown in
            // the normal state follows the selector's enabled and pressed states.
            val colorStateList: ColorStateList? =
                    if (a.hasValue(R.styleable.NearSearchView_nxNormalHintColor)) {
                        a.getColorStateList(R.styleable.NearSearchView_nxNormalHintColor)
                    } else {
                        context.resources.getColorStateList(R.color.nx_color_search_view_hint_color_selector)
                    }
            hintTextView.setHintTextColor(colorStateList)
            hintTextView.setTextColor(colorStateList)
        }


        if (a.hasValue(R.styleable.NearSearchView_nxSearchHint)) {
            // setQueryHint writes the hint to both the hint view and the search view, so the two
            // states show the same text.
            setQueryHint(a.getString(R.styleable.NearSearchView_nxSearchHint))
        }

        if (a.hasValue(R.styleable.NearSearchView_nxNormalBackground)) {
            hintTextView.background = NearDrawableUtil.getDrawableFromTypedArray(context, a, R.styleable.NearSearchView_nxNormalBackground)
        }

        if (a.hasValue(R.styleable.NearSearchView_nxColorSearchIcon)) {
            searchIcon.setImageDrawable(NearDrawableUtil.getDrawableFromTypedArray(context, a, R.styleable.NearSearchView_nxColorSearchIcon))
        }

        searchView.findViewById<ImageView>(R.id.search_close_btn)?.run {
            setImageDrawable(NearDrawableUtil.getDrawable(context, R.drawable.nx_search_view_close_theme2))
        }
        // Recycled only after every attribute read above.
        a.recycle()
    }

    /**
     * The list is created on first use; adding the same listener twice keeps both entries.
     */
    override fun addOnStateChangeListener(onStateChangeListener: NearSearchView.OnStateChangeListener) {
        onStateChangeListeners.apply {
            if (this != null) add(onStateChangeListener)
            else {
                onStateChangeListeners = arrayListOf<NearSearchView.OnStateChangeListener>().apply {
                    add(onStateChangeListener)
                }
            }
        }
    }

    override fun addOnAnimationListener(listener: NearSearchView.OnAnimationListener) {
        // Only one animation listener is kept; a later call replaces the earlier one.
        onAnimationListener = listener
    }

    /**
     * The same listener goes to the hint and the nav button, so one handler serves both opening
     * and closing; it can tell them apart by the view it receives.
     */
    override fun setOnclickListener(listener: View.OnClickListener) {
        hintTextView.apply {
            isClickable = true
            setOnClickListener(listener)
        }
        searchView.navButton.apply {
            isClickable = true
            setOnClickListener(listener)
        }
    }

    override fun setQueryHint(hint: CharSequence?) {
        hintTextView.text = hint
        searchView.queryHint = hint
    }

    /**
     * Only the normal-state views change; the inner search view keeps its enabled state.
     */
    override fun setEnabled(enabled: Boolean) {
        searchIcon.isEnabled = enabled
        hintTextView.isEnabled = enabled
    }

    override fun onSetupWithToolbar(view: View, toolbar: Toolbar?) {
        // Posting waits until the toolbar has been laid out, so the ActionMenuView has a measured
        // width.
        view.post(object : Runnable {
            override fun run() {
                if (toolbar == null) return
                var rightMenuWidth = -1
                for (i in 0 until toolbar.childCount) {
                    val mChild = toolbar.getChildAt(i)
                    if (mChild is ActionMenuView) {
                        rightMenuWidth = mChild.width
                        break
                    }
                }
                // Example: a menu 96px wide in a left-to-right toolbar gives the hint a 96px right
                // margin so it stops short of the menu. With no menu, or width 0, the margins stay
                // unchanged.
                if(rightMenuWidth>0){
                    val params = hintTextView.layoutParams
                    (params as? ViewGroup.MarginLayoutParams)?.run {
                        if (NearViewUtil.isLayoutRtl(toolbar))
                            leftMargin =  rightMenuWidth
                        else
                            rightMargin =  rightMenuWidth
                    }
                    // Setting layoutParams again makes the margin change take effect in layout.
                    hintTextView.layoutParams = params
                }
            }
        })
    }

    /**
     * Sets the same final visibilities as the animators and runs the same pair of runnables in
     * each direction, but neither checks nor sets isAnimating.
     */
    override fun changeStateWithOutAnimation(targetState: Int) {
        if (state.get() == targetState) return
        state.set(targetState)
        if (targetState == 1) {
            searchView.apply {
                alpha = 1f
                visibility = View.VISIBLE
            }
            hintTextView.visibility = View.GONE
            searchIcon.visibility = View.INVISIBLE
            toNormalStartRunnable.run()
            toEditEndRunnable.run()
        } else {
            searchView.alpha = 1f
            searchIcon.rotationY = 0f
            hintTextView.alpha = 1f
            // The query is cleared here just as in the exit animator, so returning to normal never
            // leaves old text behind.
            searchView.setQuery("", false);
            searchView.visibility = View.GONE
            hintTextView.visibility = View.VISIBLE
            searchIcon.visibility = View.VISIBLE
            toEditStartRunnable.run()
            toNormalEndRunnable.run()
        }
    }

    override val defaultGravity: Int get() {
        return Gravity.CENTER_VERTICAL
    }

    /**
     * The cancel button color is ignored in this look.
     */
    override fun setCancelButtonColor(color: Int) {

    }
}
