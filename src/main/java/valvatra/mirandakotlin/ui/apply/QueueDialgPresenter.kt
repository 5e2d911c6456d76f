/*
 * Confirms a queued trip. It looks up the cached trip whose requestId matches the given id, calls
 * api.confirmTrip with that trip's own id on an IO thread, and tells the view on the main thread
 * when the call succeeds. Subscriptions are kept in a CompositeDisposable that onDestroy clears.
 */
package valvatra.mirandakotlin.ui.apply

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import valvatra.mirandakotlin.MirandaApi
import valvatra.mirandakotlin.core.entities.requests.TripEntity
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.ui.bases.BasePresenter

class QueueDialgPresenter @Inject constructor(val view: QueueView,
                                              val api: MirandaApi,
                                              val repository: TripRequestsRepository
): BasePresenter() {

    private val disposable = CompositeDisposable()

    fun confirmTrip(id: String) {
        val trip: TripEntity? = repository.trips.firstOrNull { it.requestId == id }
        // When no trip matches, no request is sent and the view gets no callback.
        trip?.let {
            disposable.add(api.confirmTrip(trip.id)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        view.onTripStart()
                    }, {

                    }))
        }
    }

    fun onDestroy() {
        // Clearing disposes pending requests so onTripStart cannot reach a destroyed view, and
        // leaves the container usable.
        disposable.clear()
    }
}
