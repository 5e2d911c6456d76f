/*
 * Holds an identified withdrawal message that can be built from JSON or sent as a Parcelable, and
 * whose identity is its id alone.
 */
package valvatra.mirandakotlin.core.utils

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonObject

/**
 * Withdrawal message
 */
data class WithdrawalMessage(val title: String, val message: String, val id: String) : Parcelable {
    companion object CREATOR : Parcelable.Creator<WithdrawalMessage> {
        override fun createFromParcel(parcel: Parcel): WithdrawalMessage {
            return WithdrawalMessage(parcel)
        }

        override fun newArray(size: Int): Array<WithdrawalMessage?> {
            return arrayOfNulls(size)
        }

        /**
         * For {"id":"7","data":{"title":"T"}} this yields title "T", message "" and id "7"; absent
         * fields become empty strings, but a non-object "data" or non-primitive field makes the
         * Gson getters throw.
         */
        fun fromJson(json: JsonObject): WithdrawalMessage {
            val data = json.getAsJsonObject("data")
            val id = json.getAsJsonPrimitive("id")?.asString ?: ""
            val title = data?.getAsJsonPrimitive("title")?.asString ?: ""
            val message = data?.getAsJsonPrimitive("message")?.asString ?: ""

            return WithdrawalMessage(title, message, id)
        }
    }

    /**
     * Reads in writeToParcel's order and turns null strings into empty ones, so unlike
     * CardWithdrawalMessage it never throws on null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: ""
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(message)
        parcel.writeString(id)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two messages with the same id are equal even if title or message differ, and hashCode
     * matches this by hashing only the id.
     */
    override fun equals(other: Any?): Boolean = other is WithdrawalMessage && other.id == id

    override fun hashCode(): Int = id.hashCode()
}
