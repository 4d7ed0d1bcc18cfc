/*
 * Shows a row of tag strings as TextView children, reusing existing children plus a pool of
 * recycled views. setTags first walks the children. It keeps up to max(tag count, 3) TextViews,
 * hides any kept ones beyond the tag count, and removes everything else, sending removed TextViews
 * to the pool. It then writes each tag into a kept child by position, or appends a view taken from
 * the pool.
 */
package com.oplus.games.views

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.iterator
import com.oplus.games.core.utils.intDpToPx
import com.oplus.games.explore.ExploreResources
import java.util.LinkedList
import kotlin.math.max

class TagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayoutCompat(context, attrs, defStyleAttr) {

    companion object {
        /**
         * This many text children are kept hidden even when fewer tags arrive, so short lists
         * don't force views to be removed and added again.
         */
        private const val MAX_RETAIN_TAG_SIZE = 3
    }

    private val tagViewPool = TagViewPool()

    fun setTags(tags: List<String>?) {
        var index = 0
        // Keep up to max(tag count, MAX_RETAIN_TAG_SIZE) text children; remove the rest and recycle the text ones
        val minCount = max(tags?.size ?: 0, MAX_RETAIN_TAG_SIZE)
        val childIterator = iterator()
        while (childIterator.hasNext()) {
            val child = childIterator.next()
            // Example: with 2 tags and 5 TextView children, minCount is 3. Children 0 and 1 are
            // visible, child 2 is hidden, and children 3 and 4 are removed and pooled.
            if (child is TextView && index < minCount) {
                if (index >= (tags?.size ?: 0)) {
                    child.visibility = View.GONE
                } else {
                    child.visibility = View.VISIBLE
                }
                index++
                continue
            }
            // Children that are not TextViews are removed but never pooled.
            childIterator.remove()
            (child as? TextView)?.let { tagView ->
                tagViewPool.recycle(tagView)
            }
        }
        // Kept children now sit at positions 0 to childCount-1, so each position maps to its own
        // slot. If tags is null, nothing is written and up to 3 hidden children remain.
        tags?.forEachIndexed { position, tag ->
            if (position < childCount) {
                (getChildAt(position) as? TextView)?.text = tag
            } else {
                val tagView = tagViewPool.obtain(context)
                tagView.text = tag
                addView(tagView)
            }
        }
    }

    inner class TagViewPool {

        /**
         * offer and poll on the LinkedList make the pool first-in, first-out.
         */
        private val tagViewList = LinkedList<TextView>()

        private fun createTagView(context: Context) =
            TextView(context).apply {
                layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                setBackgroundResource(ExploreResources.Drawable2.exp_search_tag_bg)
                ellipsize = TextUtils.TruncateAt.END
                maxLines = 1
                minHeight = 12.intDpToPx()
                val horizontalPadding = 4.intDpToPx()
                val verticalPadding = 1.intDpToPx()
                setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding)
                // This is a packed ARGB literal; toInt keeps its bits even though the value is
                // outside Int's range.
                setTextColor(0x8CFFFFFF.toInt())
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                text = ""
            }

        fun recycle(textView: TextView) {
            textView.text = ""
            // A reused view is reset to visible, so it doesn't come back hidden from an earlier
            // GONE state.
            textView.visibility = View.VISIBLE
            tagViewList.offer(textView)
        }

        /**
         * If the pool is empty, a fresh, styled view is created.
         */
        fun obtain(context: Context): TextView = tagViewList.poll() ?: createTagView(context)
    }
}
