/*
 * A Parcelable page of archived trips. The typed list is written first and the total second, and
 * the constructor reads them back in that order through Archive.CREATOR.
 */
package valvatra.mirandakotlin.models.archive

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One page of the archive; total counts every trip in the period, loaded or not.
 */
data class ArchiveList(
    @SerializedName("data") val data: ArrayList<Archive>?,
    @SerializedName("total") val total: Int
) : Parcelable {

    /**
     * A null list written by writeTypedList reads back here as null, not as an empty list.
     */
    constructor(parcel: Parcel) : this(
        parcel.createTypedArrayList(Archive.CREATOR),
        parcel.readInt()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(data)
        parcel.writeInt(total)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<ArchiveList> {
        override fun createFromParcel(parcel: Parcel): ArchiveList = ArchiveList(parcel)

        override fun newArray(size: Int): Array<ArchiveList?> = arrayOfNulls(size)
    }
}
