/*
 * Carries a personal message's title, text, id and key between Android components as a Parcelable.
 */
package valvatra.mirandakotlin.core.entities

import android.os.Parcel
import android.os.Parcelable

class PersonalMessage(val title: String, val message: String, val id: String, val key: String) :
    Parcelable {

    /**
     * Reads the four strings in the exact order writeToParcel wrote them; any null read throws
     * NullPointerException through !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(id)
        parcel.writeString(key)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds the factory that rebuilds instances from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<PersonalMessage> {
        override fun createFromParcel(parcel: Parcel): PersonalMessage {
            return PersonalMessage(parcel)
        }

        override fun newArray(size: Int): Array<PersonalMessage?> {
            return arrayOfNulls(size)
        }
    }
}
