/*
 * Gson-mapped auto-call schedule for one request: calls made and next call time.
 */
package valvatra.mirandakotlin.core.entities

import com.google.gson.annotations.SerializedName

/**
 * A new entry starts with zero calls and a next-call time of now, in epoch milliseconds.
 */
data class AutoCallEntity(
    // Идетификатор заявки
    @SerializedName("request_id ")
    val requestId: String,
    // Количество совершенных звонков
    @SerializedName("calls_count")
    val callsCount: Int = 0,
    // Время следующего звонка
    @SerializedName("next_call_timestamp")
    val nextCallTimestamp: Long = System.currentTimeMillis()
)
