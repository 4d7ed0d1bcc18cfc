package com.heytap.nearx.uikit.internal.widget.popupwindow

import android.graphics.drawable.Drawable

/**
 * One row of a NearPopupListWindow: an icon (a drawable, or else a drawable resource id, 0 for
 * none), a title and whether the row is enabled.
 */
class PopupListItem(var icon: Drawable?, var title: String?, var isEnable: Boolean) {

    var iconId: Int = 0

    constructor(title: String?, isEnable: Boolean) : this(null, title, isEnable)

    constructor(iconId: Int, title: String?, isEnable: Boolean) : this(null, title, isEnable) {
        this.iconId = iconId
    }
}
