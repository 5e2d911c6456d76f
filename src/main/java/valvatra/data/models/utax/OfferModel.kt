package valvatra.data.models.utax

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Представляет модель предложения.
 **/
data class OfferModel(
    /** Идентификатор предложения. */
    @SerializedName("id")
    val id: String,
    @SerializedName("is_sending")
    val isSending: Boolean = false,
    @SerializedName("is_queued")
    val isQueued: Boolean = false,
    @SerializedName("is_shared")
    val isShared: Boolean = false,
    @SerializedName("is_reserved")
    val isReserved: Boolean = false,
    @SerializedName("is_automated")
    val isAutomated: Boolean = false,
    @SerializedName("is_queue_sending")
    val isQueueSending: Boolean = false,
    @SerializedName("target_type")
    val targetType: String? = null,
    /** Статус предложения. */
    @SerializedName("status")
    val status: String,
    @SerializedName("duration")
    val duration: Int,
    /** Время истечения предложения. */
    @SerializedName("expires_at")
    val expiresAt: String,
    /** Информация по заказу. */
    @SerializedName("request")
    val request: RideRequestModel,
    /** Информация о расположении водителя. */
    @SerializedName("cab_location")
    var cabLocation: CabLocationModel = CabLocationModel(
        lat = 0.0,
        lng = 0.0
    )
): Serializable
