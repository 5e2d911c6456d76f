/*
 * Wraps the rating and skill endpoints of MirandaFacade, and most methods return the facade's
 * Single unchanged. getRating also caches a RatingShow summary in LocalStorage on each successful
 * fetch. getSkillGroupById selects one group from the full group list.
 */
package valvatra.mirandakotlin.core.interactors.utax

import io.reactivex.Single
import javax.inject.Inject
import valvatra.mirandakotlin.core.HistoryOffers
import valvatra.mirandakotlin.core.Rating
import valvatra.mirandakotlin.core.RatingShow
import valvatra.mirandakotlin.core.RatingStats
import valvatra.mirandakotlin.core.RatingsAction
import valvatra.mirandakotlin.core.Skill
import valvatra.mirandakotlin.core.SkillAction
import valvatra.mirandakotlin.core.SkillBonusItem
import valvatra.mirandakotlin.core.SkillGroup
import valvatra.mirandakotlin.core.StatisticValueItem
import valvatra.mirandakotlin.core.VehicleGroup
import valvatra.mirandakotlin.core.getways.MirandaFacade
import valvatra.mirandakotlin.core.getways.repositories.LocalStorage

class RatingInteractor @Inject constructor(
    private val facade: MirandaFacade,
    private val localStorage: LocalStorage
) {

    fun getRating(): Single<Rating> {
        return facade.getRating().map {
            // This side effect runs on every successful emission and copies the status, ratings
            // and period end into storage. The same Rating object is then passed through
            // unchanged.
            localStorage.ratingUpdate = RatingShow(it.isBlocked, it.isWarning, it.isHighRating, it.isLowRating, it.baseRating, it.currentRating, it.highestRating, it.status, it.endPeriodTz)
            it
        }
    }

    fun getRatingActions(): Single<List<RatingsAction>> {
        return facade.getRatingActions()
    }

    fun getRatingStats(): Single<List<RatingStats>> {
        return facade.getRatingStats().map { it }
    }

    fun getVehicleGroups(): Single<List<VehicleGroup>> {
        return facade.getVehicleGroups()
    }

    fun getCurrentSkill(): Single<Skill> {
        return facade.getCurrentSkill()
    }

    fun getSkillGroupById(groupId: String): Single<SkillGroup> {
        // The full group list is fetched and searched linearly, and the first group whose id
        // matches is the one selected.
        return getSkillGroups().map { list -> list.find { it.id == groupId } }
    }

    fun getSkillGroups(): Single<List<SkillGroup>> {
        return facade.getSkillGroups()
    }

    fun getSkillStats(): Single<List<StatisticValueItem>> {
        return facade.getSkillStats()
    }

    fun getSkillBonuses(): Single<List<SkillBonusItem>> {
        return facade.getSkillBonuses()
    }

    fun getSkillActions(): Single<List<SkillAction>> {
        return facade.getSkillActions()
    }

    fun getHistoryOffers(): Single<HistoryOffers> {
        return facade.getHistoryOffers()
    }

}
