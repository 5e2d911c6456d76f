/*
 * Loads compensation trips as soon as a view is bound, lets the view request compensation for a
 * trip, and then attaches a comment to the request that was created. Each API call runs on the io
 * scheduler and delivers its result on the Android main thread, with a preload or loading
 * indicator shown around it. The id returned by a successful request is stored in successfulTripId
 * and read by addComment, so addComment is meant to follow a successful requestCompensation. All
 * subscriptions share one CompositeDisposable; unbind clears it and drops the view.
 */
package valvatra.mirandakotlin.ui.compensation.fragment.trips

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import valvatra.data.models.getCompensationTripModel
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.entities.compensation.CompensationTripModel
import valvatra.mirandakotlin.extension.getErrorMessage

class CompensationTripsPresenter(private val mirandaApi: MirandaApi) {

    /**
     * Nullable so that any callback arriving after unbind reaches no view, because every call goes
     * through a safe call.
     */
    private var view: CompensationTripsView? = null
    private val disposables = CompositeDisposable()
    /**
     * Holds the id from the last successful compensation request. It is empty until a request
     * succeeds, and it is set to empty again when a response carries no data id.
     */
    private var successfulTripId = ""

    fun bind(view: CompensationTripsView) {
        this.view = view
        // Each bind starts a fresh fetch, so binding again after unbind reloads the list.
        getCompensationTrips()
    }

    private fun getCompensationTrips() {
        // The preload indicator is used for the list fetch; showLoading is used for a compensation
        // request.
        view?.showPreload(true)
        // subscribeOn acts on the upstream wherever it is placed, so the request still runs on io
        // even though it comes after observeOn.
        mirandaApi.getCompensationTrips()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                // The mapper from getCompensationTripModel is applied to the response's data list
                // to build the models the view shows.
                view?.showTrips(getCompensationTripModel().asListMapper()(it.data))
                view?.showPreload(false)
            }, {
                view?.showError()
                view?.showPreload(false)
            }).also { disposables.add(it) }
    }

    fun unbind() {
        view = null
        // clear() disposes the pending calls but leaves the container usable, so a later bind can
        // add new subscriptions.
        disposables.clear()
    }

    fun requestCompensation(trip: CompensationTripModel) {
        view?.showLoading(true)
        mirandaApi.requestCompensation(trip.id)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                successfulTripId = it.data?.id ?: ""
                view?.onRequestSuccessful()
                view?.showLoading(false)
            }, {
                // Server error messages mapped to localized strings
                when (it.getErrorMessage()) {
                    "Waiting time is less than the required value" -> view?.onRequestFailed(R.string.waiting_time_is_less_than_the_required_value)
                    "The driver must arrive at the pickup point" -> view?.onRequestFailed(R.string.the_driver_must_arrive_at_the_pickup_point)
                    "Request for this trip already exist" -> view?.onRequestFailed(R.string.request_for_this_trip_already_exist)
                    "Too many compensations requests today" -> view?.onRequestFailed(R.string.too_many_compensations_requests_today)
                    "Request creation time has expired" -> view?.onRequestFailed(R.string.request_creation_time_has_expired)
                    "Arriving distance too short" -> view?.onRequestFailed(R.string.arriving_distance_too_short)
                    "Too many compensations payout today" -> view?.onRequestFailed(R.string.too_many_compensations_payout_today)
                    "This request has been completed by this driver" -> view?.onRequestFailed(R.string.this_request_has_been_completed_by_this_driver)
                    "Compensation request not available for this skill group" -> view?.onRequestFailed(R.string.compensation_request_not_available_for_this_skill_group)
                    else -> view?.showError()
                }
                // The loading indicator is hidden after every failure, whether the message matched
                // a known string or fell through to the generic error.
                view?.showLoading(false)
            })
            .also { disposables.add(it) }
    }

    fun addComment(comment: String) {
        // Sends whatever successfulTripId holds, so if no request has succeeded it sends the empty
        // id.
        mirandaApi.addCommentToCompensation(successfulTripId, comment)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
                view?.closeScreen()
            }, {
                when (it.getErrorMessage()) {
                    "Time to add a comment has expired" -> view?.showCommentExpiredError()
                    else -> view?.showError()
                }
                // The screen closes on failure as well as on success, after the expired-comment or
                // generic error has been shown.
                view?.closeScreen()
            })
            .also { disposables.add(it) }
    }
}
