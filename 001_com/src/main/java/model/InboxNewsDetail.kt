package model

/**
 * One news message of an official account: its title, its kind (1 text, 2 text with a link, 3 image
 * and text, 4 image and text with a link), the link it opens and its image.
 */
class InboxNewsDetail(
    val title: String? = null,
    val type: Int = 1,
    val link: String? = null,
    val imageUrl: String = ""
)
