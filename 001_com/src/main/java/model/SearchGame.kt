package model

import com.heytap.global.community.dto.res.detail.PrizeTag
import items.RecyclerItem

/**
 * A game of the search suggestions and results (a server GameItemDto): its icon, title, score in
 * tenths, review count, prize tags, whether it is installed here, and the route to its page.
 */
class SearchGame(
    val id: Long,
    val packageName: String?,
    val iconPath: String?,
    val title: String?,
    val score: Int,
    val reviewCount: Int,
    val tags: List<PrizeTag>?,
    val route: String?
) : RecyclerItem() {

    var installed: Boolean = false
}
