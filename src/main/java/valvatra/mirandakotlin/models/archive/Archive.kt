/*
 * Holds one archived trip as Gson maps it and makes it Parcelable. The secondary constructor reads
 * the fields in exactly the order that writeToParcel writes them. The receipt travels as Gson JSON
 * text and is parsed back by Gson on read.
 */
package valvatra.mirandakotlin.models.archive

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import valvatra.mirandakotlin.core.entities.BillModel

/**
 * One past trip. The receipt goes into a Parcel as its JSON text.
 */
data class Archive(
    @SerializedName("id") val id: String,
    @SerializedName("start_point") val startPoint: String?,
    @SerializedName("end_point") val endPoint: String?,
    @SerializedName("created_at") val createdAt: String,
    @SerializedName("status") val status: String?,
    @SerializedName("receipt") val receipt: BillModel?
) : Parcelable {

    /**
     * id and createdAt are non-null, so a null read for either becomes an empty string. The other
     * strings stay null, and a null receipt string gives a null receipt.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString(),
        parcel.readString() ?: "",
        parcel.readString(),
        parcel.readString()?.let { Gson().fromJson(it, BillModel::class.java) }
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(startPoint)
        parcel.writeString(endPoint)
        parcel.writeString(createdAt)
        parcel.writeString(status)
        // A null receipt is written as a null string, which the constructor turns back into a null
        // receipt.
        parcel.writeString(receipt?.let { Gson().toJson(it) })
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Archive> {
        override fun createFromParcel(parcel: Parcel): Archive = Archive(parcel)

        override fun newArray(size: Int): Array<Archive?> = arrayOfNulls(size)
    }
}
