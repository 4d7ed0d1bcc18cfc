package com.oplus.games.usercenter.badge

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide

/**
 * The row of badges beside a user's name: one small picture for each badge, then the badge text
 * when there is one.
 */
class BadgeItemLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val badgeSize = (16 * resources.displayMetrics.density).toInt()
    private val badgeGap = (4 * resources.displayMetrics.density).toInt()

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
    }

    /**
     * Shows [badges] (their picture addresses) and [badgeText]; what an earlier call showed is
     * cleared first, as the row is reused by recycled list items.
     */
    fun setBadges(badges: List<String>?, badgeText: String?) {
        removeAllViews()
        badges?.filter { it.isNotBlank() }?.forEach { url ->
            val image = ImageView(context)
            addView(image, LayoutParams(badgeSize, badgeSize).apply { marginEnd = badgeGap })
            Glide.with(image).load(url).into(image)
        }
        if (!badgeText.isNullOrEmpty()) {
            addView(TextView(context).apply { text = badgeText })
        }
    }
}
