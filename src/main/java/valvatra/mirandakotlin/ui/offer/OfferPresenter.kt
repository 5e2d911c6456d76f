/*
 * Presenter for a screen that shows one ride request, opened either from a pushed offer or from a
 * ride request. Either bindView overload must run first, because it sets the view and ride that
 * every later method reads, and unbindView drops them again. After binding, it measures the
 * distance from the cab (or from the end of an in-progress current trip) to the ride's start
 * waypoint, then works out the arrival and extra bonuses and a total price for the view. It
 * subscribes to repository status streams so that a deleted, accepted or reserved request closes
 * the screen or shows an error. Accept, cancel, take and decline actions call MirandaApi on the io
 * scheduler, handle results on the main thread, and map server error codes to messages through
 * checkError.
 */
package valvatra.mirandakotlin.ui.offer

import android.content.SharedPreferences
import android.util.Log

import com.google.android.gms.maps.model.LatLng

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.sentry.Sentry

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit

import valvatra.data.LocalStorageImpl
import valvatra.data.exeption.HttpBodyProposalExeption
import valvatra.data.models.utax.TripRequestResponse
import valvatra.mirandakotlin.AppLifecycleManager
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.LocationEntity
import valvatra.mirandakotlin.core.OfferEntity
import valvatra.mirandakotlin.core.OfferStatus
import valvatra.mirandakotlin.core.entities.bonus.ExtraBonusItem
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.entities.requests.RideRequestVisibility
import valvatra.mirandakotlin.core.entities.requests.StatusChangesEntity
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.extensions.isShowArrivalBonus
import valvatra.mirandakotlin.core.extensions.isShowScheduledBonus
import valvatra.mirandakotlin.core.getways.RoutingFacade
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.internal.SharedPrefManagerImpl
import valvatra.mirandakotlin.internal.TranslateManagerImpl
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.utils.AudioManagerImpl
import valvatra.mirandakotlin.utils.calculateArrivingBonus
import valvatra.mirandakotlin.utils.captureErrorSentry
import valvatra.mirandakotlin.utils.isDayTimeValid
import valvatra.mirandakotlin.utils.isExtraBonusEnabledByPaymentType
import valvatra.mirandakotlin.utils.isExtraBonusEnabledByTarrif

import retrofit2.HttpException

/**
 * Every dependency is injected through the constructor; the presenter creates none of its own.
 */
class OfferPresenter constructor(
    val sharedPreferences: SharedPreferences,
    val localStorage: LocalStorageImpl,
    val mirandaApi: MirandaApi,
    val repository: TripRequestsRepository,
    val routingFacade: RoutingFacade,
    val audioManager: AudioManagerImpl,
    val sharedPrefManager: SharedPrefManagerImpl,
    val translateManager: TranslateManagerImpl

) : BasePresenter() {
    /**
     * Set to null by unbindView, so results that arrive later reach no screen because every call
     * goes through ?.
     */
    private var view: OfferView? = null
    /**
     * Set only by a bindView overload; any method that reads ride before binding throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var ride: RideRequestEntity
    /**
     * Only the offer overload sets this, so null means the screen is showing a plain ride request;
     * bonus rules and accept or cancel depend on that.
     */
    private var offer: OfferEntity? = null
    /**
     * Read from shared preferences on every access, never cached.
     */
    private val requireTin: Boolean
        get() {
            return sharedPrefManager.getBoolean("accounting_driver_card_transactions_require_tin")
        }
    /**
     * True for the offer overload and false for the ride overload; showInAppOrderMessage returns
     * early when true.
     */
    private var isOffer: Boolean = false

    fun bindView(view: OfferView, offer: OfferEntity) {
        this.isOffer = true
        this.view = view
        this.offer = offer
        this.ride = offer.request
        // The subscription is added before the expiry check, so it is still in place if the screen
        // closes at once.
        subscribeOfferStatus()
        // Time left equals the offer duration in ms minus the time since it was received. For a 30
        // s offer received 12 s ago, that is 30000 - 12000 = 18000 ms; received 40 s ago, it is
        // -10000 and the screen closes.
        val offerExpireTime = TimeUnit.SECONDS.toMillis(offer.duration.toLong()) - (System.currentTimeMillis() - offer.timeReceive)
        if (offerExpireTime < 0) {
            view.closeScreen()
            return
        }
        view.startProgressTimer(offerExpireTime)
        getRouteToStart()
        if (offer.request.visibility == RideRequestVisibility.FULL) getRequestOffer()
    }

    /**
     * Request mode has no timer and no offer, so offer stays as it was.
     */
    fun bindView(view: OfferView, ride: RideRequestEntity) {
        this.isOffer = false
        this.view = view
        this.ride = ride

        getRouteToStart()

        subscribeRideStatus()

        if (ride.visibility == RideRequestVisibility.FULL) getRequestOffer()

        //если по этой заявке уже было предложение показываем запрос дополнительно
        val alreadyAcceptedTripProposal =
            localStorage.tripProposals.firstOrNull {
                it.requestId == ride.id
            }
        if (alreadyAcceptedTripProposal != null) {
            view.onSendTripProposal(alreadyAcceptedTripProposal.id)
        }
    }

    private fun subscribeOfferStatus() {
        // Throws IllegalStateException if offer is unset; only the offer overload calls this,
        // after it assigns offer.
        val offer = checkNotNull(offer)
        val offerId = offer.request.id
        disposables.add(
            repository.offerStatusSubject
                .subscribe({
                    // Events are matched against the request id of the offer; ACCEPTED closes the
                    // screen, DELETED shows an error, and other statuses are ignored.
                    if (it.id == offerId && it.status == OfferStatus.ACCEPTED) {
                        view?.closeScreen()
                    }
                    if (it.id == offerId && it.status == OfferStatus.DELETED) {
                        view?.showError(R.string.offer_not_valid)
                    }
                }, {
                    Log.d("OfferPresenter2", it.toString())
                })
        )
    }

    private fun subscribeRideStatus() {
        disposables.add(
            repository.rideDeleteSubject
                .execute {
                    onNext {
                        // The stream emits ride ids; only an id equal to this ride's id shows the
                        // reserved error, marked as a time exception.
                        if (it == ride.id) {
                            view?.showError(R.string.order_reserved_text, isTimeException = true)
                        }
                    }
                }
        )
    }

    /**
     * Fetches the full route for the request; the first component of the result goes to the view,
     * and a failure shows nothing.
     */
    private fun getRequestOffer() {
        disposables.add(
            mirandaApi.getRequestRoute(ride.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ (data) ->
                    view?.showRouteInfo(data)
                }, {
                })
        )
    }

    /**
     * The origin comes from getCabLocationOrEndPointCurrentTrip and the target is the ride's start
     * waypoint; first throws NoSuchElementException if there is none.
     */
    private fun getRouteToStart() {
        val cabLocation = getCabLocationOrEndPointCurrentTrip()
        val fromLat = cabLocation.lat
        val fromLng = cabLocation.lng
        val point = checkNotNull(ride.geography)
            .waypoints.first { it.type == "start" }

        disposables.add(
            routingFacade.getDistance(fromLng, fromLat, point.lng, point.lat)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // The second argument is true when the ride is not FULL visibility.
                    view?.showToOfferRouteInfo(it, ride.visibility != RideRequestVisibility.FULL)
                    // Bonuses and price are computed on both paths, so the price shows even when
                    // routing fails.
                    getBonuses(it.distance.toDouble())
                }, {
                    // With distance 0, any arrival bonus whose minDistance is above zero is not
                    // applied.
                    getBonuses(0.0)
                })
        )
    }

    /**
     * If the current trip has an "end" waypoint and an "in_progress" status change, distance is
     * measured from that end point; otherwise from the offer's cab location, falling back to the
     * last stored location.
     */
    private fun getCabLocationOrEndPointCurrentTrip(): LocationEntity {
        val cabLat = offer?.cabLocation?.latitude ?: localStorage.lastLocation!!.latitude
        val cabLng = offer?.cabLocation?.longitude ?: localStorage.lastLocation!!.longitude
        val currentTrip = repository.trips.firstOrNull { it.isCurrent }
        val currentTripStartPoint =
            currentTrip?.tripRequest?.geography?.waypoints?.firstOrNull { it.type == "end" }
        val currentTripStatusInProgressOrAbove = getCurrentTripStatusInProgressOrAbove(currentTrip)
        if (currentTripStartPoint != null && currentTripStatusInProgressOrAbove != null) {
            return LocationEntity(
                currentTripStartPoint.lat,
                currentTripStartPoint.lng,
                System.currentTimeMillis()
            )
        }
        return LocationEntity(cabLat, cabLng, System.currentTimeMillis())
    }

    private fun getCurrentTripStatusInProgressOrAbove(currentTrip: TripEntity?): StatusChangesEntity? {
        // Returns the first status change that is exactly "in_progress", or null when there is no
        // trip or no such entry.
        return currentTrip?.statusChanges?.firstOrNull { it.status == "in_progress" }
    }

    /**
     * Total is extra + arrival + discount + cost; for extra 10, arrival 5, discount 20 and cost
     * 100 it is 135. isFree depends only on cost, so a cost of 0.6 truncates to 0 and counts as
     * free.
     */
    private fun getBonuses(distance: Double) {


        val arrivingBonuses = calculateArrivingBonuses(distance)

        val extraBonuses = calculateExtraBonuses(ride)

        view?.showBonusPrice(arrivingBonuses, extraBonuses, ride.visibility == RideRequestVisibility.FULL)

        var total = 0.00

        total += extraBonuses
        total += arrivingBonuses

        total += ride.price?.discountValue ?: 0.00
        total += 0.00

        val finalPrice = ride.price?.costValue ?: 0.00
        total += finalPrice

        val isFree = finalPrice.toInt() == 0

        view?.showPrice(total, isFree, ride.isCash)
    }

    private fun calculateArrivingBonuses(supplyDistance: Double): Double {
        // Returns 0 unless the "driver_skill_enabled" string is "1" and the driver's skill group
        // allows the arrival bonus.
        if (!(sharedPreferences.getString("driver_skill_enabled", "0") == "1" && localStorage.skillGroups.isShowArrivalBonus(localStorage.skill!!))
        ) {
            return 0.0
        }

        val arrivalBonus = localStorage.bonusesParams!!.arrivalBonus
        // Below the configured minimum distance, or with the bonus disabled, no arrival bonus
        // applies.
        if (!arrivalBonus.isEnabled || supplyDistance < arrivalBonus.minDistance) {
            return 0.0
        }

        arrivalBonus.run {
            when {
                // "all" always pays. "sending" pays when there is no offer or the offer is
                // sending; otherwise it falls through to the current-trip check below.
                queueType == "all" -> return this.calculateArrivingBonus(supplyDistance)
                (queueType == "sending") -> {
                    if (offer == null || offer!!.isSending) {
                        return this.calculateArrivingBonus(supplyDistance)
                    }
                }
            }

            // isCurrentTripExist returns true when no trip is current. So for "none" or a
            // non-sending "sending" offer, the bonus applies only while the driver has no current
            // trip; other queue types return 0.
            if ((queueType == "none" || queueType == "sending") && isCurrentTripExist()) {
                return this.calculateArrivingBonus(supplyDistance)
            }
        }

        return 0.0
    }

    private fun calculateExtraBonuses(rideRequest: RideRequestEntity): Double {
        // A ride without an offer counts as free, as does a queued offer that is not reserved;
        // isSending can only be true for an offer.
        val isFree = offer == null || (offer!!.isQueued && !offer!!.isReserved)
        val isSending = offer?.isSending == true

        var result = 0.0

        // Uses the same skill gate as the arrival bonus, but checks the scheduled-bonus
        // permission.
        if (!(sharedPreferences.getString("driver_skill_enabled", "0") == "1" && localStorage.skillGroups.isShowScheduledBonus(localStorage.skill!!)))
            return result

        // Each item adds its value at most once: "all" always, "ether" only when isFree, "sending"
        // only when isSending, and each only if isValidBonus passes. A null list gives 0.
        localStorage.bonusesParams!!.extraBonuses?.forEach { extraBonuses ->
            Log.d("BonusParam", extraBonuses.isDayTimeValid(localStorage.timeDifference).toString())
            Log.d("BonusParam", extraBonuses.toString())

            if (extraBonuses.requestType == "all" && extraBonuses.isValidBonus(rideRequest)) {
                result += extraBonuses.value
            }

            if (extraBonuses.requestType == "ether" && isFree && extraBonuses.isValidBonus(rideRequest)) {
                result += extraBonuses.value
            }

            if (extraBonuses.requestType == "sending" && isSending && extraBonuses.isValidBonus(rideRequest)) {
                result += extraBonuses.value
            }
        }

        return result
    }

    private fun ExtraBonusItem.isValidBonus(rideRequest: RideRequestEntity): Boolean {
        // All three checks must pass: the tariff matches productId, the payment type matches, and
        // the current time falls in the item's day and time window, adjusted by the stored time
        // difference.
        return isExtraBonusEnabledByTarrif(rideRequest.productId) &&
                isExtraBonusEnabledByPaymentType(rideRequest.paymentType) &&
                isDayTimeValid(localStorage.timeDifference)
    }

    // true when none of the trips is current
    private fun isCurrentTripExist(): Boolean {
        return !repository.trips
            .any { it.isCurrent }
    }

    fun unbindView() {
        // Disposing cancels pending requests and status subscriptions; ride and offer stay until
        // the next bindView overwrites them.
        disposables.clear()
        view = null
    }

    fun onTimeProgressOver() {
        // The stored last offer is cleared before the screen closes.
        AppLifecycleManager.setLastOffer(null)
        view?.closeScreen()
    }

    fun showInAppOrderMessage() {
        // Only shown in request mode; the raw text is also passed as the translation fallback.
        if (isOffer) return
        val messageRaw = sharedPrefManager.getString("driver_notifications_request_from_app_text")
        val messageTranslated = translateManager.translate(messageRaw, messageRaw)
        view?.showInAppOrderMessage(messageTranslated)
    }

    fun onAcceptClick() {
        // offer!! throws in request mode; audio is stopped and the last offer cleared before the
        // request is sent.
        audioManager.stopOfferAudio(offer!!.id)
        AppLifecycleManager.setLastOffer(null)
        // isChoiceAutomat selects the accept endpoint; the two chains are otherwise the same.
        if (offer!!.isChoiceAutomat) {
            disposables.add(
                mirandaApi
                    .acceptAutomatOffer(offer!!.id)
                    .unwrapHttpDataOrError()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        // Progress is shown on subscribe but hidden only on error; success does
                        // nothing here, and closing depends on an ACCEPTED event reaching
                        // subscribeOfferStatus.
                        view?.showAcceptOfferProgress(true)
                    }
                    .subscribe({
                    }, {
                        view?.showAcceptOfferProgress(false)
                        checkError(it)
                    })
            )
        } else {
            disposables.add(
                mirandaApi
                    .acceptOffer(offer!!.id)
                    .unwrapHttpDataOrError()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        view?.showAcceptOfferProgress(true)
                    }
                    .subscribe({
                    }, {
                        view?.showAcceptOfferProgress(false)

                        checkError(it)

                    })
            )
        }
    }

    private fun checkError(error: Throwable) {
        // Only HttpBodyProposalExeption carries a server code; a known code maps to a string
        // resource or dialog, and an unknown one is shown as raw text.
        if (error is HttpBodyProposalExeption) {
            val errorCode = error.body.code

            when (errorCode) {
                "current_offer_exists" -> {
                    view?.showError(R.string.too_often_offer)
                }
                "account_is_blocked" -> {
                    view?.showError(R.string.account_time_block)
                }
                "withdrawal_card_required" -> {
                    view?.showNonCacheOrdersIsUnavailable()
                }
                "not_enough_balance" -> {
                    view?.showError(R.string.not_enough_balance_work)
                }
                "current_trip_exists" -> {
                    view?.showError(R.string.cant_take_second_ride)
                }
                "next_trip_exists" -> {
                    view?.showError(R.string.too_many_rides)
                }
                "rejected_by_passenger" -> {
                    view?.showError(R.string.rejected_by_passenger)
                }
                "request_not_available" -> {
                    view?.showError(R.string.request_not_available)
                }
                "queued_request_exists" -> {
                    view?.showError(R.string.queued_request_exists)
                }
                "sending_blocked" -> {
                    // "sending_blocked" shows the same message as "account_is_blocked".
                    view?.showError(R.string.account_time_block)
                }
                "fake_gps_blocked" -> {
                    view?.showGpsBlock()
                }
                "invalid_request_status" -> {
                    view?.showError(R.string.order_declined)
                }
                "payment_error" -> {
                    // The ride is removed from the repository before the error is shown.
                    deleteOrder()
                    view?.showError(R.string.offer_payment_error)
                }
                "offer_timeout" -> {
                    view?.showError(R.string.offer_timeout, isTimeException = true)
                }
                "invalid_offer_status" -> {
                    view?.showError(R.string.offer_not_valid)
                }
                else -> {
                    view?.showError(errorCode)
                }
            }
        } else if (error is ConnectException || error is SocketTimeoutException || error is UnknownHostException) {
            view?.showInternetError()
            sendSentryError(error)
        } else {
            view?.showInternetError(error.toString())
        }

    }

    private fun deleteOrder() {
        repository.deleteRideRequest(ride.id)
    }

    /**
     * Missing ids are sent as empty strings; the message label is the same whether the error came
     * from accepting an offer or from taking an order.
     */
    private fun sendSentryError(error: Throwable) {
        Sentry.captureEvent(
            error.captureErrorSentry(
                request = ride.id ?: "",
                cabId = localStorage.cabId ?: "",
                callSign = localStorage.callSign ?: "",
                message = "OfferPresenter.acceptOffer"
            )
        )
    }

    fun onMapInit() {
        // FULL visibility shows every waypoint ordered by ord. Otherwise only the driver's last
        // location and the start point are shown, and the !! calls throw if geography or
        // lastLocation is null.
        if (ride.visibility == RideRequestVisibility.FULL) {
            view?.showRouteMarkers(ride.geography!!.waypoints.sortedBy{it.ord})
        } else {
            val waypoint = ride.geography!!.waypoints.first { it.type == "start" }
            view?.showDriver(
                LatLng(localStorage.lastLocation!!.latitude, localStorage.lastLocation!!.longitude),
                LatLng(waypoint.lat, waypoint.lng)
            )
        }
    }

    fun onCancelOfferClick() {
        val id = offer?.id
        // Audio is stopped and the last offer cleared even in request mode, before the early
        // return when there is no offer id.
        audioManager.stopOfferAudio(id)
        AppLifecycleManager.setLastOffer(null)
        Log.d("StartOffer", AppLifecycleManager.lastOffer.toString())
        id ?: return


        disposables.add(
            mirandaApi.cancelOffer(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.closeScreen()
                }, {
                    when {
                        it is ConnectException || it is SocketTimeoutException || it is UnknownHostException -> {
                            view?.showInternetError()
                        }
                        // A 404 shows nothing and leaves the screen open.
                        it is HttpException && it.code() == 404 -> {
                        }
                        else -> {
                            view?.showInternetError(it.toString())
                        }
                    }
                })
        )
    }

    fun onTakeOrderClick() {
        // A card payment needs a TIN when the preference requires it, the vehicle is not a company
        // vehicle and the profile TIN is empty; cash rides skip this check.
        if (requireTin && !localStorage.isCompanyVehicle && localStorage.driverProfile?.tin.isNullOrEmpty()) {
            if (ride.paymentType != "cash") {
                view?.showTinRequiredDialog()
                return
            }
        }
        if (repository.getCurrentTrip() != null) {
            // With a current trip, a second ride is refused unless "requests_allow_reserve_next"
            // is 1. Even then, the current trip must have a "freeing" cab status change.
            if (sharedPreferences.getInt("requests_allow_reserve_next", 0) != 1) {
                view?.showError(R.string.cant_take_second_ride)
                return
            } else {
                val isFreeTime =
                    repository.getCurrentTrip()?.cabStatusChanges?.firstOrNull { it.status == "freeing" }
                if (isFreeTime == null) {
                    view?.showError(R.string.too_futher_for_second_ride)
                    return
                }
            }
        }

        disposables.add(
            mirandaApi
                .sendRequestForTrip(ride.id)
                .unwrapHttpDataOrError()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showTakeOfferProgress(true)
                }
                .subscribe({
                    view?.showTakeOfferProgress(false)
                    // The unwrapped result is cast to TripRequestResponse to read the new proposal
                    // id.
                    it as TripRequestResponse
                    // The same view call is made when bindView finds a stored proposal for this
                    // ride.
                    view?.onSendTripProposal(it.data.id)
                }, {
                    view?.showTakeOfferProgress(false)
                    checkError(it)
                })
        )
    }

    /**
     * Declines by proposal id, not ride id; success closes the screen, and errors follow the same
     * rules as onCancelOfferClick, with 404 ignored.
     */
    fun onDeclineProposalClick(id: String) {
        disposables.add(
            mirandaApi
                .declineRequestForTrip(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe {
                    view?.showDeclineProposalProgress(true)
                }
                .subscribe({
                    view?.closeScreen()
                }, {
                    view?.showDeclineProposalProgress(false)

                    when {
                        it is ConnectException || it is SocketTimeoutException || it is UnknownHostException -> {
                            view?.showInternetError()
                        }
                        it is HttpException && it.code() == 404 -> {

                        }
                        else -> {
                            view?.showInternetError(it.toString())
                        }
                    }
                })
        )
    }
}
