/*
 * A message as Gson maps it, with readedAt a var so it can change after parsing. It is parcelled
 * as three nullable strings, written and read in the same order.
 */
package valvatra.mirandakotlin.models.messages

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Message(
    @SerializedName("id") val id: String?,
    @SerializedName("message") val message: String?,
    @SerializedName("readed_at") var readedAt: String?
) : Parcelable {

    /**
     * All three fields are nullable, so nothing read from the parcel is replaced by a default.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(message)
        parcel.writeString(readedAt)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<Message> {
        override fun createFromParcel(parcel: Parcel): Message = Message(parcel)

        override fun newArray(size: Int): Array<Message?> = arrayOfNulls(size)
    }
}
