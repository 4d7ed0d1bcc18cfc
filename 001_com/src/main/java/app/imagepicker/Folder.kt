package app.imagepicker

/** A media folder of the picker: its name and the images in it. */
data class Folder(var folderName: String, val images: ArrayList<ImageItem> = ArrayList())
