/*
 * Loads the driver's current skill, then the skill groups, then the skill bonuses through
 * RatingInteractor, each request started from the previous one's success callback. The skill and
 * groups are also stored in LocalStorageImpl. The matching group's features decide which bonuses
 * get isHidden cleared, and a preference decides whether an inactive unbranding bonus is dropped.
 * Results reach an attached BonusView as a list plus one message, and are discarded when no view
 * is bound.
 */
package valvatra.mirandakotlin.ui.rating.bonus

import android.util.Log
import javax.inject.Inject
import valvatra.data.LocalStorageImpl
import valvatra.mirandakotlin.R
import valvatra.mirandakotlin.core.PossibilityType
import valvatra.mirandakotlin.core.Skill
import valvatra.mirandakotlin.core.SkillBonusItem
import valvatra.mirandakotlin.core.SkillBonusType
import valvatra.mirandakotlin.core.SkillGroup
import valvatra.mirandakotlin.core.VehicleBranding
import valvatra.mirandakotlin.core.getways.repositories.SharedPrefManager
import valvatra.mirandakotlin.core.interactors.utax.RatingInteractor
import valvatra.mirandakotlin.ui.bases.BasePresenter

class BonusPresenter @Inject constructor(
    val localStorage: LocalStorageImpl,
    val interactor: RatingInteractor,
    val sharedPrefManager: SharedPrefManager
) : BasePresenter() {

    /**
     * Starts the chain at construction, before any view is bound, so from this run only the
     * LocalStorageImpl writes take effect.
     */
    init {
        getSkill()
    }

    private var view: BonusView? = null

    fun bindView(view: BonusView) {
        this.view = view
        // Loads again with a view present, since callbacks from the init run may already have
        // fired with no view.
        getSkill()
    }

    fun unbindView() {
        // Clears the subscriptions held for the chain before the view reference is dropped.
        disposables.clear()
        this.view = null
    }

    private fun getSkill() {
        disposables.add(
            interactor.getCurrentSkill().execute {
                onError { view?.onError(R.string.internet_error) }
                onSuccess {
                    localStorage.skill = it
                    getSkillGroups(it)
                }
            }
        )
    }

    fun getSkillGroups(skill: Skill) {
        disposables.add(
            interactor.getSkillGroups().execute {
                onSuccess { groups ->
                    localStorage.skillGroups = groups
                    // The group whose id equals the skill's groupId supplies the allowed bonus
                    // kinds; with no match the chain stops and the view gets nothing.
                    val tempGroup = groups.firstOrNull { it.id == skill.groupId }
                    tempGroup?.let {
                        getSkillBonuses(tempGroup.features, groups)
                    }
                }
                onError {
                    Log.d("BonusPresenter", it.toString())
                    view?.onError(R.string.internet_error)
                }
            }
        )
    }

    fun getSkillBonuses(possibilityList: List<PossibilityType>, listGroups: List<SkillGroup>) {
        disposables.add(interactor.getSkillBonuses()
            .map { checkForUnbrandingDrivers(it) }
            .execute {
                onSuccess { intemList ->
                    Log.d("BonusPresenter", possibilityList.toString())
                    // This loop only reveals bonuses: other items keep the flag they arrived with.
                    // COMMISSION and ARRIVAL_BONUS reveal just the first match, so two COMMISSION
                    // items leave the second hidden, while REGULAR_PAYMENTS and SCHEDULED_BONUSES
                    // reveal every match.
                    possibilityList.forEach { possibilityType ->
                        when (possibilityType) {
                            PossibilityType.COMMISSION -> {
                                intemList
                                    .firstOrNull { it.type == SkillBonusType.COMMISSION }
                                    ?.isHidden = false
                            }
                            PossibilityType.REGULAR_PAYMENTS -> {
                                intemList
                                    .filter { it.type == SkillBonusType.REGULAR_PAYMENTS }
                                    .forEach { it.isHidden = false }
                            }
                            PossibilityType.SCHEDULED_BONUSES -> {
                                intemList
                                    .filter { it.type == SkillBonusType.SCHEDULED_BONUSES }
                                    .forEach { it.isHidden = false }
                            }
                            PossibilityType.ARRIVAL_BONUS -> {
                                intemList
                                    .firstOrNull { it.type == SkillBonusType.ARRIVAL_BONUS }
                                    ?.isHidden = false
                            }
                            else -> {

                            }
                        }
                    }
                    // Periodic bonuses are set both ways: shown if allowed, hidden otherwise.
                    hideBonuses(PossibilityType.PERIODIC_BONUSES, possibilityList, SkillBonusType.PERIODIC_BONUSES, intemList)
                    if (intemList.isEmpty())
                        view?.onWarningSkill(R.string.no_bonuses)
                    else {
                        // Branding bonuses count as shown even when hidden
                        val isHiddenBonussInList = intemList.any { !it.isHidden || it is VehicleBranding }
                        // False only when every remaining item is hidden and none is a
                        // VehicleBranding.
                        if (!isHiddenBonussInList) {
                            view?.onWarningSkill(R.string.bouses_disabled)
                        } else
                            view?.onTextMessage(R.string.bonuses_title)
                    }
                    // The full list, hidden items included, is passed on in every success case,
                    // even when empty.
                    view?.onSkillBonuses(intemList)
                }
                onError {
                    Log.d("BonusPresenter", it.toString())
                    view?.onError(R.string.internet_error)
                }
            })
    }

    /**
     * Sets isHidden on every item of bonusType to the opposite of whether possibilityType is
     * listed, e.g. with PERIODIC_BONUSES absent, periodic items that arrived visible become
     * hidden.
     */
    fun hideBonuses(possibilityType: PossibilityType, possibilityList: List<PossibilityType>, bonusType: SkillBonusType, list: List<SkillBonusItem>) {
        val needVisible = possibilityList.contains(possibilityType)
        list.filter { it.type == bonusType }.forEach {
            it.isHidden = !needVisible
        }
    }

    // Drops the unbranding bonus for inactive branding unless the setting allows showing it
    private fun checkForUnbrandingDrivers(bonuses: List<SkillBonusItem>): List<SkillBonusItem> {
        // Only the last unbranding item's isActive is checked, but when the drop applies every
        // VEHICLE_UNBRANDING item is removed; a setting other than 0 keeps them all.
        val bonus = bonuses.findLast { it.type == SkillBonusType.VEHICLE_UNBRANDING } as VehicleBranding?
        return if (bonus != null && !bonus.isActive &&
            sharedPrefManager.getInteger("driver_app_show_inactive_branding_bonus") == 0
        ) {
            bonuses.filter { it.type != SkillBonusType.VEHICLE_UNBRANDING }
        } else {
            bonuses
        }
    }


    /**
     * Callbacks receive string resource ids, not text.
     */
    interface BonusView {
        fun onTextMessage(resId: Int)
        fun onSkillBonuses(bonuses: List<SkillBonusItem>)
        fun onWarningSkill(messageId: Int)
        fun onError(strId: Int)
    }
}
