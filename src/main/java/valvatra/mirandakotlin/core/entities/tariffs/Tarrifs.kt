/*
 * Holds a tariff's bonus, penalty and arrival-bonus settings as read from JSON through Gson. Each
 * field is bound to its snake_case key by SerializedName and marked Expose, so it also takes part
 * when Gson is set to honour only exposed fields. Numbers start at 0, flags at false and text at
 * empty, so a key missing from the payload leaves that default in place. Implementing Serializable
 * lets a whole instance go through Java serialization.
 */
package valvatra.mirandakotlin.core.entities.tariffs

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class Tarrifs : Serializable{
    @SerializedName("arrival_bonus_base_value")
    @Expose
    var arrivalBonusBaseValue = 0

    @SerializedName("arrival_bonus_max_distance")
    @Expose
    var arrivalBonusMaxDistance = 0

    @SerializedName("arrival_bonus_min_distance")
    @Expose
    var arrivalBonusMinDistance = 0

    @SerializedName("arrival_bonus_value")
    @Expose
    var arrivalBonusValue = 0

    @SerializedName("bonus_offer_value")
    @Expose
    var bonusOfferValue = 0

    @SerializedName("bonus_value")
    @Expose
    var bonusValue = 0

    @SerializedName("is_arrival_bonus_enabled")
    @Expose
    var isArrivalBonusEnabled = false

    @SerializedName("penalty_offer_cancel_value")
    @Expose
    var penaltyOfferCancelValue = 0

    @SerializedName("penalty_offer_reject_value")
    @Expose
    var penaltyOfferRejectValue = 0

    @SerializedName("penalty_trip_cancel_value")
    @Expose
    var penaltyTripCancelValue = 0

    /**
     * The only nullable field, so a missing recommended balance stays null and can be told apart
     * from a balance of 0.
     */
    @SerializedName("recommended_balance")
    @Expose
    var recommendedBalance: Int? = null

    @SerializedName("should_penalty_card_payment_trip_cancel")
    @Expose
    var shouldPenaltyCardPaymentTripCancel = false

    /**
     * The penalty value; the flag is shouldPenaltyCardPaymentTripCancel.
     */
    @SerializedName("penalty_card_payment_trip_cancel_value")
    @Expose
    var penaltyCardPaymentTripCancelValue = 0

    @SerializedName("should_penalty_offer_cancel")
    @Expose
    var shouldPenaltyOfferCancel = false

    @SerializedName("should_penalty_offer_reject")
    @Expose
    var shouldPenaltyOfferReject = false

    @SerializedName("should_penalty_trip_cancel")
    @Expose
    var shouldPenaltyTripCancel = false

    @SerializedName("use_bonus_value")
    @Expose
    var useBonusValue = false

    @SerializedName("id")
    @Expose
    var id = ""

    @SerializedName("name")
    @Expose
    var name = ""

    @SerializedName("penalty_trip_cancel_type")
    @Expose
    var penaltyTripCancelType = ""

    @SerializedName("penalty_offer_reject_type")
    @Expose
    var penaltyOfferRejectType = ""

    @SerializedName("penalty_offer_cancel_type")
    @Expose
    var penaltyOfferCancelType = ""

    @SerializedName("penalty_card_payment_trip_cancel_type")
    @Expose
    var penaltyCardPaymentTripCancelType = ""

    /**
     * Unlike the other text fields, this one defaults to "all" instead of empty when the key is
     * absent.
     */
    @SerializedName("arrival_bonus_queue_type")
    @Expose
    var arrivalBonusQueueType = "all"
}
