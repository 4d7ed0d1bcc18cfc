package com.oplus.games.card

import com.oplus.common.card.interfaces.CardData

/**
 * One photo slot of an add-photo list ([ExposureMapper]): a local image, an uploaded image's url
 * or its fallback url, and its upload state: -1 the add placeholder, 0 shown, 1 uploading,
 * 2 upload failed.
 */
class AddCardData(
    var state: Int = -1,
    var imageResId: Int = 0,
    var imageUrl: String = "",
    var fallbackUrl: String = ""
) : CardData {
    override fun getViewType() = VIEW_TYPE

    companion object {
        /** SimpleCardFactory's add-photo type. */
        const val VIEW_TYPE = 1048835
    }
}
