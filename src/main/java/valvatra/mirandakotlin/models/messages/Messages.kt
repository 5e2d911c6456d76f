/*
 * Wraps the "data" list of messages from Gson and parcels it as a typed list through
 * Message.CREATOR.
 */
package valvatra.mirandakotlin.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Messages(
    @SerializedName("data") val data: List<Message>?
) : Parcelable {

    /**
     * A null list written by writeTypedList comes back as null.
     */
    constructor(parcel: Parcel) : this(parcel.createTypedArrayList(Message.CREATOR))

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeTypedList(data)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Messages> {
        override fun createFromParcel(parcel: Parcel): Messages = Messages(parcel)

        override fun newArray(size: Int): Array<Messages?> = arrayOfNulls(size)
    }
}
