/*
 * Pairs a phone number with an SMS code, which Gson writes as phone_number and sms_code.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

data class ValidateSmsCodeRequest(
    @SerializedName("phone_number")
    val phoneNumber: String,
    @SerializedName("sms_code")
    val smsCode: String,
)
