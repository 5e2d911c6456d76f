package valvatra.mirandakotlin.core.entities.balance

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson model of the regular payment that TransactionData.regularPayment may point to. All three
 * fields, including locName, are declared non-null.
 */
data class RegularPayment(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("loc_name")
    val locName: String
) : Serializable
