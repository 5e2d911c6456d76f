/*
 * Gson-mapped stored payment method, with a masked card number and separate flags for default
 * payment and default top-up.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName

/**
 * The expiry in validTill stays a raw string, and every field is non-null.
 */
data class PaymentMethod(
    @SerializedName("uuid")
    val uuid: String,
    @SerializedName("is_default")
    val isDefault: Boolean,
    @SerializedName("is_active")
    val isActive: Boolean,
    @SerializedName("title")
    val title: String,
    @SerializedName("type")
    val type: String,
    @SerializedName("masked_card")
    val maskedCard: String,
    @SerializedName("valid_till")
    val validTill: String,
    @SerializedName("is_default_top_up")
    val isDefaultTopUp: Boolean
)
