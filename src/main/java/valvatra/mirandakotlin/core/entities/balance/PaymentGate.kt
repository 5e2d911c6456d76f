/*
 * Serializable payment option; Gson leaves id or name null when the JSON omits them.
 */
package valvatra.mirandakotlin.core.entities.balance

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class PaymentGate(
    @SerializedName("id")
    val id: String?,
    @SerializedName("name")
    val name: String?
) : Serializable
