/*
 * Update payload for the payment method named by uuid, where the title is required and the three
 * flags may be null.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

/**
 * When isActive is not passed, it stays null.
 */
data class PaymentMethodToUpdate(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("is_default")
    val isDefault: Boolean?,
    @SerializedName("title")
    val title : String,
    @SerializedName("is_default_top_up")
    val isDefaultTopUp: Boolean?,
    @SerializedName("is_active")
    val isActive: Boolean? = null
)
