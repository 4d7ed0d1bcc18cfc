package com.oplus.games.gallery

import android.os.Parcel
import android.os.Parcelable

/**
 * The images that the gallery screen (`/exp/gallery`, extra `KEY_GALLERY_BEAN`) shows, by url,
 * and the one it opens at.
 */
class GalleryBean(val urls: List<String>) : Parcelable {

    var index: Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeStringList(urls)
        dest.writeInt(index)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<GalleryBean> {

        fun fromUrls(urls: List<String>): GalleryBean = GalleryBean(ArrayList(urls))

        override fun createFromParcel(source: Parcel): GalleryBean =
            GalleryBean(source.createStringArrayList() ?: ArrayList()).also { it.index = source.readInt() }

        override fun newArray(size: Int): Array<GalleryBean?> = arrayOfNulls(size)
    }
}
