package element

/** A text that a card shows; null shows nothing. */
class TextInfo(val text: String?)
