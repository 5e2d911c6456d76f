/*
 * Filters and orders the ride requests held by the repository, using settings read from shared
 * preferences and local storage on every call. Each pipeline passes the list through private
 * filters in a fixed order (sector, intercity, city, multiplier, distance) and ends with the sort
 * step. getFiltered picks a pipeline from the automat_enabled and automat_simple_mode_enabled
 * values and wraps the result in a Single. Otherwise a tariff path prices each request, including
 * bonuses, and checks it against every active ETHER filter order.
 */
package valvatra.mirandakotlin.core.interactors.utax

import io.reactivex.Single
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import javax.inject.Singleton
import valvatra.mirandakotlin.core.SendingFilterType
import valvatra.mirandakotlin.core.entities.FilerScope
import valvatra.mirandakotlin.core.entities.FilterPaymentType
import valvatra.mirandakotlin.core.entities.requests.RideRequestEntity
import valvatra.mirandakotlin.core.extensions.isFilter
import valvatra.mirandakotlin.core.extensions.isRideInCell
import valvatra.mirandakotlin.core.extensions.isShowArrivalBonus
import valvatra.mirandakotlin.core.extensions.isShowIntercity
import valvatra.mirandakotlin.core.extensions.isShowScheduledBonus
import valvatra.mirandakotlin.core.extensions.sortByCellIds
import valvatra.mirandakotlin.core.extensions.writeCellsToTemplates
import valvatra.mirandakotlin.core.getways.TripRequestsRepository
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.utils.calculateArrivingBonus
import valvatra.mirandakotlin.utils.isDayTimeValid
import valvatra.mirandakotlin.utils.isExtraBonusEnabledByPaymentType
import valvatra.mirandakotlin.utils.isExtraBonusEnabledByTarrif

/**
 * One injected instance is shared, but no result is cached between calls, so a changed preference
 * or stored filter takes effect on the next call.
 */
@Singleton
class FilterRideRequestsInteractor @Inject constructor(
    private val sharedPrefManager: SharedPrefManager,
    private val localStorage: LocalStorage,
    private val repository: TripRequestsRepository
){

    var filteredRequests = listOf<RideRequestEntity>()
    enum class EitherFilter{
        DISTANCE
    }

    /**
     * The stored string is parsed with toInt, which throws NumberFormatException for non-numeric
     * text; it is read again for every filter order that reaches the cost check.
     */
    private fun getResolutionH3(): Int {
        return sharedPrefManager.getString("sending_round_resolution").toInt()
    }

    /**
     * Full pipeline: the sector step runs first and the final sort reorders whatever the removal
     * steps leave. A company vehicle with automation on always gets an empty list.
     */
    fun getAllFilteredRideRequests(): List<RideRequestEntity> {

        if (isBudgetCarAndRoboEnabling())
            return arrayListOf()

        val sectorFiltered = filterRideRequestsBySector(repository.requests)
        val interCityFiltered = filterRideRequestsByInterCity(sectorFiltered)
        val cityFiltered = filterRideRequestsByCity(interCityFiltered)
        val multiplierFiltered = filterRideRequestsByMultiplier(cityFiltered)
        val distanceFiltered = filterRideRequestsByDistances(multiplierFiltered)
        return sortRideReqyests(distanceFiltered)
    }

    /**
     * Same guard as the full pipeline, but the sector and multiplier steps are skipped.
     */
    fun getAllFilteredRideRequestsBySimpleMode(): List<RideRequestEntity> {

        if (isBudgetCarAndRoboEnabling())
            return arrayListOf()

        val interCityFiltered = filterRideRequestsByInterCity(repository.requests)
        val cityFiltered = filterRideRequestsByCity(interCityFiltered)
        val distanceFiltered = filterRideRequestsByDistances(cityFiltered)
        return sortRideReqyests(distanceFiltered)
    }

    /**
     * The full pipeline without the sector step and without the company-vehicle guard.
     */
    fun getFilteredRideRequests(): List<RideRequestEntity> {
        val interCityFiltered = filterRideRequestsByInterCity(repository.requests)
        val cityFiltered = filterRideRequestsByCity(interCityFiltered)
        val multiplierFiltered = filterRideRequestsByMultiplier(cityFiltered)
        return sortRideReqyests(filterRideRequestsByDistances(multiplierFiltered))
    }

    /**
     * Single.create runs the block on each subscription, so settings and repository.requests are
     * read at subscribe time. A value of 0 gives the full pipeline; 1 with simple mode 1 gives the
     * simple one; any other combination, including 1 without simple mode, takes the tariff path.
     */
    fun getFiltered(): Single<List<RideRequestEntity>> {
        return Single.create {

            if (sharedPrefManager.getInteger("automat_enabled") == 0) {
                it.onSuccess(this@FilterRideRequestsInteractor.getAllFilteredRideRequests())
            } else if (sharedPrefManager.getInteger("automat_enabled") == 1 &&
                sharedPrefManager.getInteger("automat_simple_mode_enabled") == 1

            ) {
                it.onSuccess(getAllFilteredRideRequestsBySimpleMode())
            } else {

                val tarrifFiltered = repository.requests.filterRideRequestsByTarriffs()
                val sorted = sortRideReqyests(tarrifFiltered)
                it.onSuccess(sorted)
            }

        }
    }

    /**
     * True when the single request survives the tariff path, so it is judged by the same orders
     * and bonuses as a whole list.
     */
    fun isRideRequestFiltered(rideRequest: RideRequestEntity): Single<Boolean> {
        return Single.create {

            it.onSuccess(listOf(rideRequest).filterRideRequestsByTarriffs().any())
        }
    }

    /**
     * Mirrors the simple pipeline for one request, without the company-vehicle guard or sorting.
     */
    fun isRideRequestFilteredBySimpleMagnet(rideRequest: RideRequestEntity): Single<Boolean> {
        return Single.create {
            val interCityFiltered = filterRideRequestsByInterCity(listOf(rideRequest))
            val cityFiltered = filterRideRequestsByCity(interCityFiltered)
            val distanceFiltered = filterRideRequestsByDistances(cityFiltered)
            it.onSuccess(distanceFiltered.any())
        }
    }

    /**
     * A request is kept if any accepting rule matches, and only once per id, in input order. The
     * local list shadows the class field, so the field is left untouched.
     */
    fun List<RideRequestEntity>.filterRideRequestsByTarriffs(): List<RideRequestEntity> {
        var filteredRequests = mutableListOf<RideRequestEntity>()
        val intercityFilter = localStorage.filterCityIntercity
            .firstOrNull { it.tariffEntity.type == SendingFilterType.INTERCITY }
        val isIntercityEnabled = intercityFilter?.tariffEntity?.isEnabled ?: false
        val filterOrders = localStorage.filterOrders

        // none on an empty list is true, so having no filter orders at all also takes the
        // default-radius branch.
        val isEtherDeactivated = filterOrders.none { it.isActive && it.scope == FilerScope.ETHER }

        if (isEtherDeactivated) {
            forEach {
                // Because && binds tighter than ||, there are three alternatives: non-intercity
                // within the default radius, non-intercity preorder, or intercity when the
                // intercity tariff is enabled and the skill allows it. A missing geography counts
                // as distance 0 and passes the radius test.
                if ((it.geography?.distToStart ?: 0) <= sharedPrefManager.getInteger("automat_default_ether_radius") && !it.isIntercity ||
                    it.isPreorder && !it.isIntercity ||
                    isIntercityEnabled && it.isIntercity && localStorage.skillGroups.isShowIntercity(localStorage.skill!!)
                ) {
                    // Input entries sharing an id keep only the first one.
                    if (filteredRequests.none { request -> request.id == it.id }) {
                        filteredRequests.add(it)
                    }
                }
            }
        } else {
            for (request in this) {

                // The cost comes from calculateRideCost once per request; each filter below starts
                // again from that value.
                val rideCost = calculateRideCost(request)
                var totalCost = rideCost
                // Both distances are divided by 1000, and a missing price gives 0.
                val inCityDistance = (request.price?.incityDistance ?: 0).toDouble() / 1000
                val intercityDistance = (request.price?.intercityDistance ?: 0).toDouble() / 1000
                val inCityCostPerKm = request.price?.incityCostPerKm ?: 0.0
                val intercityCostPerKm = request.price?.intercityCostPerKm ?: 0.0
                // Recomputed for each request, with the same scope test as isEtherDeactivated.
                var activeFilters = localStorage.filterOrders
                    .filter { it.isActive && it.scope == FilerScope.ETHER }
                for (filter in activeFilters) {

                    // ANY matches every request; CASH and CASHLESS match on request.isCash.
                    val paymentFilter = filter.paymentType == FilterPaymentType.ANY ||
                            filter.paymentType == FilterPaymentType.CASH && request.isCash ||
                            filter.paymentType == FilterPaymentType.CASHLESS && !request.isCash

                    // A disabled part adds nothing to the threshold, so an order with nothing
                    // enabled only checks cells, radius, payment and non-intercity.
                    val baseCost = if (filter.isBaseCostEnabled) filter.baseCost else 0
                    val baseDistance =
                        if (filter.isBaseDistanceEnabled) filter.baseDistance else 0
                    val costPerKmPrePrice =
                        if (filter.isCostPerKmEnabled) filter.costPerKm else 0.0
                    val costIntercityPerKmPrePrice =
                        if (filter.isIntercityCostPerKmEnabled) filter.intercityCostPerKm else 0.0


                    // Reset for each order so a reduction made for an earlier order does not carry
                    // into the next one.
                    totalCost = rideCost
                    val lastPrice = totalCost

                    val totalDistance = inCityDistance + intercityDistance
                    val incityPrice = inCityDistance * inCityCostPerKm
                    val interCityPrice = intercityDistance * intercityCostPerKm

                    // The part of the cost not explained by per-km prices (fixed fare and
                    // bonuses), shared out by distance below.
                    val lastPriceWithoutArrivingAndIntercity = lastPrice - incityPrice -
                            interCityPrice


                    // The reduced cost applies to this filter only
                    if (totalDistance != 0.0) {
                        // Example: 8 km in city at 10 and 2 km intercity at 20 with rideCost 200
                        // give 80 + 40 and a remainder of 80. The city share is 80 + 0.8 × 80 =
                        // 144 and the intercity share is 40 + 0.2 × 80 = 56.
                        val incityPriceWIthNoMultiplier =
                            incityPrice + (inCityDistance / totalDistance) * lastPriceWithoutArrivingAndIntercity

                        val intercityPriceWithNoMultiplier =
                            interCityPrice + (intercityDistance / totalDistance) * lastPriceWithoutArrivingAndIntercity

                        // Only one rate enabled means the other leg's share is removed; with the
                        // example, city-only leaves 200 − 56 = 144. With both or neither enabled,
                        // the full cost is compared.
                        if (filter.isCostPerKmEnabled && !filter.isIntercityCostPerKmEnabled) {
                            totalCost =
                                lastPrice - intercityPriceWithNoMultiplier
                        }

                        if (!filter.isCostPerKmEnabled && filter.isIntercityCostPerKmEnabled) {
                            totalCost =
                                lastPrice - incityPriceWIthNoMultiplier
                        }
                    }


                    // Only kilometres beyond baseDistance are charged, e.g. baseDistance 3, 8 km
                    // and costPerKm 12 give 12 × 5 = 60; at or below baseDistance it is 0.
                    val filteredInCityPrice = if (baseDistance < inCityDistance) {
                        costPerKmPrePrice * (inCityDistance - baseDistance)
                    } else {
                        0.0
                    }

                    // Threshold is baseCost plus the charged city km plus the intercity rate times
                    // all intercity km; e.g. 50 + 60 + 0 = 110 ≤ 144 passes. The request must also
                    // land in the order's destination cells, lie within its radius, match payment
                    // and not be intercity.
                    val costFilter =
                        totalCost >= baseCost + filteredInCityPrice +
                                costIntercityPerKmPrePrice * intercityDistance && request.isRideInCell(filter.destinations.writeCellsToTemplates(resolution = getResolutionH3())) && (request.geography?.distToStart ?: 0) <= filter.radius && paymentFilter && !request.isIntercity

                    // Preorders and allowed intercity requests skip the cost check, as in the
                    // default branch.
                    if (costFilter ||
                        request.isPreorder && !request.isIntercity
                        || isIntercityEnabled && request.isIntercity && localStorage.skillGroups.isShowIntercity(localStorage.skill!!)
                    ) {
                        if (filteredRequests.none { it.id == request.id }) {
                            filteredRequests.add(request)

                        }
                    }
                }
            }
        }

        return filteredRequests
    }


    /**
     * Sums the price, a percentage of the request bonus, the arrival bonus and scheduled extra
     * bonuses; a missing price contributes 0.
     */
    private fun calculateRideCost(rideRequest: RideRequestEntity): Double {

        var totalCost = 0.0

        totalCost += rideRequest.price?.costValue ?: 0.0

        if (rideRequest.bonusValue > 0 && repository.tarrifs.useBonusValue
        ) {
            // The bonus share is truncated to a whole number, e.g. 155 at 30 percent gives 46.5,
            // added as 46.
            totalCost +=
                (rideRequest.bonusValue * (repository.tarrifs.bonusValue / 100.0)).toInt()
        }

        // A missing geography is priced as distance 0, which still yields a bonus only if
        // minDistance is 0 or less.
        totalCost += calculateArrivingBonuses(rideRequest.geography?.distToStart?.toDouble() ?: 0.0)

        totalCost += calculateExtraBonuses(rideRequest)


        return totalCost
    }

    /**
     * Returns 0 unless skills are enabled, the skill group shows arrival bonuses, and the bonus is
     * enabled with the distance at least minDistance. bonusesParams and skill are dereferenced
     * with !!, which throws when they are null.
     */
    private fun calculateArrivingBonuses(
        supplyDistance: Double
    ): Double {


        if (sharedPrefManager.getString("driver_skill_enabled") == "1" &&
            localStorage.skillGroups.isShowArrivalBonus(localStorage.skill!!)
        ) {
            val arrivalBonus = localStorage.bonusesParams!!.arrivalBonus


            if (arrivalBonus.isEnabled && supplyDistance >= arrivalBonus.minDistance) {
                return when {
                    // For "all" the bonus always applies; for "none" or "sending" only while
                    // isCurrentTripExist is true; any other queue type gives 0.
                    arrivalBonus.queueType == "all" -> arrivalBonus.calculateArrivingBonus(
                        distanceToClient = supplyDistance
                    )
                    arrivalBonus.queueType == "none" || arrivalBonus.queueType == "sending" ->
                        if (isCurrentTripExist()) {
                            arrivalBonus.calculateArrivingBonus(supplyDistance)
                        } else {
                            return 0.0
                        }
                    else -> 0.0
                }
            } else {
                return 0.0
            }
        } else {
            return 0.0
        }

    }

    /**
     * Adds the value of every extra bonus whose requestType is "all" and whose tariff, payment
     * type and day-time window match, the last one using the stored time difference; a null list
     * leaves 0.
     */
    private fun calculateExtraBonuses(rideRequest: RideRequestEntity): Double {
        var value = 0.0
        if (sharedPrefManager.getString("driver_skill_enabled") == "1" &&
            localStorage.skillGroups.isShowScheduledBonus(localStorage.skill!!)
        ) {
            localStorage.bonusesParams!!.extraBonuses?.forEach {

                if (
                    it.requestType == "all" &&
                    it.isExtraBonusEnabledByTarrif(rideRequest.productId) &&
                    it.isExtraBonusEnabledByPaymentType(rideRequest.paymentType) &&
                    it.isDayTimeValid(localStorage.timeDifference)
                ) {
                    value += it.value
                }

            }
        } else return 0.0

        return value
    }

    // True when no trip is marked as current
    private fun isCurrentTripExist(): Boolean {
        // With no trips at all this is true.
        return repository.trips.none {
            it.isCurrent
        }
    }


    /**
     * Only when both flags are set are requests passed to sortByCellIds with the stored templates;
     * otherwise the list is returned as is.
     */
    private fun filterRideRequestsBySector(requests: List<RideRequestEntity>): List<RideRequestEntity> {
        return if ((sharedPrefManager.getInteger("driver_app_ether_destination_filter_enabled") == 1) && (localStorage.driverState.isSectorEnable == true)) {
            return requests.sortByCellIds(localStorage.templates)
        } else {
            requests
        }
    }

    /**
     * Any value other than "1" turns this step off. A missing INTERCITY entry counts as disabled,
     * so intercity requests are then removed.
     */
    private fun filterRideRequestsByInterCity(requests: List<RideRequestEntity>): List<RideRequestEntity> {
        if (sharedPrefManager.getString("driver_app_requests_filter_intercity_enabled") != "1")
            return requests

        val intercityFilter = localStorage.filterCityIntercity
            .firstOrNull { it.tariffEntity.type == SendingFilterType.INTERCITY }
        val isIntercityEnabled = intercityFilter?.tariffEntity?.isEnabled ?: false

        return if (isIntercityEnabled) {
            requests
        } else requests.filter { !it.isIntercity }
    }

    /**
     * Company vehicles keep all requests; otherwise requests marked isByTheCity are removed unless
     * the CITY entry is enabled.
     */
    private fun filterRideRequestsByCity(requests: List<RideRequestEntity>): List<RideRequestEntity> {
        if (sharedPrefManager.getString("driver_app_requests_filter_incity_enabled") != "1"){
            return requests
        }
            val cityFilter = localStorage.filterCityIntercity
                .firstOrNull { it.tariffEntity.type == SendingFilterType.CITY }
            val isCityEnabled = cityFilter?.tariffEntity?.isEnabled ?: false
             if (isCityEnabled || localStorage.isCompanyVehicle) {
                return requests
            } else return requests.filter { !it.isByTheCity }
        }

    /**
     * The !! on skill is reached only when the first two conditions hold. Requests without a
     * multiplier are kept; with a minimum of 1.2, 1.0 is dropped and 1.5 kept.
     */
    private fun filterRideRequestsByMultiplier(requests: List<RideRequestEntity>): List<RideRequestEntity> {
            val isMultiplerFilterValid =
                localStorage.driverFilter.isEnable &&
                        sharedPrefManager.getString("request_multiplier_filter_enabled") == "1" &&
                        localStorage.skill!!.isFilter(localStorage.skillGroups)

        if (isMultiplerFilterValid && !localStorage.isCompanyVehicle) {
            return requests.filter {
                val multi = it.price?.multi
                multi == null || multi >= localStorage.driverFilter.minMultiplier
            }
        } else {
            return requests
        }


    }

    /**
     * Magnet mode applies only when it is enabled and the user-level filter is not. It keeps
     * intercity requests regardless of distance when the intercity flag is off, keeps preorders
     * when the preorder flag is off, then adds others within the radius. Results are grouped in
     * that order.
     */
    private fun filterRideRequestsByDistances(requests: List<RideRequestEntity>): List<RideRequestEntity> {
        val isMagnetFilterEnabled =
            sharedPrefManager.getInteger("driver_app_requests_distance_filter_enabled") == 1
        val isUserFilterEnabled =
            sharedPrefManager.getBoolean("driver_app_requests_distance_filter_user_enabled")
        val isIntercityMagnetEnabled =
            sharedPrefManager.getInteger("driver_app_requests_distance_filter_intercity") == 1

        // With skills off, intercity requests are always shown.
        val isShowIntercity = if(sharedPrefManager.getString("driver_skill_enabled")=="1")
        {
            localStorage.skillGroups.isShowIntercity(localStorage.skill!!)
        }else{
            true
        }

        val isPreorderEnabled =
            sharedPrefManager.getInteger("driver_app_requests_distance_filter_preorder") == 1
        // The float radius is truncated, e.g. 2500.9 becomes 2500, and the distance test below is
        // strict, so a request exactly at the radius is left out.
        val radius =
            sharedPrefManager.getFloat("driver_app_requests_distance_filter_radius").toInt()
        if (isMagnetFilterEnabled && !isUserFilterEnabled) {
            val filteredRequests = mutableListOf<RideRequestEntity>()
            if (!isIntercityMagnetEnabled && isShowIntercity) {
                filteredRequests.addAll(
                    requests.filter {
                        it.isIntercity &&
                                filteredRequests.none { request -> request.id == it.id }
                    }
                )
            }
            if (!isPreorderEnabled) {
                filteredRequests.addAll(
                    requests.filter {
                        it.isPreorder && filteredRequests.none { request -> request.id == it.id }
                    }
                )
            }

            requests.forEach {
                // A missing geography counts as 0, so such requests are kept whenever the radius
                // is positive.
                if ((it.geography?.distToStart ?: 0) < radius) {
                    if (filteredRequests.none { request -> request.id == it.id }) {
                        filteredRequests.add(it)
                    }

                }
            }
            return filteredRequests
        } else if (!isShowIntercity) {
            return requests.filter { !it.isIntercity }
        } else {
            return requests
        }
    }

    /**
     * SORT_TYPE 0 puts the nearest first, with null distances ahead of all others. Any other value
     * puts the newest createdAt first, with missing dates (0) last.
     */
    private fun sortRideReqyests(requests: List<RideRequestEntity>): List<RideRequestEntity> {
        if (sharedPrefManager.getInteger("SORT_TYPE") == 0) {
            return requests.sortedBy { it.geography?.distToStart }
        } else {
             return requests.sortedByDescending {

                // A formatter is built per element, and the text is parsed in the device's default
                // time zone. Text that does not fit the pattern makes parse throw ParseException,
                // which ends the sort.
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                 it.createdAt?.let { it1 -> simpleDateFormat.parse(it1)?.time } ?: 0L

             }
        }
    }

    /**
     * Both flags must be set; the full and simple pipelines then return nothing.
     */
    private fun isBudgetCarAndRoboEnabling(): Boolean {
        return localStorage.isCompanyVehicle && localStorage.isAutomationEnabled
    }

}
