/*
 * Copies an account tariff plan from protobuf into a flat object for Gson, one field per source
 * field under snake_case JSON names. Numbers and flags are copied as they are, the id goes through
 * UUIDWrapper, and every enum is stored as its constant name in lower case. Penalties come in
 * groups of three (whether it applies, its value, its type) for trip cancel, card payment trip
 * cancel, offer reject and offer cancel, followed by the bonus and arrival bonus settings.
 */
package valvatra.data.utils.websocketfactory.wrapper

import com.google.gson.annotations.SerializedName
import pro.valvatra.miranda.driver.DriverOuterClass

class TariffPlanWrapper (source: DriverOuterClass.Account.TariffPlan) {
    @SerializedName("id") val id = UUIDWrapper(source.id).toString()
    @SerializedName("name") val name = source.name
    @SerializedName("recommended_balance") val recommendedBalance = source.recommendedBalance
    @SerializedName("should_penalty_trip_cancel") val shouldPenaltyTripCancel = source.shouldPenaltyTripCancel
    @SerializedName("penalty_trip_cancel_value") val penaltyTripCancelValue = source.penaltyTripCancelValue
    /**
     * Kotlin's lowercase() uses the invariant locale, so a constant such as ABC_DEF always becomes
     * abc_def whatever the device language.
     */
    @SerializedName("penalty_trip_cancel_type") val penaltyTripCancelType = source.penaltyTripCancelType.name.lowercase()
    @SerializedName("should_penalty_card_payment_trip_cancel") val shouldPenaltyCardPaymentTripCancel = source.shouldPenaltyCardPaymentTripCancel
    @SerializedName("penalty_card_payment_trip_cancel_value") val penaltyCardPaymentTripCancelValue = source.penaltyCardPaymentTripCancelValue
    @SerializedName("penalty_card_payment_trip_cancel_type") val penaltyCardPaymentTripCancelType = source.penaltyCardPaymentTripCancelType.name.lowercase()
    @SerializedName("should_penalty_offer_reject") val shouldPenaltyOfferReject = source.shouldPenaltyOfferReject
    @SerializedName("penalty_offer_reject_value") val penaltyOfferRejectValue = source.penaltyOfferRejectValue
    @SerializedName("penalty_offer_reject_type") val penaltyOfferRejectType = source.penaltyOfferRejectType.name.lowercase()
    @SerializedName("should_penalty_offer_cancel") val shouldPenaltyOfferCancel = source.shouldPenaltyOfferCancel
    @SerializedName("penalty_offer_cancel_value") val penaltyOfferCancelValue = source.penaltyOfferCancelValue
    @SerializedName("penalty_offer_cancel_type") val penaltyOfferCancelType = source.penaltyOfferCancelType.name.lowercase()
    /**
     * The bonus values are copied whatever the flag says, so bonusValue and bonusOfferValue are
     * present even when useBonusValue is false and readers must check the flag first.
     */
    @SerializedName("use_bonus_value") val useBonusValue = source.useBonusValue
    @SerializedName("bonus_value") val bonusValue = source.bonusValue
    @SerializedName("bonus_offer_value") val bonusOfferValue = source.bonusOfferValue
    @SerializedName("is_arrival_bonus_enabled") val isArrivalBonusEnabled = source.isArrivalBonusEnabled
    @SerializedName("arrival_bonus_min_distance") val arrivalBonusMinDistance = source.arrivalBonusMinDistance
    @SerializedName("arrival_bonus_max_distance") val arrivalBonusMaxDistance = source.arrivalBonusMaxDistance
    @SerializedName("arrival_bonus_value") val arrivalBonusValue = source.arrivalBonusValue
    @SerializedName("arrival_bonus_base_value") val arrivalBonusBaseValue = source.arrivalBonusBaseValue
    @SerializedName("arrival_bonus_queue_type") val arrivalBonusQueueType = source.arrivalBonusQueueType.name.lowercase()
}
