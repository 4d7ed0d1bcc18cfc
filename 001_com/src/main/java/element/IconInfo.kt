package element

/** An icon that a card shows, by its picture address. */
class IconInfo(val url: String)
