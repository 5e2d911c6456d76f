/*
 * One status change: a status, a time kept as a string and an ord number.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default of an empty string or 0L, so a JSON record that omits one of them
 * keeps that default.
 */
data class StatusChangesModel(
    @SerializedName("status")
    var status: String = "",
    @SerializedName("time")
    var time: String = "",
    @SerializedName("ord")
    var ord: Long = 0L,
)
