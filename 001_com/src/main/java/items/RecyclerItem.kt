package items

import com.oplus.common.card.interfaces.CardData

/** One row of a search list; its item type is the view type that picks its holder. */
open class RecyclerItem : CardData {

    var itemType: Int = 0

    override fun getViewType(): Int = itemType
}
