package com.heytap.nearx.uikit.internal.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import androidx.appcompat.widget.SearchView
import com.heytap.nearx.uikit.R
import com.heytap.nearx.uikit.widget.NearSearchView

/**
 * The input part of NearSearchView: the support SearchView, always expanded, with the parts the
 * themes style named as they use them (the field, the leading icon as nav button, the clear
 * button and the plate around the field). A tap on the field tells the click listener.
 */
class InnerSearchView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.searchViewStyle
) : SearchView(context, attrs, defStyleAttr) {

    val searchAutoComplete: SearchAutoComplete = findViewById(R.id.search_src_text)

    val navButton: ImageView = findViewById(R.id.search_mag_icon)

    val closeButton: ImageView = findViewById(R.id.search_close_btn)

    val container: View = findViewById(R.id.search_plate)

    private var onSearchViewClickListener: NearSearchView.OnSearchViewClickListener? = null

    init {
        setIconifiedByDefault(false)
        searchAutoComplete.setOnClickListener {
            onSearchViewClickListener?.onSearchViewClick()
        }
    }

    fun setOnSearchViewClickListener(listener: NearSearchView.OnSearchViewClickListener?) {
        onSearchViewClickListener = listener
    }
}
