/*
 * Carries a titled result message with a success flag between Android components as a Parcelable.
 */
package valvatra.mirandakotlin.core.utils

import android.os.Parcel
import android.os.Parcelable

/**
 * Card withdrawal message
 */
data class CardWithdrawalMessage(val title: String, val message: String, val success: Boolean) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them; a null string throws at the !!
     * check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() == 1
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        // The Boolean is stored as 1 or 0, and the reader treats only 1 as true.
        parcel.writeInt(if (success) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<CardWithdrawalMessage> {
        override fun createFromParcel(parcel: Parcel): CardWithdrawalMessage {
            return CardWithdrawalMessage(parcel)
        }

        override fun newArray(size: Int): Array<CardWithdrawalMessage?> {
            return arrayOfNulls(size)
        }
    }
}
