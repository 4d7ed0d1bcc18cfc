package com.oplus.games.explore.card

import com.heytap.cdo.card.domain.dto.CardDto
import com.oplus.common.card.interfaces.CardData

/**
 * One explore card as the card holders show it: the converter copies the server's card (title,
 * thread, banner, review) into these fields, the row cards keep their sub cards in [children],
 * and the list's footer card (code 1048836) carries the bar's load state.
 */
class ExploreCardData(override var code: Int = 0) : CardData {

    /** The server card this data was converted from. */
    var card: CardDto? = null

    /** The statistics that the card reports with its clicks and exposures. */
    val extras = HashMap<String, String>()

    /** The cards of a row (thread and review lists). */
    val children = ArrayList<ExploreCardData>()

    /** The row cards show the children. */
    val subCards: List<ExploreCardData>
        get() = children

    /** Set by the row cards on the cards they show inside the row. */
    var inCardList = false

    // Title card
    var cardTitle = ""
    var iconType = 0
    var actionParam = ""
    var icon = ""

    // Thread and banner cards
    var username = ""
    var avatar = ""
    var title = ""
    var ups = 0
    var isUped = false
    var leafCount = 0
    var hits = 0
    var thumb = ""
    var detailUrl = ""
    var threadType = 0
    var link = ""
    var ratio = ""
    var coverRatio: String? = ""

    // Review cards
    var isReviewCard = false
    val pics = ArrayList<String>()
    var resourceTitle = ""
    var resourceBgImageUrl = ""
    var resourceIconUrl = ""
    var pkgName = ""
    var content = ""
    var createTime = 0L
    var resourcePoint = 0
    var userPoint = 0
    var userId = ""
    var rid = 0L
    var parentId = 0L
    var rootId = 0L
    var downs = 0
    var isDowned = false
    var pageIndex = 0

    /** 1 video, 2 images only, 0 neither. */
    var mediaType = 0

    val hasVideo: Boolean
        get() = link.isNotEmpty()

    val hasImages: Boolean
        get() = pics.isNotEmpty()

    /** The footer bar's state (1 loading, 2 no more data, 3 error). */
    var loadState = 0

    fun setFooterType(type: Int) {
        loadState = type
    }

    fun getCardDto(): CardDto? = card

    /** The cover of a thread or banner card; a review card's is its game's background picture (its top image). */
    fun getCoverUrl(): String = thumb.ifEmpty { resourceBgImageUrl }

    /** The source key and resource number that the resource and game cards report. */
    var srcKey = ""
    var resourceNum = ""

    /** A review's praise as the reply card shows it: 1 liked (up), 2 disliked (down), 0 neither. */
    var praiseState: Int
        get() = if (isUped) 1 else if (isDowned) 2 else 0
        set(value) {
            isUped = value == 1
            isDowned = value == 2
        }

    /** When this card's data was made (loaded), to tell it from a newer praise state. */
    val timestamp = System.currentTimeMillis()
}
