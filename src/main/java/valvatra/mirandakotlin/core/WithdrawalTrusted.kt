/*
 * Maps trusted-account withdrawal progress from Gson JSON: request counts and cooling time in
 * hours.
 */
package valvatra.mirandakotlin.core

import com.google.gson.annotations.SerializedName

/**
 * Property names differ from keys; requestCount reads current_requests_count.
 */
data class WithdrawalTrusted(

        @SerializedName("current_requests_count")
        val requestCount: Int,

        @SerializedName("remaining_requests_count")
        val remainingRequestCount: Int,

        @SerializedName("required_requests_count")
        val requiredRequestCount: Int,

        @SerializedName("cooling_time_hours")
        val coolingTimeHours: Float

)
