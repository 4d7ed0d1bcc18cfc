package imagepicker

/** What an image view of the picker shows: a folder cover or an image of the gallery. */
enum class ImageType { FOLDER, GALLERY }
