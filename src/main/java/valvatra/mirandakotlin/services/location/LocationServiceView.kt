/*
 * Declares the callbacks through which a location-related service hands events to whatever object
 * implements the outer interface, covering orders, trips, dispatcher and skill messages, balance
 * and payments, magnet and parking state, sound volumes, socket reconnection and fake GPS
 * detection. None of the members has a body, so an implementer must override every one of them.
 * The nested interfaces each group a smaller subset of events for a single consumer, and many
 * repeat the same signatures, such as locationChanged, onRatingUpdate and onSkillUpdate. Nothing
 * in these declarations sets the order of calls or holds shared state; that depends entirely on
 * the caller and the implementers.
 */
package valvatra.mirandakotlin.services.location

import android.location.Location
import com.google.gson.JsonObject
import java.util.ArrayList
import valvatra.mirandakotlin.core.DriverEntity
import valvatra.mirandakotlin.core.OfferEntity
import valvatra.mirandakotlin.core.RoboEventEntity
import valvatra.mirandakotlin.core.SkillMessageType
import valvatra.mirandakotlin.core.entities.bill.BillEntity
import valvatra.mirandakotlin.core.entities.bill.PostPaymentEntity
import valvatra.mirandakotlin.core.entities.bill.PostPaymentRequestEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.tariffs.Tarrifs
import valvatra.mirandakotlin.ui.apply.map.MapApplyActivity

interface LocationServiceView {
    fun onOrderAdded()
    fun onShowMessageFromDispatcher(id: String, message: String)
    fun onShowSkillWarning(data: JsonObject, type: SkillMessageType)
    fun onUnregister()
    fun onVibrate(key: String)
    fun onSystemOffsetChanged(systemOffset: Long)
    /**
     * A caller that omits sound gets true. An override cannot declare its own default in Kotlin,
     * so this value applies to every implementation.
     */
    fun onShowMessage(data: JsonObject, sound: Boolean = true)
    /**
     * Every parameter is nullable, so an implementation must cope with any of them being absent.
     * The lat/lng values come in pairs for the queue point and the location point.
     */
    fun magnetStatus(
            isSendingEnabled: Boolean?,
            isSendingQueueEnabled: Boolean?,
            isSendingQueueConfirmed: Boolean?,
            isSendingQueueMuted: Boolean?,
            sendingQueueLat: Double?,
            sendingQueueLng: Double?,
            sendingLocationLat: Double?,
            sendingLocationLng: Double?,
            sendingRadius: Int?,
            sendingDestLng: Int?
    )
    fun socketState(isSocketConnected: Boolean)
    fun onShowRatingWarning(message: JsonObject)
    fun onShowWithdrawalReject(json: JsonObject)
    fun onSkillUpdate()
    fun onRatingUpdate()
    fun onSettingsUpdated()
    fun onParkingReached()
    fun onShowNotifMessageNotification()
    fun onShowTipMessage(response: JsonObject)
    fun onShowTargetMessage(event: RoboEventEntity)
    fun onShowWithdrawalRedirect(json: JsonObject)
    fun onMagnetCounter(counter: String)
    fun updateTargets()
    fun onDriverIsBlocked(isBlocked: Boolean)
    fun onShowWarningBalance()
    /**
     * Here message is non-null, while RidesCallbacks.driverBalanceNegative accepts a null message.
     * Forwarding from this method to that one needs no conversion; forwarding the other way would
     * need a null check.
     */
    fun onDriverHasNegativeBalance(isBalanceNegative: Boolean, message: String)
    fun onTripUpdate(tripId: String)
    fun onTripUpdated(tripId: String)
    fun onTripsUpdated()
    fun onRecommendedBalance(isRecommendedBalance: Boolean)
    /**
     * The tarrifs value may be null here and in RidesCallbacks. OrdersCallbacks and
     * DriverOrdersCallbacks require a non-null Tarrifs, so code passing this value on to them must
     * check for null first.
     */
    fun onTarrifsLoaded(tarrifs: Tarrifs?)
    fun soundVolumeLoaded(volume: Float)
    fun soundMagnetVolumeLoaded(volume: Float)
    fun soundOrderVolumeLoaded(volume: Float)
    fun enableSound()
    fun showMagnetNotification()
    fun showDisabledMagnet()
    fun sendAnalytics(type: Int, driverId: String?)
    fun onBulkLoadedCallback()
    fun reconnectTick(remaining: Long)
    fun onKringSize()
    fun onDriverInfoLoaded(driver: DriverEntity)
    fun onBillCallback(bill: BillEntity)
    fun closeApplication(message: String)
    fun onOnlineExpired()
    fun showOffer(offer: OfferEntity, isSoundEnabled: Boolean)
    fun showMessage(messageRes: Int)
    fun registerMapApply(mapApplyActivity: MapApplyActivity)
    fun showUpBalanceNotification(status: String, error: String)
    fun unregisterDashboard()
    fun onFakeGpsDetected(count: Int)
    fun onFakeGpsLock()
    fun onBalanceCallback()
    fun onOnlineEnabled(online: Boolean)
    fun onReceiptCallback(bill: BillEntity)
    fun tokenFailure()
    fun onReceiptList(list: ArrayList<BillEntity>)
    /**
     * Both flags are nullable here, but HotMapCallbacks and OrdersViewPagerCallbacks take non-null
     * Booleans in onAutomationPauses. Any code relaying this call must first replace a null with a
     * concrete value.
     */
    fun automationPaused(isAutomationPaused: Boolean?, isAutomationEnabled: Boolean?)
    fun onDriverStaysInOldLocation()
    /**
     * A null isParkingEnabled is allowed, so implementations must treat null as a state distinct
     * from true or false.
     */
    fun parkingState(isParkingEnabled: Boolean?)
    fun unregisterApplyMapActivity()
    fun unregisterOrderViewPagerCallback()
    fun onPaymentCallback(bill: BillEntity, isNewStatus: Boolean)
    fun stopApp()
    fun onPostPaymentRequestReceived(request: PostPaymentRequestEntity)
    fun onPostPaymentStatusReceived(payment: PostPaymentEntity)
    fun requestedOrderRestored(rideRequestEntity: RideRequestEntity)
    fun deleteAutomatPush(tripId: String)
    fun showPushAutomatTrip(tripId: String)
    fun showCardwithdrawalMessage(title: String, message: String, id: String, isSuccess: Boolean)
    fun onRatingTimerRefreshStart(result: Long)
    fun checkActiveOrders()

    /**
     * MapApplyCallbacks and MapCallbacks have identical signatures. A single class implementing
     * both satisfies both with one locationChanged override.
     */
    interface MapApplyCallbacks {
        fun locationChanged(location: Location)
    }

    interface MapCallbacks {
        fun locationChanged(location: Location)
    }

    interface PaymentPreloadCallbacks {
        fun onPaymentLoad(bill: BillEntity)
    }

    /**
     * Matches OrdersCallbacks apart from nullability: tarrifs and the message strings are nullable
     * here. OrdersCallbacks also adds socketStateChanged.
     */
    interface RidesCallbacks {
        fun locationChanged(location: Location)
        fun onRatingUpdate()
        fun tarrifsLoaded(tarrifs: Tarrifs?)
        fun driverIsBlocked(isBlocked: Boolean, message: String?)
        fun driverBalanceNegative(isBalanceNegative: Boolean, message: String?)
        fun onSkillUpdate()
        fun onTripsUpdated()
        fun timeDifferenceChanged(timeDifference: Long)
        fun bulkLoaded()
    }

    interface HotMapCallbacks {
        fun onStatusOnline(online: Boolean)
        fun socketStateChanged(isConnected: Boolean)
        fun onRatingUpdate()
        /**
         * The three non-null flags mirror the fields of MuteStatus. The top-level magnetStatus
         * supplies them only as nullable values, so a caller deriving them from it has to pick
         * defaults.
         */
        fun onMuteStatus(isMagnetEnabled: Boolean, isSendingQueueEnabled: Boolean, sendingQueueMuted: Boolean)
        fun onSettingsUpdated()
        fun locationChanged(location: Location)
        fun onInaccurateLocation()
        fun onRecommendedBalance(isBalanceRecommended: Boolean)
        fun onKringSize()
        fun onSkillUpdate()
        fun onAutomationPauses(automationPaused: Boolean, automationEnabled: Boolean)
    }

    interface StatisticCallbacks {
        fun timeDifferenceChanged(timeDifference: Long)
    }

    /**
     * A narrow subset shared with HotMapCallbacks: settings, automation pause state and online
     * status.
     */
    interface OrdersViewPagerCallbacks {
        fun onSettingsUpdated()
        fun onAutomationPauses(automationPaused: Boolean, automationEnabled: Boolean)
        fun onStatusOnline(isOnline: Boolean)
    }

    interface DashboardMapCallbacks {
        fun socketStateChanged(isConnected: Boolean)
        fun onRatingUpdate()
        fun onMuteStatus(isMagnetEnabled: Boolean, isSendingQueueEnabled: Boolean, sendingQueueMuted: Boolean)
        fun onSettingsUpdated()
        fun locationChanged(location: Location)
        fun onInaccurateLocation()
        fun onRecommendedBalance(isBalanceRecommended: Boolean)
        fun onKringSize()
        fun onSkillUpdate()
    }

    interface OrdersCallbacks {
        fun locationChanged(location: Location)
        fun onRatingUpdate()
        fun tarrifsLoaded(tarrifs: Tarrifs)
        fun driverIsBlocked(isBlocked: Boolean, message: String)
        fun driverBalanceNegative(isBalanceNegative: Boolean, message: String)
        fun socketStateChanged(isConnected: Boolean)
        fun onSkillUpdate()
        fun onTripsUpdated()
        fun timeDifferenceChanged(timeDifference: Long)
        fun bulkLoaded()
    }

    /**
     * The only group that receives systemOffsetChanged and onTimeDifferenceChanged together, plus
     * movement and waiting-distance signals. A consumer of it therefore sees both time
     * corrections.
     */
    interface ApplyCallbacks {
        fun locationChanged(location: Location)
        fun systemOffsetChanged(systemOffset: Long)
        fun onTimeDifferenceChanged(timeDifference: Long)
        fun driverIsNotMoving()
        fun driverIsMoving()
        fun tripNotAvailable(data: JsonObject)
        fun onWaitingDistance(isWaiting: Boolean)

        fun onTripUpdate()
        fun onOrderRejected(data: JsonObject)
        fun onRatingUpdate()
        fun onTripUpdated(tripId: String)
        fun closeApplication(message: String)
        fun billCallback(bill: BillEntity)
        fun onOrderUpdated(id: String)
        fun onSkillUpdate()
    }

    /**
     * DashboardCallbacks and MainActivityCallbacks share the reconnect tick, rating, skill,
     * balance, close and driver-info events. An implementer of both can satisfy the shared members
     * with single overrides.
     */
    interface DashboardCallbacks {
        fun socketReconnectTicked(remaining: Long)
        fun onRatingUpdate()
        fun onSkillUpdate()
        fun balanceCallback()
        fun closeApplication(message: String)
        fun onDriverInfoLoaded(driver: DriverEntity)
        fun onShowWarningBalance()
    }

    interface MainActivityCallbacks {
        fun socketReconnectTicked(remaining: Long)
        fun onDisableOnline()
        fun onDriverInfoLoaded(driver: DriverEntity)
        fun onSettingsUpdated()
        fun onRatingUpdate()
        fun balanceCallback()
        fun closeApplication(message: String)
        fun onDriverState()
        fun onSkillUpdate()
        fun showBillScreen(bill: BillEntity)
        fun onBackHomeEnabledChanged(homeBackEnabled: Int)
        fun socketStateChanged(isConnected: Boolean)
        fun onShowWarningBalance()
        fun onMagnetCounter(counter: String)
    }

    interface DriverOrdersCallbacks {
        fun locationChanged(location: Location)
        fun tarrifsLoaded(tarrifs: Tarrifs)
        fun socketStateChanged(isConnected: Boolean)
        fun timeDifferenceChanged(timeDifference: Long)
    }

    /**
     * OfferCallbacks and OfferShortCallbacks declare exactly the same members. They differ only as
     * types, so one object can implement both with one set of overrides.
     */
    interface OfferCallbacks {
        fun offerTaken(offerId: String)
        /**
         * Callers may omit distance, which then arrives as null. Implementations must handle an
         * update that has no distance.
         */
        fun offerUpdated(offer: RideRequestEntity, distance: Double? = null)
        fun offerClose()
        fun offerDeleted()
        fun onPaymentError()
        fun socketStateChanged(socketConnected: Boolean)
    }

    interface OfferShortCallbacks {
        fun offerTaken(offerId: String)
        fun offerUpdated(offer: RideRequestEntity, distance: Double? = null)
        fun offerClose()
        fun offerDeleted()
        fun onPaymentError()
        fun socketStateChanged(socketConnected: Boolean)
    }

    /**
     * Declares no members, so implementing it requires no overrides and it acts only as a type.
     */
    interface MessagesCallbacks
}
