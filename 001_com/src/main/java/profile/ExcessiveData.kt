package profile

import android.os.Parcel
import android.os.Parcelable

/**
 * The user header's details that travel with a background crop request (uCrop's extra data) to the
 * background preview: the UID, play time (ms), introduction and the achievement census counts.
 */
class ExcessiveData(
    var uid: String? = null,
    var playTime: Long = 0L,
    var content: String? = null,
    var awards: Int? = null,
    var officialImageUrl: String? = null,
    var medalImageUrl: String? = null,
    var articalNum: Int? = null,
    var gameNum: Int? = null,
    var postNum: Int? = null
) : Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(uid)
        dest.writeLong(playTime)
        dest.writeString(content)
        dest.writeValue(awards)
        dest.writeString(officialImageUrl)
        dest.writeString(medalImageUrl)
        dest.writeValue(articalNum)
        dest.writeValue(gameNum)
        dest.writeValue(postNum)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ExcessiveData> {
        override fun createFromParcel(source: Parcel): ExcessiveData {
            val loader = Int::class.javaObjectType.classLoader
            return ExcessiveData(
                source.readString(),
                source.readLong(),
                source.readString(),
                source.readValue(loader) as Int?,
                source.readString(),
                source.readString(),
                source.readValue(loader) as Int?,
                source.readValue(loader) as Int?,
                source.readValue(loader) as Int?
            )
        }

        override fun newArray(size: Int): Array<ExcessiveData?> = arrayOfNulls(size)
    }
}
