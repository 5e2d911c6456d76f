/*
 * A plain id and text pair, parcelled as two strings that are written and read in the same order.
 */
package valvatra.mirandakotlin.models.messages

import android.os.Parcel
import android.os.Parcelable

/**
 * A message from the dispatcher that the driver has to confirm as read.
 */
data class PersonalMessage(val id: String, val message: String) : Parcelable {

    /**
     * Both fields are non-null, so a null string read from the parcel is replaced by an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(message)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<PersonalMessage> {
        override fun createFromParcel(parcel: Parcel): PersonalMessage = PersonalMessage(parcel)

        override fun newArray(size: Int): Array<PersonalMessage?> = arrayOfNulls(size)
    }
}
