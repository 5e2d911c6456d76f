/*
 * Loads vehicle groups, the rating and the rating actions through the interactor and passes the
 * results to the view. Each request's subscription is added to disposables, which onDestroy
 * clears. getRating requests the actions only after the rating succeeds. Actions are filtered,
 * grouped by group type and given headers before they reach the view.
 */
package valvatra.mirandakotlin.ui.rating

import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.inject.Inject

import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.Rating
import valvatra.mirandakotlin.core.RatingActionGroupType
import valvatra.mirandakotlin.core.RatingsAction
import valvatra.mirandakotlin.core.StatisticItem
import valvatra.mirandakotlin.core.VehicleGroup
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor
import valvatra.mirandakotlin.ui.bases.BasePresenter
import valvatra.mirandakotlin.utils.addHeader
import valvatra.mirandakotlin.utils.collectByFormatHolder

class RegulationRatingPresenter @Inject constructor(val view: RegulationRatingView, val ratingInteractor: RatingInteractor) : BasePresenter() {
    fun getVehicleGroups() {
        disposables.add(ratingInteractor.getVehicleGroups().execute {
            onSuccess { view.onVehicleGroups(it) }
            onError {
                // Only these three network exceptions reach the view; any other failure here
                // produces no callback at all.
                if (it is ConnectException || it is SocketTimeoutException || it is UnknownHostException) {
                    view.onError(R.string.internet_error)
                }
            }
        })
    }

    fun getRatingActions() {
        disposables.add(ratingInteractor.getRatingActions().execute {
            // Hidden actions are removed here, and complete checks isVisible again on the already
            // filtered list.
            onSuccess { complete(it.filter { it.isVisible }) }
            onError {
                if (it is ConnectException || it is SocketTimeoutException || it is UnknownHostException) {
                    view.onError(R.string.internet_error)
                } else {
                    // Failures other than network errors show an empty list instead of an error
                    // message.
                    view.onRatingActions(mutableListOf<StatisticItem>())
                }
            }
        })

    }

    // Builds the list of visible actions per group type, each group preceded by its header
    private fun complete(it: List<RatingsAction>) {
        val statistics = mutableListOf<StatisticItem>()
        // Sections follow the declaration order of the enum values, and every group type goes
        // through addHeader even if it has no items.
        RatingActionGroupType.values().forEach { group ->
            val items = it.filter { it.group == group && it.isVisible }.collectByFormatHolder(it)
            statistics.addAll(items.addHeader(group))
        }
        view.onRatingActions(statistics)
    }

    fun getRating() {
        disposables.add(ratingInteractor.getRating().execute {
            onSuccess {
                view.onRatingLoad(it)
                // Actions are requested only after the rating has loaded, so a failed rating
                // leaves the actions list unloaded.
                getRatingActions()
            }
            onError {
                if (it is ConnectException || it is SocketTimeoutException || it is UnknownHostException) {
                    view.onError(R.string.internet_error)
                } else {
                    view.onError(R.string.unknown_error)
                }
            }
        })
    }

    fun onDestroy() {
        // Call this when the view is torn down, so pending requests stop delivering callbacks to
        // it.
        disposables.clear()
    }

}
