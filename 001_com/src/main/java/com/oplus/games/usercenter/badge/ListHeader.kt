package com.oplus.games.usercenter.badge

import android.app.Activity
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.oplus.games.explore.R

/**
 * The header of the badge, medal and community level lists: both back buttons close the screen and
 * both titles read [title]. The expanded [header] stands over the list's top; once the list is
 * scrolled down the [folded] bar takes its place, until the list is back at its top.
 */
fun Activity.setUpListHeader(
    title: String, header: View, back: View, titleView: TextView,
    folded: View, foldedBack: View, foldedTitle: TextView, list: RecyclerView
) {
    titleView.text = title
    foldedTitle.text = title
    back.setOnClickListener { finish() }
    foldedBack.setOnClickListener { finish() }
    folded.visibility = View.GONE
    list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only the user's scrolls count (a layout pass calls this with dy 0), so the header
            // that comes and goes does not itself fold or unfold it again.
            val fold = when {
                dy > 0 -> true
                dy < 0 && !recyclerView.canScrollVertically(-1) -> false
                else -> return
            }
            header.visibility = if (fold) View.GONE else View.VISIBLE
            folded.visibility = if (fold) View.VISIBLE else View.GONE
        }
    })
}

/** Shows "no content" in [emptyView] instead of [list] when [empty], else the list. */
fun showEmpty(empty: Boolean, list: View, emptyView: TextView) {
    emptyView.text = "—— ${emptyView.context.getString(R.string.list_no_content)} ——"
    emptyView.visibility = if (empty) View.VISIBLE else View.GONE
    list.visibility = if (empty) View.GONE else View.VISIBLE
}
