/*
 * A text view that switches between two strings from XML attributes on each click and exposes
 * whether it is folded as a custom drawable state, so selectors can style it. Setup reads
 * fold_text, expand_text and is_fold, then shows the string that matches the starting state. Each
 * click flips the flag, tells the listener the new value and then swaps the text. Setting the flag
 * calls refreshDrawableState, which runs onCreateDrawableState again to merge either the folded or
 * the expanded state.
 */
package com.oplus.games.search.history

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.oplus.games.explore.ExploreResources

class FoldableTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr:Int = 0):AppCompatTextView(context, attrs, defStyleAttr) {
    private val foldedText: String
    private val expandedText: String
    private var folded: Boolean = true
        set(value) {
            // The value is stored before the refresh because onCreateDrawableState reads folded to
            // choose which state to merge.
            field = value
            refreshDrawableState()
        }


    init {
        val array = context.obtainStyledAttributes(attrs, ExploreResources.Styleable.FoldableTextView)
        // A missing attribute becomes an empty string, so the text is never set to null.
        foldedText = array.getString(ExploreResources.Styleable.FoldableTextView_fold_text) ?: ""
        expandedText = array.getString(ExploreResources.Styleable.FoldableTextView_expand_text) ?: ""
        folded = array.getBoolean(ExploreResources.Styleable.FoldableTextView_is_fold, true)
        text = if (!folded) expandedText else foldedText
        // The attribute values are all read before recycle, since the TypedArray must not be used
        // after it is recycled.
        array.recycle()

        setOnClickListener { onToggleClick(it) }
    }

    private fun onToggleClick(view: View) {
        folded = !folded
        // The listener sees the new value while the old text is still showing.
        onFoldChangeListener?.invoke(folded)
        text = if (folded) foldedText else expandedText
    }

    var onFoldChangeListener: ((Boolean)-> Unit)? = null

    fun isFolded(): Boolean {
        return folded
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // one extra slot for the folded / expanded state
        val states = super.onCreateDrawableState(extraSpace + 1)
        // Only one of the two states is merged, so it fits the single slot reserved above.
        if (folded) {
            mergeDrawableStates(states, FOLDED_STATE_SET)
        } else {
            mergeDrawableStates(states, EXPANDED_STATE_SET)
        }
        return states
    }

    companion object {
        private val FOLDED_STATE_SET = intArrayOf(ExploreResources.Attr.state_folded)
        private val EXPANDED_STATE_SET = intArrayOf(ExploreResources.Attr.state_expanded)
    }
}
