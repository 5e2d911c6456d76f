/*
 * Maps the withdrawal limits JSON with Gson: minimum and maximum amount, plus optional throttle
 * days and daily limit.
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName

data class WithdrawalOptions(

        @SerializedName("min_amount")
        val minAmount: Float,

        @SerializedName("max_amount")
        val maxAmount: Float,

        @SerializedName("throttle_days")
        val throttleDays: Int?,

        @SerializedName("limit_per_day")
        val limitPerDay: Int?

)
