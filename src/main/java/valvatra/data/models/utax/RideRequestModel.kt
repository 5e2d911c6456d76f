/*
 * Maps one ride request from snake_case JSON through Gson's SerializedName keys into an immutable,
 * Java-serializable value. The data covers payment flags, product display strings and colours,
 * bonus and paid amounts, comments, and timestamps kept as raw strings. It also nests price,
 * passenger, geography and origin objects. Some Kotlin names differ from their keys: contactPhone
 * reads phone_number and freeDownTime reads product_free_down_time.
 */
package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import valvatra.mirandakotlin.core.entities.requests.RideRequestOrigin

/**
 * Only id lacks a default, so the class has no no-argument constructor. Gson may then build
 * instances without running the constructor, leaving absent keys as null or zero rather than these
 * defaults, even in non-null fields. Because the class is Serializable, every nested type it holds
 * must also be Serializable for Java serialization to succeed.
 */
data class RideRequestModel(
    @SerializedName("id")
    val id: String,

    @SerializedName("visibility")
    val visibility: String = "minimal",

    @SerializedName("is_card")
    val isCard: Boolean = false,

    @SerializedName("is_cash")
    val isCash: Boolean? = true,

    @SerializedName("is_intercity")
    val isIntercity: Boolean = false,

    @SerializedName("has_destination")
    val hasDestination: Boolean = false,

    @SerializedName("status")
    val status: String? = "",

    @SerializedName("bonus_value")
    val bonusValue: Double = 0.0,

    @SerializedName("extra_bonus_value")
    val extraBonusValue: Double = 0.0,

    @SerializedName("product_type")
    val productType: String = "",

    @SerializedName("product_string")
    val productString: String = "",

    @SerializedName("product_color")
    val productColor: String? = "",

    @SerializedName("product_dark_color")
    val productDarkColor: String? = "",

    @SerializedName("product_free_down_time")
    val freeDownTime: Long = 0L,

    @SerializedName("is_preorder")
    val isPreorder: Boolean = false,

    @SerializedName("assigned_at")
    val assignedAt: String = "",

    @SerializedName("updated_at")
    val updatedAt: String = "",

    @SerializedName("departure_time")
    val departureTime: Int = 0,

    @SerializedName("is_product_hidden_name")
    val isProductHiddenName: Boolean = false,

    @SerializedName("paid_amount")
    val paidAmount: Double = 0.0,

    @SerializedName("pass_comment")
    val passComment: String = "",

    @SerializedName("disp_comment")
    val dispComment: String = "",

    @SerializedName("created_at")
    val createdAt: String = "",

    @SerializedName("services")
    val services: List<String>? = emptyList(),

    @SerializedName("is_by_the_city")
    val isByTheCity: Boolean = false,

    @SerializedName("price")
    val price: PriceModel = PriceModel(),

    @SerializedName("passenger")
    val passenger: PassengerModel? = PassengerModel(),

    @SerializedName("geography")
    val geography: GeographyModel = GeographyModel(),

    @SerializedName("product_loc_string")
    val productLocString: String? = null,

    @SerializedName("payment_type")
    val paymentType: String? = "",

    @SerializedName("product_id")
    val productId: String? = "",

    @SerializedName("phone_number")
    val contactPhone: String? = "",

    @SerializedName("passenger_overdraft_amount")
    val passengerOverdraftAmount: Float? = null,

    @SerializedName("origin")
    val origin: RideRequestOrigin? = null
) : Serializable
